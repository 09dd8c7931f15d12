// Stand-in for MagicIndicator's ClipPagerTitleView (not served here): a title drawn in its text colour, with the selected part drawn over in the clip colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Implements only IPagerTitleView, not the library's IMeasurablePagerTitleView, so it reports no
 * content bounds.
 */
public class ClipPagerTitleView extends View implements IPagerTitleView {

    private String mText = "";
    private int mTextColor = 0xFF000000;
    private int mClipColor = 0xFFFFFFFF;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** How much of the width is drawn in the clip colour, and from which side. */
    private float mClipPercent;
    private boolean mClipFromLeft = true;

    public ClipPagerTitleView(Context context) {
        super(context);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        setContentDescription(mText);
        requestLayout();
        invalidate();
    }

    /** Size in pixels. */
    public void setTextSize(float textSize) {
        mPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        mClipColor = clipColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int width = (int) Math.ceil(mPaint.measureText(mText)) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = (getWidth() - mPaint.measureText(mText)) / 2;
        float y = (getHeight() - fm.descent - fm.ascent) / 2;
        mPaint.setColor(mTextColor);
        canvas.drawText(mText, x, y, mPaint);
        if (mClipPercent > 0) {
            canvas.save();
            float edge = getWidth() * (mClipFromLeft ? mClipPercent : 1 - mClipPercent);
            if (mClipFromLeft) {
                canvas.clipRect(0, 0, edge, getHeight());
            } else {
                canvas.clipRect(edge, 0, getWidth(), getHeight());
            }
            mPaint.setColor(mClipColor);
            canvas.drawText(mText, x, y, mPaint);
            canvas.restore();
        }
    }

    private void clip(float percent, boolean fromLeft) {
        mClipPercent = percent;
        mClipFromLeft = fromLeft;
        invalidate();
    }

    /**
     * In the library, onSelected and onDeselected of this view do nothing; here they also set the
     * selected state and fill or clear the clip at once.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
        clip(1, true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        clip(0, true);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        clip(1 - leavePercent, !leftToRight);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        clip(enterPercent, leftToRight);
    }
}
