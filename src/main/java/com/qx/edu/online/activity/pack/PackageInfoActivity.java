/*
 * Shows details for one package id. After binding its views, the activity hands the id to the
 * injected PackageInfoPresenter and then acts as the presenter's view, exposing its cover, texts,
 * tab indicator, pager, player and overlay layouts through getters. Clicks on back, play and
 * sign-up are throttled, and sign-up first requests phone and storage permissions. Lifecycle
 * callbacks forward pause, resume and destroy to the SuperPlayerView and destroy any WebView set
 * through setWebView, then end with the presenter's onDestroy. The presenter can also hide or
 * restore the views around the player, and open payment or live screens.
 */
package com.qx.edu.online.activity.pack;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.activity.live.TICActivity;
import com.qx.edu.online.activity.pay.BuyActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.util.activity.SystemUtil;
import com.qx.edu.online.pcomponent.pack.DaggerPackageInfoComponent;
import com.qx.edu.online.pmodule.pack.PackageInfoModule;
import com.qx.edu.online.presenter.iview.pack.IPackageInfoView;
import com.qx.edu.online.presenter.presenter.pack.PackageInfoPresenter;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.smtt.sdk.WebView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PackageInfoActivity extends BaseActivity implements IPackageInfoView {

    AppBarLayout mAppBar;

    MagicIndicator mMagicIndicator;

    SimpleDraweeView mCover;

    TextView mTitleTextView;

    TextView mPriceTextView;

    TextView mStudentCunt;

    ViewPager mViewPager;

    RelativeLayout mBackBtn;

    LinearLayout mSignUpBtn;

    SuperPlayerView mSuperPlayerView;

    SimpleDraweeView mPlayBtn;

    RelativeLayout mMaskLayout;

    RelativeLayout mDescLayout;

    RelativeLayout mBlackView;

    @Inject
    PackageInfoPresenter mPresenter;

    /**
     * Example: startActivity(ctx, 12) puts 12 under "id", which initUI passes to the presenter. A
     * caller must supply an id other than -1, or the screen closes.
     */
    public static void startActivity(Context context, int id){
        Intent intent = new Intent(context, PackageInfoActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_info);
        // Created before initUI so that the sign-up subscription set up in setOnClick has a
        // permissions object to request with.
        mRxPermissions = new RxPermissions(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPackageInfoComponent.builder()
                .appComponent(appComponent)
                .packageInfoModule(new PackageInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        // Sizes the top spacer view to the status-bar height before the id check, so this runs
        // even when the screen is about to finish.
        mBlackView.getLayoutParams().height = SystemUtil.getStatusBarHeight(this);
        // -1 marks a missing or invalid extra; any other value, 0 included, is sent to the
        // presenter.
        if(getIntent() != null && getIntent().getIntExtra("id", -1) != -1){
            setStatus(false);
            mPresenter.initUI(getIntent().getIntExtra("id", -1));
            setOnClick();
        }else {
            finish();
        }
    }

    @Override
    protected void setOnClick() {
        // throttleFirst lets one click through and drops further clicks for 500 ms. Clicks at 0,
        // 200 and 600 ms give events at 0 and 600 only.
        RxView.clicks(mBackBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> finish());
        RxView.clicks(mPlayBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    mPresenter.play();
                });
        // The permission request runs on every click that gets through. RxPermissions emits true
        // only if all three permissions are granted, so a single denial means onBuyClick is not
        // called.
        RxView.clicks(mSignUpBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mRxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if(aBoolean){
                                mPresenter.onBuyClick();
                            }
                        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayMode() == 3) {
                mSuperPlayerView.requestPlayMode(1);
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // A player in mode 3 is left running here. onResume is the counterpart: it resumes the
        // player only in play state 1 and moves a mode-3 player to mode 1.
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released before its mode is read, and resetPlayer is skipped in mode 3,
        // matching the mode-3 case in onPause.
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.resetPlayer();
        }
        if (null != mWebView) {
            // Any exception from WebView.destroy is ignored so that the presenter's onDestroy
            // below still runs.
            try {
                mWebView.destroy();
            } catch (Exception e) {
            }
        }
        mPresenter.onDestroy();
    }

    @Override
    public MagicIndicator getMagicIndicator() {
        return mMagicIndicator;
    }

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
        return mStudentCunt;
    }

    @Override
    public TextView getPriceTextView() {
        return mPriceTextView;
    }

    @Override
    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Opens BuyActivity directly, using the same five keys as BuyPackageActivity's
     * toPayActivityReal, so BuyActivity reads the same extras from either screen.
     */
    @Override
    public void toPayActivity(int id, String cover, String orderName, String price, int type) {
        Intent intent = new Intent(this, BuyActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("cover", cover);
        intent.putExtra("orderName", orderName);
        intent.putExtra("price", price);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public SuperPlayerView getSuperPlayerView() {
        return mSuperPlayerView;
    }

    @Override
    public RelativeLayout getMaskLayout() {
        return mMaskLayout;
    }

    @Override
    public SimpleDraweeView getPlayBtn() {
        return mPlayBtn;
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
    public void setOtherViewGone() {
        // Hides the description, back button, pager and status-bar spacer, leaving the player
        // area. setOtherViewVisibility restores only the first three; mBlackView keeps whatever
        // state it has.
        mDescLayout.setVisibility(View.GONE);
        mBackBtn.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mBlackView.setVisibility(View.GONE);
    }

    @Override
    public void setOtherViewVisibility() {
        mDescLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        mBackBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void toLiveActivity(int liveId, String cover, int subjectId) {
        // The live id is sent under the key "id", and the subject id under its own key
        // "subjectId".
        Intent intent = new Intent(this, TICActivity.class);
        intent.putExtra("id", liveId);
        intent.putExtra("cover", cover);
        intent.putExtra("subjectId", subjectId);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in play mode 2 goes to the large controller's onBackpress and is consumed by
        // returning true, so the activity does not finish. Any other key or mode gets the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (mSuperPlayerView.getPlayMode() == 2)) {
            mSuperPlayerView.getVodControllerLarge().onBackpress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setWebView(WebView webView) {
        mWebView = webView;
    }
}
