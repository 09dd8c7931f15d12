/*
 * Builds the cell in code. initView adds the video view, quality icon, bottom bar and volume bar
 * to a RelativeLayout in that order, so later children draw above the video. The visibility
 * setters show or hide each overlay. Once setMoveable(true) is called, onTouchEvent turns drags
 * into setX/setY offsets measured from where the finger went down.
 */
package com.qx.edu.online.trtc.widget.videolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Video cell for one TRTC user: a TXCloudVideoView filling the cell, with a bottom control bar,
 * an audio volume bar and a network quality icon over it. When moveable, the cell can be dragged
 * with a finger and stays inside its parent.
 */
public class TRTCVideoLayout extends RelativeLayout {
    private TXCloudVideoView mVideoView;
    private LinearLayout mBottomController;
    private ProgressBar mAudioVolumeProgressBar;
    private ImageView mNetworkQuality;

    /**
     * Off by default, so touches get RelativeLayout's normal handling until setMoveable(true) is
     * called.
     */
    private boolean mMoveable = false;
    // Finger position and cell position when the drag started
    private float mDownRawX;
    private float mDownRawY;
    private float mDownX;
    private float mDownY;

    public TRTCVideoLayout(Context context) {
        super(context);
        initView(context);
    }

    public TRTCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mVideoView = new TXCloudVideoView(context);
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mNetworkQuality = new ImageView(context);
        LayoutParams qualityParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        qualityParams.addRule(ALIGN_PARENT_TOP);
        qualityParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mNetworkQuality, qualityParams);

        mBottomController = new LinearLayout(context);
        // An id is needed because the volume bar's ABOVE rule refers to the bottom bar by id.
        mBottomController.setId(View.generateViewId());
        LayoutParams bottomParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomController, bottomParams);

        // Volume 0-100, just above the control bar
        mAudioVolumeProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mAudioVolumeProgressBar.setMax(100);
        LayoutParams volumeParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        volumeParams.addRule(ABOVE, mBottomController.getId());
        addView(mAudioVolumeProgressBar, volumeParams);
    }

    public TXCloudVideoView getVideoView() {
        return mVideoView;
    }

    public void setMoveable(boolean moveable) {
        mMoveable = moveable;
    }

    public void setBottomControllerVisibility(int visibility) {
        mBottomController.setVisibility(visibility);
    }

    public void setAudioVolumeProgressBarVisibility(int visibility) {
        mAudioVolumeProgressBar.setVisibility(visibility);
    }

    public void setNetworkQualityVisibility(int visibility) {
        mNetworkQuality.setVisibility(visibility);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mMoveable) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen and do not shift as the view moves,
                // unlike event.getX().
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownX = getX();
                mDownY = getY();
                // Returning true on DOWN claims the gesture, so the MOVE events that follow keep
                // arriving here.
                return true;
            case MotionEvent.ACTION_MOVE:
                View parent = (View) getParent();
                // The new position is the start position plus the finger's total travel: a cell
                // that started at x 100, with the finger moving from raw 300 to 350, goes to 150.
                float x = mDownX + event.getRawX() - mDownRawX;
                float y = mDownY + event.getRawY() - mDownRawY;
                // Kept inside the parent: 0 to parent size minus own size
                if (parent != null) {
                    // With a parent 1080 wide and a cell 300 wide, x is held to 0..780. If the
                    // cell is wider than its parent, the max with 0 wins and x is 0.
                    x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
                    y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
                }
                setX(x);
                setY(y);
                return true;
            default:
                // UP, CANCEL and all other actions are consumed without moving the cell, so the
                // last setX/setY stays.
                return true;
        }
    }
}
