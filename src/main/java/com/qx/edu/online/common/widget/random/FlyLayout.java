/*
 * Shows one group of tags at a time as randomly placed, sized and coloured TextViews. setData
 * stores the groups and resets the cursor. Each startAnimation advances it cyclically, clears the
 * old views, measures each new tag to pick a random spot where it fits, adds it with margins and
 * animates it in from the centre. Calls made before the first layout are retried by posting until
 * the view has a size.
 */
package com.qx.edu.online.common.widget.random;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

/**
 * 随机飞入标签云
 * <p>setData takes groups of tags. Each startAnimation() shows the next group: its tags are
 * placed at random spots inside the layout with random size and colour, and fly in from the
 * centre while fading in.
 */
public class FlyLayout extends FrameLayout {

    /**
     * One is picked at random per tag.
     */
    private static final int[] COLORS = {0xff28b28b, 0xff4a90e2, 0xfff5a623, 0xffe2574c, 0xff9b59b6, 0xff333333};
    private static final long DURATION = 800;

    private final Random mRandom = new Random();
    private List[] mData;
    /**
     * Index of the group on screen; -1 so the first call shows group 0.
     */
    private int mGroup = -1;

    public FlyLayout(Context context) {
        super(context);
    }

    public FlyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List[] data) {
        mData = data;
        // The next startAnimation starts again from the first group.
        mGroup = -1;
    }

    /**
     * Shows the next group of tags (the first on the first call). Waits for layout when the view
     * has no size yet.
     */
    public void startAnimation() {
        if (mData == null || mData.length == 0) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            // Retries after the next layout pass, and keeps posting while the view has no size.
            post(this::startAnimation);
            return;
        }
        // Wraps around: with 3 groups the order is 0, 1, 2, 0, and so on.
        mGroup = (mGroup + 1) % mData.length;
        removeAllViews();
        List tags = mData[mGroup];
        // A null group leaves the layout empty until the next call.
        if (tags == null) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        for (Object tag : tags) {
            TextView textView = new TextView(getContext());
            textView.setText(String.valueOf(tag));
            // nextInt(7) gives 0 to 6, so text sizes run from 12 to 18sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 + mRandom.nextInt(7));
            textView.setTextColor(COLORS[mRandom.nextInt(COLORS.length)]);
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setSingleLine(true);
            // Measured before adding, so its size is known for placement.
            textView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            // max(1, ...) keeps the nextInt bound positive when a tag fills the width. A 300px
            // area and a 120px tag give x from 0 to 179 past the padding.
            int x = getPaddingLeft() + mRandom.nextInt(Math.max(1, width - textView.getMeasuredWidth()));
            int y = getPaddingTop() + mRandom.nextInt(Math.max(1, height - textView.getMeasuredHeight()));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            params.leftMargin = x;
            params.topMargin = y;
            addView(textView, params);
            // These are the offsets from the tag's spot to the layout centre, so each tag starts
            // there.
            flyIn(textView, getWidth() / 2f - x, getHeight() / 2f - y);
        }
    }

    private void flyIn(View view, float fromX, float fromY) {
        // true makes the three animations share one interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(fromX, 0, fromY, 0));
        // Scales about the view's top-left corner, the default pivot.
        set.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(DURATION);
        view.startAnimation(set);
    }
}
