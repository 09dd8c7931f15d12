/*
 * Runs a screen built around a video player view, two recycler views and buttons for back, play,
 * enter and download. All data loading and decisions are left to an injected presenter. onCreate
 * sets the layout, keeps the screen on and calls initUI, which binds views, validates the id
 * extra, passes all intent extras to the presenter and attaches click handlers. The presenter
 * reads views back through the IPackageInfoPurchasedView getters and calls the to...Activity
 * methods to start other screens. Lifecycle callbacks pass control to the player view depending on
 * its play state and play mode, and onDestroy releases the player before notifying the presenter.
 */
package com.qx.edu.online.activity.pack;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.activity.download.DocumentDownloadActivity;
import com.qx.edu.online.activity.download.DownloadSelectActivity;
import com.qx.edu.online.activity.live.TICActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.util.activity.SystemUtil;
import com.qx.edu.online.pcomponent.pack.DaggerPackageInfoPurchasedComponent;
import com.qx.edu.online.pmodule.pack.PackageInfoPurchasedModule;
import com.qx.edu.online.presenter.iview.pack.IPackageInfoPurchasedView;
import com.qx.edu.online.presenter.presenter.pack.PackageInfoPurchasedPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PackageInfoPurchasedActivity extends BaseActivity implements IPackageInfoPurchasedView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_info_purchased);
        // Created before initUI because the download click handler attached in setOnClick requests
        // storage permissions through it.
        mRxPermissions = new RxPermissions(this);
        //设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initUI();
    }

    /**
     * 依赖注入
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the view given to PackageInfoPurchasedModule,
        // then injects mPresenter into this instance.
        DaggerPackageInfoPurchasedComponent.builder()
                .appComponent(appComponent)
                .packageInfoPurchasedModule(new PackageInfoPurchasedModule(this))
                .build()
                .inject(this);
    }

    /**
     * 初始化UI
     */
    @Override
    protected void initUI() {
        // Must come first: every view field, including mBlackView on the next line, is null until
        // binding.
        ButterKnife.bind(this);
        // Gives the black strip the same height as the status bar, so it covers exactly that area.
        mBlackView.getLayoutParams().height = SystemUtil.getStatusBarHeight(this);
        // A missing intent, or an id extra that is absent or equal to -1, closes the screen. In
        // that case the presenter is never initialised and no click handlers are attached.
        if (getIntent() == null || getIntent().getIntExtra("id", -1) == -1) {
            finish();
        } else {
            setStatus(false);
            // Extras missing from the intent fall back to the defaults given here. For example, an
            // intent carrying only id 7 leads to initUI(7, 1, -1, -1, -1, 0). This line
            // dereferences mPresenter, so injection must already have happened.
            mPresenter.initUI(getIntent().getIntExtra("id", -1), getIntent().getIntExtra("page", 1), getIntent().getIntExtra("liveId", -1), getIntent().getIntExtra("packageId", -1), getIntent().getIntExtra("courseId", -1), getIntent().getIntExtra("watchedSecond", 0));
            // Each click stream set up there keeps only the first tap in any 500 ms window. For
            // example, taps at 0, 300 and 600 ms trigger the action twice, at 0 and at 600.
            setOnClick();
        }
    }

    /**
     * 显示下载菜单
     */
    public void showPopupMenu(View v) {
        // The menu is anchored to v. The listener is attached after show, which is enough because
        // items can only be tapped later.
        PopupMenu popupMenu = new PopupMenu(this, v);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.menu_download, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.download_document:
                    mPresenter.toDocumentDownloadActivity();
                    break;
                case R.id.download_video:
                    mPresenter.toDownloadSelectActivity();
                    break;
                default:
                    break;
            }
            // Returning false reports the item as unhandled to PopupMenu; the action has already
            // gone to the presenter by then.
            return false;
        });
    }

    /**
     * 设置点击事件
     */
    @Override
    protected void setOnClick() {
        //返回按钮
        RxView.clicks(mBackBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> finish());
        //播放按钮
        RxView.clicks(mPlayBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mPresenter.play());
        //进入直播按钮
        RxView.clicks(mEnterBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mPresenter.toLiveActivity());
        //下载按钮
        RxView.clicks(mDownloadBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mRxPermissions
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            // Runs when the permission request emits. The menu opens only on true,
                            // so a denied request makes the download tap do nothing.
                            if (aBoolean) {
                                showPopupMenu(mDownloadBtn);//下载按钮
                            }
                        }));
    }

    /**
     * These getters hand bound views to the presenter through IPackageInfoPurchasedView; after
     * unbind they return null.
     */
    @Override
    public SimpleDraweeView getCover() {
        return mCover;
    }

    @Override
    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    @Override
    public TextView getStudentCountTextView() {
        return mStudentCount;
    }

    @Override
    public RecyclerView getLiveNoticeRecyclerView() {
        return mLiveNotice;
    }

    @Override
    public RecyclerView getCourseRecyclerView() {
        return mCourse;
    }

    @Override
    public RelativeLayout getDownloadBtn() {
        return mDownloadBtn;
    }

    @Override
    public RelativeLayout getMaskLayout() {
        return mMaskLayout;
    }

    @Override
    public TextView getTimeTipTextView() {
        return mTimeTipTextView;
    }

    @Override
    public TextView getTimeTextView() {
        return mTimeTextView;
    }

    @Override
    public LinearLayout getTimeLayout() {
        return mTimeLayout;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    public SimpleDraweeView getPlayBtn() {
        return mPlayBtn;
    }

    @Override
    public SuperPlayerView getSuperPlayerView() {
        return mSuperPlayerView;
    }

    @Override
    public RelativeLayout getDescLayout() {
        return mDescLayout;
    }

    @Override
    public RelativeLayout getBackBtn() {
        return mBackBtn;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player resumes only when its play state is 1. If its play mode is then 3, it is
        // switched to mode 1.
        if (mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayMode() == 3)
                mSuperPlayerView.requestPlayMode(1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In play mode 3 the player is not paused, so it keeps running while this activity is
        // paused.
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is always released. resetPlayer is skipped in play mode 3, and the presenter
        // is told last.
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayMode() != 3)
            mSuperPlayerView.resetPlayer();
        mPresenter.onDestroy();
    }

    @Override
    public void setOtherViewGone() {
        // Hides the description, scroll content, black strip, back button and download button, and
        // leaves the player and the remaining views as they are.
        mDescLayout.setVisibility(View.GONE);
        mScrollView.setVisibility(View.GONE);
        mBlackView.setVisibility(View.GONE);
        mBackBtn.setVisibility(View.GONE);
        mDownloadBtn.setVisibility(View.GONE);
    }

    @Override
    public void setOtherViewVisibility() {
        mDescLayout.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.VISIBLE);
        mBackBtn.setVisibility(View.VISIBLE);
        mDownloadBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In play mode 2 the back key goes to the large controller and is consumed, so the
        // activity does not finish. In every other mode, normal key handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && mSuperPlayerView.getPlayMode() == 2) {
            mSuperPlayerView.getVodControllerLarge().onBackpress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void toLiveActivity(int liveId, String cover, int subjectId) {
        // Starts TICActivity with the live id under the key id, plus the cover and subject id as
        // extras.
        Intent intent = new Intent(this, TICActivity.class);
        intent.putExtra("id", liveId);
        intent.putExtra("cover", cover);
        intent.putExtra("subjectId", subjectId);
        startActivity(intent);
    }

    @Override
    public void toDownloadSelectActivity(int packageId, String packageName) {
        // Both download screens receive the package id under the key id and its name under
        // packageName.
        Intent intent = new Intent(this, DownloadSelectActivity.class);
        intent.putExtra("id", packageId);
        intent.putExtra("packageName", packageName);
        startActivity(intent);
    }

    @Override
    public void toDocumentDownloadActivity(int packageId, String packageName) {
        Intent intent = new Intent(this, DocumentDownloadActivity.class);
        intent.putExtra("id", packageId);
        intent.putExtra("packageName", packageName);
        startActivity(intent);
    }

    @Override
    public NestedScrollView getScrollerView() {
        return mScrollView;
    }

    /**
     * Assigned by PackageInfoPurchasedActivity_MembersInjector through setupActivityComponent.
     * initUI, the click handlers and onDestroy all dereference it.
     */
    @Inject
    PackageInfoPurchasedPresenter mPresenter;
    /**
     * These view fields are package-visible so the ViewBinder can assign them. They are null
     * before ButterKnife.bind runs in initUI and again after unbind.
     */
    AppBarLayout mAppBar;
    SimpleDraweeView mCover;
    TextView mTitleTextView;
    TextView mStudentCount;
    RelativeLayout mBackBtn;
    RecyclerView mLiveNotice;
    RecyclerView mCourse;
    RelativeLayout mDownloadBtn;
    LinearLayout mTimeLayout;
    SimpleDraweeView mPlayBtn;
    RelativeLayout mMaskLayout;
    RelativeLayout mEnterBtn;
    TextView mTimeTipTextView;
    TextView mTimeTextView;
    SuperPlayerView mSuperPlayerView;
    RelativeLayout mDescLayout;
    NestedScrollView mScrollView;
    RelativeLayout mBlackView;
    SmartRefreshLayout mRefreshLayout;
}
