/*
 * Lets the user pick documents of a package to download and starts a download service for each one
 * requested. The screen needs an integer id extra and passes an optional packageName extra on to
 * the presenter, which fills the list and refresh layout it gets through the getters. The
 * presenter calls back into startDownloadService with a document's id and url. That method
 * resolves the save folder, makes sure it exists, and sends the id, url and folder to the service.
 * The bottom bar asks the presenter to download everything.
 */
package com.qx.edu.online.activity.download;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.pcomponent.download.DaggerDocumentDownloadComponent;
import com.qx.edu.online.pmodule.download.DocumentDownloadModule;
import com.qx.edu.online.presenter.iview.download.IDocumentDownloadView;
import com.qx.edu.online.presenter.presenter.download.DocumentDownloadPresenter;
import com.qx.edu.online.service.download.DownloadService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Description：选择要下载的文档页面
 */
public class DocumentDownloadActivity extends BaseActivity implements IDocumentDownloadView {
    private final static String TAG = "DocumentDownloadActivity";
    Toolbar mToolbar;
    TextView mToolbarTitle;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    RelativeLayout mBottomLayout;
    TextView mSavePathText;
    RelativeLayout mEditPathLayout;
    @Inject
    DocumentDownloadPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_document);
        mRxPermissions = new RxPermissions(this);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerDocumentDownloadComponent
                .builder()
                .appComponent(appComponent)
                .documentDownloadModule(new DocumentDownloadModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        setTitle("资料下载", mToolbar, mToolbarTitle);
        Intent intent = getIntent();
        // A missing id extra reads as -1, so the screen closes before the save path or the
        // presenter is touched. The title is already set at this point, but setOnClick is never
        // reached.
        if (intent == null || intent.getIntExtra("id", -1) == -1) {
            finish();
            return;
        }
        updateSavePath();
        // packageName may be null when the caller did not put it; it is passed on unchanged.
        mPresenter.initUI(intent.getIntExtra("id", -1), intent.getStringExtra("packageName"));
        setOnClick();
    }

    /**
     * Chooses the stored document folder when StringUtil does not judge the preference value null,
     * and otherwise the default folder under external storage. Then it shows the chosen path in
     * the bottom text.
     */
    private void updateSavePath() {
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        String defaultPath = Environment.getExternalStorageDirectory().getPath() + "/qinxing/";
        String documentSavePath = "";
        if (!StringUtil.isNullString(preferenceUtils.getDocumentSavePath())){
            documentSavePath = preferenceUtils.getDocumentSavePath();
        }else {
            documentSavePath = defaultPath;
        }
        mSavePathText.setText("下载位置：" + documentSavePath);
    }

    @Override
    protected void setOnClick() {
        mToolbar.setNavigationOnClickListener(view -> finish());
        // Throttled to the first tap per 500 ms so one double tap does not start downloadAll
        // twice.
        RxView.clicks(mBottomLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            mPresenter.downloadAll();
        });
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void startDownloadService(int id, String url) {
        // Picks the folder by the same rule as updateSavePath, so the path shown on screen is the
        // one the service gets; a change to either rule must be made in both.
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        String defaultPath = Environment.getExternalStorageDirectory().getPath() + "/qinxing/";
        String documentSavePath = "";
        if (!StringUtil.isNullString(preferenceUtils.getDocumentSavePath())){
            documentSavePath = preferenceUtils.getDocumentSavePath();
        }else {
            documentSavePath = defaultPath;
        }
        // Creates the folder and any parent folders when absent. If that fails, the user is asked
        // to pick another folder and no download starts.
        try{
            File file = new File(documentSavePath);
            if (!file.exists()){
                // mkdirs can return false when the folder was created by someone else in the
                // meantime; the isDirectory check lets that case go on to the download.
                if (!file.mkdirs() && !file.isDirectory()){
                    ToastUtils.showToast("目录错误, 请重新选择");
                    return;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showToast("目录错误, 请重新选择");
            return;
        }
        // Each call starts the service once for a single document; the id, url and folder travel
        // as extras named id, url and savePath.
        Intent intent = new Intent(DocumentDownloadActivity.this, DownloadService.class);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        intent.putExtra("savePath", documentSavePath);
        startService(intent);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }
}
