/*
 * Base presenter for an on-demand video screen: it plays the current lesson, hides or shows the
 * other views around full screen, and reports watch progress through the interactor's
 * recordSchedule. initUI registers this object as the player view's callback and play listener,
 * and play() starts the stream for mLive. The play-begin event seeks to mWatchedSecond and starts
 * a one-second timer whose ticks reach mTimeHandler, which reports mPlayTime every 60 ticks.
 * Progress events keep mPlayTime current, the end event sends a final report and stops the timer,
 * and onDestroy cancels any timer still running.
 */
package com.qx.edu.online.presenter.presenter.pack.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.model.bean.course.Subject;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.bean.user.User;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.ipresenter.pack.IPackageInfoPresenter;
import com.qx.edu.online.presenter.iview.pack.base.IPackageInfoBaseView;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

import java.util.Timer;
import java.util.TimerTask;

public abstract class PackageInfoBasePresenter implements IPackageInfoPresenter, SuperPlayerView.OnSuperPlayerViewCallback, ITXVodPlayListener {
    private static final String TAG = "PackageInfoBasePresenter";
    private IPackageInfoBaseView mView;
    private UserInteractor mInteractor;
    /**
     * Second to resume from, applied once at playback start and then cleared.
     */
    protected int mWatchedSecond = 0;
    /**
     * Last progress from the player, sent by both the periodic and the end-of-play reports.
     */
    protected int mPlayTime;
    private int mTimeCount = 0;
    /**
     * At the 60th tick, about a minute at the one-second period, it reports the package, course,
     * subject, lesson and mPlayTime, then restarts the count. With no mLive it returns before
     * resetting, so the next tick tries again.
     */
    private Handler mTimeHandler = new Handler() { //Timer中所定时执行的逻辑
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mTimeCount ++;
            if(mTimeCount >= 60) {
                if(mLive == null) return;
                mInteractor.recordSchedule(mPackageId, mCourseId, mLive.getSubjectId(), mLive.getId(), mPlayTime, new BaseSubscribe<Response<User>>() {
                    @Override
                    public void onSuccess(Response<User> response) {

                    }
                });
                mTimeCount = 0;
            }
        }
    };
    /**
     * Play begin cancels any existing timer before scheduling a new one, so only one is held.
     */
    protected Timer mTimer;
    // 当前播放直播课信息
    protected Live mLive;
    protected Subject mItem;
    protected int mCourseId;
    // 当前包ID
    protected int mPackageId;
    protected int mId;

    public PackageInfoBasePresenter(IPackageInfoBaseView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI(int id) {
        mView.getSuperPlayerView().setPlayerViewCallback(this);
        mView.getSuperPlayerView().setVodPlayListener(this);
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        prefs.enableHWAcceleration = true;
        prefs.renderMode = 1;
    }

    public void play() {
        LogUtils.d(TAG, "------Play Event------");
        // Playback needs a lesson with a video URL, and a lesson of type 2 is refused; each
        // refusal shows a toast and leaves the player untouched.
        if(mLive == null || StringUtil.isNullString(mLive.getVideoUrl())) {
            ToastUtils.showToast("课程不存在 无法播放");
            return;
        } else {
            if(mLive.getType() == 2) {
                ToastUtils.showToast("直播课无法进行点播");
                return;
            }
        }
        // Loading stays shown until the play-begin event or one of the error events hides it.
        mView.showLoading();
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = mLive.getTitle();
        model.url = mLive.getVideoUrl();
        model.qualityName = "原画";
        mView.getSuperPlayerView().playWithModel(model);
    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onStartFullScreenPlay() {
        mView.setOtherViewGone();
    }

    @Override
    public void onStopFullScreenPlay() {
        mView.setOtherViewVisibility();
    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onClickSmallReturnBtn() {
        mView.getActivity().finish();
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        switch (event) {
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                mView.hideLoading();
                mView.getCover().setVisibility(View.GONE);
                mView.getMaskLayout().setVisibility(View.GONE);
                if(mWatchedSecond != 0) {
                    mView.getSuperPlayerView().getVodPlayer().seek(mWatchedSecond);
                }
                // Zeroing after the seek keeps a later begin event from jumping back to the same
                // second.
                mWatchedSecond = 0;
                if(mTimer != null) {
                    mTimer.cancel();
                }
                mTimer = new Timer();
                // Fires at once and then every 1000 ms; the task calls handleMessage directly on
                // the timer's thread rather than posting a message.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mTimeHandler.handleMessage(null);
                    }
                }, 0, 1000);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                mPlayTime = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                // Without a current lesson the end event reports nothing.
                if(mLive == null) return;
                mInteractor.recordSchedule(mPackageId, mCourseId, mLive.getSubjectId(), mLive.getId(), mPlayTime, new BaseSubscribe<Response<User>>() {
                    @Override
                    public void onSuccess(Response<User> response) {

                    }
                });
                mTimer.cancel();
                mTimer = null;
                break;
            // Decode warnings and a network disconnect only clear the loading state.
            case TXLiveConstants.PLAY_WARNING_VIDEO_DECODE_FAIL:
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
            case TXLiveConstants.PLAY_WARNING_AUDIO_DECODE_FAIL:
                mView.hideLoading();
                break;
        }
    }

    public void onDestroy() {
        if(mTimer != null) {
            try {
                mTimer.cancel();
                mTimer = null;
            } catch (Exception e) {

            }
        }
    }
}
