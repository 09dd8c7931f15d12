/*
 * Live screen that keeps the display awake and binds its views. When the launching intent carries
 * an id, it passes the id, cover and subject id to the injected presenter, which then drives the
 * views it reads through the getters below. Throttled taps on back, teacher visibility and
 * description go to finish or to the presenter. The presenter can call back into
 * toLiveDescActivity, setOtherViewGone and setOtherViewVisibility.
 */
package com.qx.edu.online.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.qx.edu.online.pcomponent.live.DaggerLiveComponent;
import com.qx.edu.online.pmodule.live.LiveModule;
import com.qx.edu.online.presenter.iview.live.ILiveView;
import com.qx.edu.online.presenter.presenter.live.LivePresenter;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 直播界面
 */
public class LiveActivity extends BaseActivity implements ILiveView {
    @Inject
    LivePresenter mPresenter;

    RelativeLayout mVideoLayout;
    RelativeLayout mMaskLayout;
    SimpleDraweeView mCover;
    TextView mTimeTipTextView;
    TextView mTimeTextView;
    RelativeLayout mOrderBtn;
    TextView mOrderBtnTextView;
    RelativeLayout mBackBtn;
    SimpleDraweeView mLabel;
    TextView mTitle;
    TextView mTeacherName;
    TextView mStudentNum;
    RelativeLayout mDescBtn;
    RelativeLayout mCoffeeLayout;
    EditText mQuestionEdit;
    RelativeLayout mTeacherVideoLayout;
    TXCloudVideoView mTeacherVideoView;
    SuperPlayerView mPPTVideoView;
    RecyclerView mRecyclerView;
    RelativeLayout mTeacherVisibleBtn;
    SimpleDraweeView mHideBtnImg;
    RelativeLayout mTeacherLayout;
    RelativeLayout mBlackView;

    /**
     * 创建
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);

        //防止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //adjustPan：使输入框不被覆盖
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initUI();
    }

    //注入
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app-wide component and a LiveModule wrapping this
        // activity, then fills mPresenter. initUI depends on this having happened, because it
        // calls mPresenter directly.
        DaggerLiveComponent.builder().appComponent(appComponent).liveModule(new LiveModule(this)).build().inject(this);
    }

    /**
     * ui初始化
     */
    @Override
    protected void initUI() {
        ButterKnife.bind(this);
        // Sizes the spacer view to the status bar height. This must follow ButterKnife.bind, or
        // mBlackView is still null.
        mBlackView.getLayoutParams().height = SystemUtil.getStatusBarHeight(this);
        setStatus(false);

        //获取上一个页面传过来的值
        Intent intent = getIntent();
        // -1 marks an absent id: an intent with no id extra, or with id -1, closes the screen and
        // no listeners are attached. For example, id 42 passes the check; a missing subjectId
        // still reaches the presenter as -1, and a missing cover reaches it as null.
        if(intent != null && intent.getIntExtra("id", -1) != -1){
           mPresenter.initUI(intent.getIntExtra("id", -1), intent.getStringExtra("cover"), intent.getIntExtra("subjectId", -1));
           setOnClick();
        }else {
            // finish only schedules the close. onDestroy still runs later and calls
            // mPresenter.destroy, even though the presenter's initUI was never called.
            finish();
        }
    }

    /**
     * 点击监听
     */
    @Override
    protected void setOnClick() {
        //点击返回按钮
        RxView.clicks(mBackBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> finish());

        //点击隐藏老师按钮
        RxView.clicks(mTeacherVisibleBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.updateTeacherVisible());

        //查看完整介绍
        RxView.clicks(mDescBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> mPresenter.toLiveDescActivity());
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // The presenter is destroyed before super.onDestroy, so it runs before the base class does
        // its own teardown.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public RelativeLayout getVideoLayout() {
        return mVideoLayout;
    }

    @Override
    public SuperPlayerView getPPTVideoView() {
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
    public RelativeLayout getTeacherVideoLayout() {
        return mTeacherVideoLayout;
    }

    @Override
    public TXCloudVideoView getTeacherVideoView() {
        return mTeacherVideoView;
    }

    /**
     * Returns the image view inside the hide button rather than the clickable layout
     * mTeacherVisibleBtn, so the presenter gets the image while taps are caught on the surrounding
     * layout.
     */
    @Override
    public SimpleDraweeView getTeacherVisibleBtn() {
        return mHideBtnImg;
    }

    @Override
    public RelativeLayout getTeacherLayout() {
        return mTeacherLayout;
    }

    /**
     * 跳转至直播介绍页面
     * @param title
     */
    @Override
    public void toLiveDescActivity(String title, String desc) {
        Intent intent = new Intent(this, LiveDescActivity.class);
        intent.putExtra("title", title);
        // A description that StringUtil.isNullString flags is replaced with a fixed Chinese
        // placeholder saying no introduction is available, so LiveDescActivity always receives
        // some desc text.
        if(StringUtil.isNullString(desc)) {
            desc = "暂无简介";
        }
        intent.putExtra("desc", desc);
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

    @Override
    public void setOtherViewGone() {
        // Hides the back button, the teacher visibility button and the status bar spacer together.
        // setOtherViewVisibility restores only the first two, so mBlackView stays gone afterwards.
        mBackBtn.setVisibility(View.GONE);
        mTeacherVisibleBtn.setVisibility(View.GONE);
        mBlackView.setVisibility(View.GONE);
    }

    @Override
    public void setOtherViewVisibility() {
        mBackBtn.setVisibility(View.VISIBLE);
        mTeacherVisibleBtn.setVisibility(View.VISIBLE);
    }
}
