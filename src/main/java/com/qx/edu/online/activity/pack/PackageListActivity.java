/*
 * Runs a list screen whose data and item handling belong to an injected PackageListPresenter.
 * onCreate sets the layout and calls initUI, which binds views, sets the toolbar title, lets the
 * presenter fill the list and wires back navigation. The presenter reaches the recycler and
 * refresh views through the getters, and it calls toPackageInfoActivity to open the chosen item.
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
import com.qx.edu.online.pcomponent.pack.DaggerPackageListComponent;
import com.qx.edu.online.pmodule.pack.PackageListModule;
import com.qx.edu.online.presenter.iview.pack.IPackageListView;
import com.qx.edu.online.presenter.presenter.pack.PackageListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

public class PackageListActivity extends BaseActivity implements IPackageListView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_list);
        initUI();
    }

    /**
     * 依赖注入
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPackageListComponent.builder()
                .appComponent(appComponent)
                .packageListModule(new PackageListModule(this))
                .build()
                .inject(this);
    }

    /**
     * 初始化UI
     */
    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        // The binding on the line before must come first, because mToolbar and mToolbarTitle are
        // null until then.
        setTitle("精选课程", mToolbar, mToolbarTitle);
        // Needs mPresenter to have been injected already through setupActivityComponent.
        mPresenter.initUI();
        setOnClick();
    }

    /**
     * 设置点击事件
     */
    @Override
    protected void setOnClick() {
        //返回按钮
        mToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void toPackageInfoActivity(int id) {
        // Passes only the item's id, under the key id, which is the extra this class provides to
        // PackageInfoActivity.
        Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Inject
    PackageListPresenter mPresenter;
    /**
     * Filled by PackageListActivity$$ViewBinder; null before bind and after unbind.
     */
    Toolbar mToolbar;
    TextView mToolbarTitle;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
}
