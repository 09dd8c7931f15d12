/*
 * Draws all four compound drawables of a text view at one shared pixel size. setBounds stores the
 * size, then passes the current drawables back through the overridden intrinsic-bounds setter.
 * That setter stretches each non-null drawable to the stored size, but while either dimension is
 * zero or negative it keeps each drawable's own size.
 */
package com.qx.edu.online.common.widget.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose compound drawables are drawn at a fixed size (setBounds, px) instead of their
 * own. Set the size before the drawables.
 */
public class DrawableTextView extends AppCompatTextView {

    /**
     * Both stay 0 until setBounds runs, so drawables set before then keep their intrinsic size
     * until setBounds re-applies them.
     */
    private int mDrawableWidth;
    private int mDrawableHeight;

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBounds(int width, int height) {
        mDrawableWidth = width;
        mDrawableHeight = height;
        // getCompoundDrawables returns left, top, right, bottom in that order, matching the four
        // arguments below.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // 未设置尺寸时按原大小
        if (mDrawableWidth <= 0 || mDrawableHeight <= 0) {
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
            return;
        }
        // A null slot is skipped, so an empty side stays empty.
        for (Drawable drawable : new Drawable[]{left, top, right, bottom}) {
            if (drawable != null) {
                drawable.setBounds(0, 0, mDrawableWidth, mDrawableHeight);
            }
        }
        // setCompoundDrawables keeps the bounds just assigned instead of resetting them. For
        // example, after setBounds(40, 40) a 64x64 icon is drawn 40x40.
        setCompoundDrawables(left, top, right, bottom);
    }
}
