// Stand-in for the SuperPlayer demo module's SuperPlayerView (com.tencent.liteav.demo.play, not served here): a FrameLayout player that decodes nothing; it takes the model and reports play state (begin, then a position each second while playing) to the app's callbacks.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.liteav.demo.play.controller.TCVodControllerBase;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Play state: 1 playing, 2 paused by the user, 4 stopped. Play mode: 1 window, 2 full screen,
 * 3 floating window. Events go to the VOD listener and the live listener, whichever are set.
 */
public class SuperPlayerView extends FrameLayout {

    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_STOPPED = 4;
    private static final int MODE_WINDOW = 1;
    private static final int MODE_FULLSCREEN = 2;
    private static final int MODE_FLOAT = 3;

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = this::tick;
    private TXCloudVideoView mVideoView;
    private TXVodPlayer mVodPlayer;
    private TCVodControllerBase mControllerSmall;
    private TCVodControllerBase mControllerLarge;
    private OnSuperPlayerViewCallback mCallback;
    private ITXVodPlayListener mVodPlayListener;
    private ITXLivePlayListener mLivePlayListener;
    private SuperPlayerModel mModel;
    private int mPlayState = STATE_STOPPED;
    private int mPlayMode = MODE_WINDOW;
    private boolean mSuspended;
    private int mDuration;

    public SuperPlayerView(Context context) {
        super(context);
        init(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mVodPlayer = new TXVodPlayer(context);
        mVideoView = new TXCloudVideoView(context);
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutParams bottom = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mControllerSmall = new TCVodControllerBase(context, this, false);
        mControllerLarge = new TCVodControllerBase(context, this, true);
        mControllerLarge.setVisibility(View.GONE);
        addView(mControllerSmall, bottom);
        addView(mControllerLarge, new LayoutParams(bottom));
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mCallback = callback;
    }

    public void setVodPlayListener(ITXVodPlayListener listener) {
        mVodPlayListener = listener;
    }

    public void setLivePlayListener(ITXLivePlayListener listener) {
        mLivePlayListener = listener;
    }

    public TCVodControllerBase getVodControllerSmall() {
        return mControllerSmall;
    }

    public TCVodControllerBase getVodControllerLarge() {
        return mControllerLarge;
    }

    public TXVodPlayer getVodPlayer() {
        return mVodPlayer;
    }

    public TXCloudVideoView getTXCloudVideoView() {
        return mVideoView;
    }

    /**
     * Length of the media in seconds; 0 (the default) plays on without end. Nothing is decoded
     * here, so whoever plays a file with a known length sets it; at that length the play ends.
     */
    public void setDuration(int seconds) {
        mDuration = seconds;
    }

    /** Starts the model from position 0; an empty address starts nothing. */
    public void playWithModel(SuperPlayerModel model) {
        stopPlay();
        mModel = model;
        mVodPlayer.seek(0);
        if (model == null || model.url == null || model.url.isEmpty()) {
            return;
        }
        mPlayState = STATE_PLAYING;
        // Begin is reported one main-loop turn later whatever the address holds, where the real
        // player reports it only once the media starts.
        mHandler.post(() -> {
            if (mModel != model || mPlayState != STATE_PLAYING) return;
            dispatch(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
            scheduleTick();
        });
    }

    public void stopPlay() {
        mPlayState = STATE_STOPPED;
        mHandler.removeCallbacksAndMessages(null);
    }

    public void onPause() {
        mSuspended = true;
        mHandler.removeCallbacks(mTick);
    }

    public void onResume() {
        mSuspended = false;
        scheduleTick();
    }

    public void release() {
        stopPlay();
    }

    public void resetPlayer() {
        stopPlay();
        mModel = null;
        mVodPlayer.seek(0);
    }

    public int getPlayState() {
        return mPlayState;
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    public void requestPlayMode(int playMode) {
        if (playMode == mPlayMode) return;
        int oldMode = mPlayMode;
        mPlayMode = playMode;
        mControllerSmall.setVisibility(playMode == MODE_FULLSCREEN ? View.GONE : View.VISIBLE);
        mControllerLarge.setVisibility(playMode == MODE_FULLSCREEN ? View.VISIBLE : View.GONE);
        if (mCallback == null) return;
        if (playMode == MODE_FULLSCREEN) {
            mCallback.onStartFullScreenPlay();
        } else if (oldMode == MODE_FULLSCREEN) {
            mCallback.onStopFullScreenPlay();
        }
        // Floating mode only swaps the bars and tells the callback; no floating window is made,
        // while the real view opens one through the WindowManager.
        if (playMode == MODE_FLOAT) {
            mCallback.onStartFloatWindowPlay();
        }
    }

    /** The pause button: playing and paused swap; a stopped player stays stopped. */
    public void togglePause() {
        if (mPlayState == STATE_PLAYING) {
            mPlayState = STATE_PAUSED;
            mHandler.removeCallbacks(mTick);
        } else if (mPlayState == STATE_PAUSED) {
            mPlayState = STATE_PLAYING;
            scheduleTick();
        }
    }

    private void scheduleTick() {
        mHandler.removeCallbacks(mTick);
        if (mPlayState == STATE_PLAYING && !mSuspended) {
            mHandler.postDelayed(mTick, 1000);
        }
    }

    private void tick() {
        // Position moves by one second a tick rather than following decoded media: at 4 with a
        // duration of 5, the tick sets 5, reports it, then ends play.
        int position = (int) mVodPlayer.getCurrentPlaybackTime() + 1;
        mVodPlayer.seek(position);
        mControllerSmall.updateProgress(position);
        mControllerLarge.updateProgress(position);
        Bundle param = new Bundle();
        param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, position);
        dispatch(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, param);
        if (mDuration > 0 && position >= mDuration) {
            mPlayState = STATE_STOPPED;
            dispatch(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
            return;
        }
        scheduleTick();
    }

    /**
     * Net status is never reported here, which the real player also sends while playing.
     */
    private void dispatch(int event, Bundle param) {
        if (mVodPlayListener != null) mVodPlayListener.onPlayEvent(mVodPlayer, event, param);
        if (mLivePlayListener != null) mLivePlayListener.onPlayEvent(event, param);
    }
}
