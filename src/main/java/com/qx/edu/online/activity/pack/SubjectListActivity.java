/*
 * Screen that shows an expandable, refreshable list for an id, type and title that arrive as
 * intent extras. onCreate inflates the layout and runs initUI, which binds the views, passes the
 * id and type to the injected presenter and wires the back button. The presenter reaches the list
 * and the refresh layout through the getters. toLiveListActivity is the view callback that opens
 * LiveListActivity for a chosen entry.
 */
package com.qx.edu.online.activity.pack;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.pcomponent.pack.DaggerSubjectListComponent;
import com.qx.edu.online.pmodule.pack.SubjectListModule;
import com.qx.edu.online.presenter.iview.pack.ISubjectListView;
import com.qx.edu.online.presenter.presenter.pack.SubjectListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

public class SubjectListActivity extends BaseActivity implements ISubjectListView{

    @Inject
    SubjectListPresenter mPresenter;

    Toolbar mToolbar;
    TextView mToolbarTitle;
    ExpandableListView mExpandableListView;
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_list);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

        // Builds the per-screen component from the app-wide component and a module that wraps this
        // activity as the view, then fills mPresenter.
        DaggerSubjectListComponent
                .builder()
                .appComponent(appComponent)
                .subjectListModule(new SubjectListModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected void initUI() {

        // Binding has to come first, because the presenter call and setOnClick below use these
        // fields.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // -1 marks a missing id, so an intent without "id" closes the screen at once; "type" falls
        // back to 0 when absent.
        if(null != intent && intent.getIntExtra("id", -1) != -1){
            mPresenter.initUI(intent.getIntExtra("id", -1), intent.getIntExtra("type", 0));
            setTitle(intent.getStringExtra("title"), mToolbar, mToolbarTitle);
            setOnClick();
        }
        else {
            finish();
        }

    }

    @Override
    protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Forwards all four values as extras; the subject id travels under the plain "id" key.
     */
    @Override
    public void toLiveListActivity(int subjectId, String subjectTitle, int packageId, int courseId) {
        Intent intent = new Intent(getActivity(), LiveListActivity.class);
        intent.putExtra("id", subjectId);
        intent.putExtra("title", subjectTitle);
        intent.putExtra("packageId", packageId);
        intent.putExtra("courseId", courseId);
        startActivity(intent);
    }

    @Override
    public ExpandableListView getExpandableListView() {
        return mExpandableListView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }
}
