/*
 * Lets the user choose videos of a package to cache and starts a download service for each one
 * chosen. It needs an integer id extra and passes it, with the optional packageName extra, to the
 * presenter. The presenter fills the list, refresh layout and count text it gets through the
 * getters, and calls back into startDownloadService. The bottom bar opens the cache screen.
 */
package com.qx.edu.online.activity.download;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.constant.Constant;
import com.qx.edu.online.pcomponent.download.DaggerDownloadSelectComponent;
import com.qx.edu.online.pmodule.download.DownloadSelectModule;
import com.qx.edu.online.presenter.iview.download.IDownloadSelectView;
import com.qx.edu.online.presenter.presenter.download.DownloadSelectPresenter;
import com.qx.edu.online.service.download.DownloadService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DownloadSelectActivity extends BaseActivity implements IDownloadSelectView {
    private final static String TAG = "DownloadSelectActivity";
    Toolbar mToolbar;
    TextView mToolbarTitle;
    RecyclerView mRecyclerView;
    TextView mDownloadNum;
    SmartRefreshLayout mRefreshLayout;
    RelativeLayout mBottomLayout;
    @Inject
    DownloadSelectPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_video);
        mRxPermissions = new RxPermissions(this);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerDownloadSelectComponent
                .builder()
                .appComponent(appComponent)
                .downloadSelectModule(new DownloadSelectModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle("选择要缓存的视频", mToolbar, mToolbarTitle);
        Intent intent = getIntent();
        // A missing id reads as -1 and closes the screen before the presenter runs or the click
        // handlers are set.
        if (intent == null || intent.getIntExtra("id", -1) == -1) {
            finish();
            return;
        }
        mPresenter.initUI(intent.getIntExtra("id", -1), intent.getStringExtra("packageName"));
        setOnClick();
    }

    @Override
    protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(view -> finish());
        // Throttled to the first tap per 500 ms so a double tap opens the cache screen only once.
        RxView.clicks(mBottomLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> toMyCacheActivity());
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public TextView getDownloadNum() {
        return mDownloadNum;
    }

    @Override
    public void startDownloadService(int id, String url) {
        // Unlike the document screen, the folder here is the fixed Constant.FILE_PATH rather than
        // a user setting, and nothing here checks or creates it before the service starts.
        Intent intent = new Intent(DownloadSelectActivity.this, DownloadService.class);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        intent.putExtra("savePath", Constant.FILE_PATH);
        startService(intent);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * Public and sends no extras, so the cache screen opens the same way whatever package is
     * shown.
     */
    public void toMyCacheActivity() {
        startActivity(new Intent(this, MyCacheActivity.class));
    }
}
