// Stand-in for the SuperPlayer demo module's play controls (com.tencent.liteav.demo.play.controller, not served here): a bar of plain views over the player.
package com.tencent.liteav.demo.play.controller;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.Locale;

/**
 * One bar serves both sizes: the window-mode bar's last button goes full screen, the full-screen
 * bar's goes back (onBackpress). Quality and "more" are shown only on the full-screen bar.
 */
public class TCVodControllerBase extends LinearLayout {

    public interface OnNextClickListener {
        void onNextClick();
    }

    private final SuperPlayerView mPlayer;
    private final boolean mLarge;
    private final ImageView mIvPause;
    private final TextView mTvCurrent;
    private final SeekBar mSeekBarProgress;
    private final TextView mTvDuration;
    private final TextView mTvQuality;
    private final ImageView mIvNext;
    private final ImageView mIvMore;
    private OnNextClickListener mOnNextClickListener;

    public TCVodControllerBase(Context context, SuperPlayerView player, boolean large) {
        super(context);
        mPlayer = player;
        mLarge = large;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mIvPause = new ImageView(context);
        mIvPause.setOnClickListener(v -> mPlayer.togglePause());
        mTvCurrent = new TextView(context);
        // The seek bar has no listener here, so dragging it moves nothing in the player, unlike
        // the real controls.
        mSeekBarProgress = new SeekBar(context);
        mTvDuration = new TextView(context);
        mTvQuality = new TextView(context);
        mIvNext = new ImageView(context);
        mIvNext.setVisibility(GONE);
        mIvNext.setOnClickListener(v -> {
            if (mOnNextClickListener != null) mOnNextClickListener.onNextClick();
        });
        mIvMore = new ImageView(context);
        ImageView ivMode = new ImageView(context);
        ivMode.setOnClickListener(v -> {
            if (mLarge) onBackpress();
            else mPlayer.requestPlayMode(2);
        });
        addView(mIvPause);
        addView(mIvNext);
        addView(mTvCurrent);
        addView(mSeekBarProgress, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mTvDuration);
        addView(mTvQuality);
        addView(mIvMore);
        addView(ivMode);
        if (!large) {
            mTvQuality.setVisibility(GONE);
            mIvMore.setVisibility(GONE);
        }
        updateProgress(0);
    }

    public ImageView getIvPause() {
        return mIvPause;
    }

    public SeekBar getSeekBarProgress() {
        return mSeekBarProgress;
    }

    public TextView getTvCurrent() {
        return mTvCurrent;
    }

    public TextView getTvDuration() {
        return mTvDuration;
    }

    public TextView getTvQuality() {
        return mTvQuality;
    }

    public ImageView getIvMore() {
        return mIvMore;
    }

    public void setSeekBarEnable(boolean enable) {
        mSeekBarProgress.setEnabled(enable);
    }

    /** Shows or hides the "next" button. */
    public void hasNext(boolean hasNext) {
        mIvNext.setVisibility(hasNext ? VISIBLE : GONE);
    }

    public void setOnNextClickListener(OnNextClickListener listener) {
        mOnNextClickListener = listener;
    }

    /** Back from full screen to the window. */
    public void onBackpress() {
        mPlayer.requestPlayMode(1);
    }

    /** Shows the play position in seconds. */
    public void updateProgress(int seconds) {
        // Only the current time is set; the duration text and the seek bar are never updated here,
        // unlike the real bar.
        mTvCurrent.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
