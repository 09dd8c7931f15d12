/*
 * Shows the user's cached downloads. An injected presenter works with the RecyclerView handed out
 * by getRecyclerView and calls back into this activity to start the background download service or
 * to open the player. Startup runs in a fixed order: content view, then view binding, then the
 * title, then presenter setup, then the back listener. The presenter is destroyed together with
 * the activity.
 */
package com.qx.edu.online.activity.download;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.activity.player.PlayerActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.constant.Constant;
import com.qx.edu.online.pcomponent.download.DaggerMyCacheComponent;
import com.qx.edu.online.pmodule.download.MyCacheModule;
import com.qx.edu.online.presenter.iview.download.IMyCacheView;
import com.qx.edu.online.presenter.presenter.download.MyCachePresenter;
import com.qx.edu.online.service.download.DownloadService;
import com.tbruyelle.rxpermissions.RxPermissions;

import javax.inject.Inject;

/**
 * 我的缓存界面
 */
public class MyCacheActivity extends BaseActivity implements IMyCacheView {
    private static final String TAG = "MyCacheActivity";

    @Inject
    MyCachePresenter mPresenter;

    //toolbar
    Toolbar mToolbar;
    TextView mToolbarTitle;

    //页面列表控件
    RecyclerView mRecyclerView;

    /**
     * 创建
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cache);
        mRxPermissions = new RxPermissions(this);
        initUI();
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told to release its work only after super.onDestroy has run;
        // LiveActivity does these two steps in the opposite order.
        mPresenter.destroy();
    }

    /**
     * 注入
     * @param appComponent
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds a Dagger component from the app-wide component plus a MyCacheModule wrapping this
        // activity as the view, then fills mPresenter through inject.
        DaggerMyCacheComponent.builder().appComponent(appComponent).myCacheModule(new MyCacheModule(this)).build().inject(this);
    }

    /**
     * ui初始化
     */
    @Override
    protected void initUI() {
        // Binding must come first, because mToolbar, mToolbarTitle and mRecyclerView stay null
        // until it runs, and setTitle and setOnClick dereference them.
        ButterKnife.bind(this);
        setTitle("我的缓存", mToolbar, mToolbarTitle);
        // mPresenter must already have been injected through setupActivityComponent by this point,
        // or this call throws a NullPointerException.
        mPresenter.initUI();
        setOnClick();
    }

    /**
     * 点击监听
     */
    @Override
    protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });

    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * 开启后台下载服务
     */
    @Override
    public void startDownloadService(int id, String url) {
        // Each call sends a fresh intent carrying the id, the url and the shared
        // Constant.FILE_PATH as savePath. Repeated calls deliver further intents to the same
        // service instead of creating a second one.
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        intent.putExtra("savePath", Constant.FILE_PATH);
        startService(intent);
    }

    /**
     * 跳转至播放器页面
     * @param path
     */
    @Override
    public void toPlayerActivity(String title, String path) {
        Intent intent = new Intent(this, PlayerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("path", path);
        startActivity(intent);
    }
}
