/*
 * Opens with an id, a package id, a course id and a title taken from its intent, and passes the id
 * to the injected LiveListPresenter. It then serves as that presenter's view by handing over its
 * RecyclerView and refresh layout. When the presenter asks to open an item, the activity sends the
 * item's ids to PackageInfoPurchasedActivity, together with the package and course ids it kept
 * from its own intent.
 */
package com.qx.edu.online.activity.pack;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.pcomponent.pack.DaggerLiveListComponent;
import com.qx.edu.online.pmodule.pack.LiveListModule;
import com.qx.edu.online.presenter.iview.pack.ILiveListView;
import com.qx.edu.online.presenter.presenter.pack.LiveListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

public class LiveListActivity extends BaseActivity implements ILiveListView {

    @Inject
    LiveListPresenter mPresenter;

    Toolbar mToolbar;

    TextView mToolbarTitle;

    RecyclerView mRecyclerView;

    SmartRefreshLayout mRefreshLayout;

    /**
     * Read once in initUI and only passed on in toPackageInfoActivity; each is -1 when its extra
     * is absent.
     */
    private int mPackageId;
    private int mCourseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerLiveListComponent.builder()
                .appComponent(appComponent)
                .liveListModule(new LiveListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Only "id" is checked against -1. packageId and courseId are stored even when missing,
        // and an absent "title" extra gives setTitle a null.
        if(intent != null && intent.getIntExtra("id", -1) != -1){
            mPackageId = intent.getIntExtra("packageId", -1);
            mCourseId = intent.getIntExtra("courseId", -1);
            mPresenter.initUI(intent.getIntExtra("id", -1));
            setTitle(intent.getStringExtra("title"), mToolbar, mToolbarTitle);
            setOnClick();
        }else {
            finish();
        }
    }

    @Override
    protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * subjectId is sent as "id"; page and liveId keep their own names as keys. The receiving
     * screen reads them by these keys.
     */
    @Override
    public void toPackageInfoActivity(int subjectId, int page, int liveId) {
        Intent intent = new Intent(getActivity(), PackageInfoPurchasedActivity.class);
        intent.putExtra("id", subjectId);
        intent.putExtra("page", page);
        intent.putExtra("liveId", liveId);
        // Adds this screen's own package and course ids, so the receiving screen gets both the
        // item's ids and the ids this list was opened with.
        intent.putExtra("packageId", mPackageId);
        intent.putExtra("courseId", mCourseId);
        startActivity(intent);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }
}
