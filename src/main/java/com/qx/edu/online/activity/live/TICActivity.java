/*
 * Hosts a live class screen as a passive view for TICPresenter. It binds its views and keeps the
 * screen on, then hands the session id, cover and subject id from the intent to the presenter. The
 * presenter drives video, mask, labels and list through the getters below and calls back to open
 * the description screen, hide or show the overlay buttons, and switch to fullscreen. Click
 * streams are throttled and forward to either finish or a presenter method. The presenter is
 * destroyed before the activity's own teardown.
 */
package com.qx.edu.online.activity.live;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.util.activity.SystemUtil;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.pcomponent.live.DaggerTICLiveComponent;
import com.qx.edu.online.pmodule.live.TICModule;
import com.qx.edu.online.presenter.iview.live.ITICView;
import com.qx.edu.online.presenter.presenter.live.TICPresenter;
import com.qx.edu.online.trtc.widget.videolayout.TRTCVideoLayout;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TICActivity extends BaseActivity implements ITICView {
    FrameLayout mPPTVideoView;

    RelativeLayout mVideoLayout, mMaskLayout, mTeacherVisibleBtn, mBackBtn, mDescBtn, mOrderBtn, mCoffeeLayout, mBlackView, mFullscreenBtn;

    SimpleDraweeView mCover, mLabel, mHideBtnImg, mFullscreenIcon;

    TRTCVideoLayout mTeacherVideoView;

    TextView mTimeTipTextView, mTimeTextView, mOrderBtnTextView, mTitle, mTeacherName, mStudentNum;

    EditText mQuestionEdit;

    RecyclerView mRecyclerView;

    @Inject
    TICPresenter mPresenter;

    /**
     * Only "id" is put here, so an activity started this way reads a null "cover" and a subjectId
     * of -1 in initUI.
     */
    public static void startActivity(Context context, int id) {
        Intent intent = new Intent(context, TICActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tic);
        // The keep-screen-on flag stops the device sleeping during a live class, and pan mode lets
        // the keyboard shift the window rather than resize it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the live component from the app-wide component plus a TICModule holding this
        // view, then injects mPresenter.
        DaggerTICLiveComponent.builder()
                .appComponent(appComponent)
                .tICModule(new TICModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        // Sizes the black strip to the status bar height. This runs before the intent check, so it
        // happens even when the screen then closes.
        mBlackView.getLayoutParams().height = SystemUtil.getStatusBarHeight(this);
        setStatus(false);
        Intent intent = getIntent();
        // -1 serves both as the default for a missing "id" and as the reject value, so an explicit
        // id of -1 also finishes the activity.
        if (intent == null || intent.getIntExtra("id", -1) == -1) {
            finish();
            return;
        }
        // mPresenter must already be injected at this point; subjectId falls back to -1 and cover
        // to null when those extras are absent.
        mPresenter.initUI(intent.getIntExtra("id", -1), intent.getStringExtra("cover"), intent.getIntExtra("subjectId", -1));
        setOnClick();
    }

    @Override
    protected void setOnClick() {
        // throttleFirst passes the first click in each 500 ms window and drops the rest. A double
        // tap 200 ms apart therefore finishes once.
        RxView.clicks(mBackBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> finish());

        RxView.clicks(mTeacherVisibleBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> mPresenter.updateTeacherVisible());

        RxView.clicks(mDescBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> mPresenter.toLiveDescActivity());

        // Passes true when the requested orientation is currently portrait, telling the presenter
        // the screen is about to leave portrait.
        RxView.clicks(mFullscreenBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> mPresenter.fullscreen(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down while the views still exist, before the base class runs its
        // own destroy logic.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public RelativeLayout getVideoLayout() {
        return mVideoLayout;
    }

    @Override
    public FrameLayout getPPTVideoView() {
        return mPPTVideoView;
    }

    @Override
    public RelativeLayout getMaskLayout() {
        return mMaskLayout;
    }

    @Override
    public SimpleDraweeView getCover() {
        return mCover;
    }

    @Override
    public TextView getTimeTextView() {
        return mTimeTextView;
    }

    @Override
    public TextView getOrderBtnTextView() {
        return mOrderBtnTextView;
    }

    @Override
    public SimpleDraweeView getLabel() {
        return mLabel;
    }

    @Override
    public TextView getTeacherName() {
        return mTeacherName;
    }

    @Override
    public TextView getStudentNum() {
        return mStudentNum;
    }

    @Override
    public RelativeLayout getCoffeeLayout() {
        return mCoffeeLayout;
    }

    @Override
    public EditText getQuestionEdit() {
        return mQuestionEdit;
    }

    @Override
    public TextView getTitleTextView() {
        return mTitle;
    }

    @Override
    public TRTCVideoLayout getTeacherVideoView() {
        return mTeacherVideoView;
    }

    /**
     * Returns mHideBtnImg, the icon inside the teacher-visibility button, not the clickable layout
     * mTeacherVisibleBtn.
     */
    @Override
    public SimpleDraweeView getTeacherVisibleBtn() {
        return mHideBtnImg;
    }

    @Override
    public void toLiveDescActivity(String title, String desc) {
        Intent intent = new Intent(this, LiveDescActivity.class);
        intent.putExtra("title", title);
        // Only desc gets the fixed fallback text when StringUtil.isNullString reports it empty; an
        // empty title still closes LiveDescActivity immediately.
        intent.putExtra("desc", StringUtil.isNullString(desc) ? "暂无简介" : desc);
        startActivity(intent);
    }

    @Override
    public TextView getTimeTipTextView() {
        return mTimeTipTextView;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Hides the back button, the teacher-visibility button and the status-bar strip together.
     */
    @Override
    public void setOtherViewGone() {
        mBackBtn.setVisibility(View.GONE);
        mTeacherVisibleBtn.setVisibility(View.GONE);
        mBlackView.setVisibility(View.GONE);
    }

    /**
     * Shows only the back and teacher-visibility buttons again; mBlackView stays as
     * setOtherViewGone left it.
     */
    @Override
    public void setOtherViewVisibility() {
        mBackBtn.setVisibility(View.VISIBLE);
        mTeacherVisibleBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public SimpleDraweeView getFullscreenIcon() {
        return mFullscreenIcon;
    }
}
