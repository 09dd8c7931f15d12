// Stand-in for MagicIndicator's LinePagerIndicator (not served here): a line under the current title that follows page scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line is {@link #setLineWidth} wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    /**
     * The library also has MODE_WRAP_CONTENT (1); here 1, or any value but 2, draws as
     * MODE_MATCH_EDGE.
     */
    private int mMode = MODE_MATCH_EDGE;
    /**
     * Starts at 0, so MODE_EXACTLY draws nothing until setLineWidth; the library starts it at
     * 10dp.
     */
    private float mLineWidth;
    /**
     * Fixed at 3dp here; the library also offers setLineHeight, a round radius, offsets and
     * interpolators.
     */
    private final float mLineHeight;
    private List<Integer> mColors = new ArrayList<>(Arrays.asList(0xFF000000));
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mArgb = new ArgbEvaluator();
    private List<PositionData> mPositions = new ArrayList<>();
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        mMode = mode;
        update();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        update();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        update();
    }

    private float left(PositionData data) {
        return mMode == MODE_EXACTLY ? data.horizontalCenter() - mLineWidth / 2 : data.mLeft;
    }

    private float right(PositionData data) {
        return mMode == MODE_EXACTLY ? data.horizontalCenter() + mLineWidth / 2 : data.mRight;
    }

    private void update() {
        if (mPositions.isEmpty()) {
            invalidate();
            return;
        }
        int last = mPositions.size() - 1;
        PositionData current = mPositions.get(Math.min(mPosition, last));
        PositionData next = mPositions.get(Math.min(mPosition + 1, last));
        mLineRect.left = left(current) + (left(next) - left(current)) * mOffset;
        mLineRect.right = right(current) + (right(next) - right(current)) * mOffset;
        mLineRect.bottom = getHeight();
        mLineRect.top = getHeight() - mLineHeight;
        if (!mColors.isEmpty()) {
            int from = mColors.get(mPosition % mColors.size());
            int to = mColors.get((mPosition + 1) % mColors.size());
            mPaint.setColor((Integer) mArgb.evaluate(mOffset, from, to));
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mPositions.isEmpty()) {
            canvas.drawRect(mLineRect, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        update();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0;
        update();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
        update();
    }
}
