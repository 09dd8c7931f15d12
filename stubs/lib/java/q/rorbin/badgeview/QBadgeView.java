// Stand-in for BadgeView 1.x QBadgeView (q.rorbin, not served here): draws a number badge over a target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The badge lives in the overlay of the target's parent, laid over the target's bounds, so the
 * target keeps its place in its layout. A target carries one badge: binding a new badge to it
 * removes the one bound before.
 */
public class QBadgeView extends View implements Badge {

    private static final Map<View, QBadgeView> sBound = new WeakHashMap<>();

    private View mTarget;
    private ViewGroup mHost;
    private final View.OnLayoutChangeListener mFollowTarget =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> followTarget();

    private int mNumber;
    private String mText = "";
    private float mPadding;
    private int mBackgroundColor = 0xFFE84E40;
    private int mGravity = Gravity.END | Gravity.TOP;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mContainer = new Rect();
    private final Rect mBadgeBounds = new Rect();

    public QBadgeView(Context context) {
        super(context);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
    }

    /**
     * The library instead swaps the target for a container holding target and badge in the parent;
     * this stub leaves the hierarchy as it is.
     */
    public Badge bindTarget(View target) {
        unbind();
        QBadgeView previous = sBound.get(target);
        if (previous != null) {
            previous.unbind();
        }
        if (!(target.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("The badge target must have a parent");
        }
        mTarget = target;
        mHost = (ViewGroup) target.getParent();
        sBound.put(target, this);
        mHost.getOverlay().add(this);
        target.addOnLayoutChangeListener(mFollowTarget);
        followTarget();
        return this;
    }

    private void unbind() {
        if (mTarget == null) {
            return;
        }
        mTarget.removeOnLayoutChangeListener(mFollowTarget);
        mHost.getOverlay().remove(this);
        sBound.remove(mTarget);
        mTarget = null;
        mHost = null;
    }

    private void followTarget() {
        if (mTarget != null) {
            layout(mTarget.getLeft(), mTarget.getTop(), mTarget.getRight(), mTarget.getBottom());
            invalidate();
        }
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mNumber = badgeNum;
        mText = badgeNum > 99 ? "99+" : badgeNum > 0 ? String.valueOf(badgeNum) : "";
        setContentDescription(mText);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding,
                getResources().getDisplayMetrics()) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundColor = color;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        invalidate();
        return this;
    }

    /**
     * There is no drag-to-dismiss, which the library offers through setOnDragStateChangedListener.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mNumber == 0 || mTarget == null || !mTarget.isShown()) {
            return;
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        int height = (int) (textHeight + 2 * mPadding);
        int width = mNumber < 0 ? height / 2 : Math.max(height, (int) (mTextPaint.measureText(mText) + 2 * mPadding));
        if (mNumber < 0) {
            height = width;
        }
        mContainer.set(0, 0, getWidth(), getHeight());
        Gravity.apply(mGravity, width, height, mContainer, mBadgeBounds, getLayoutDirection());
        mBackgroundPaint.setColor(mBackgroundColor);
        canvas.drawRoundRect(new RectF(mBadgeBounds), height / 2f, height / 2f, mBackgroundPaint);
        if (mNumber > 0) {
            float baseline = mBadgeBounds.exactCenterY() - (fm.descent + fm.ascent) / 2;
            canvas.drawText(mText, mBadgeBounds.exactCenterX(), baseline, mTextPaint);
        }
    }
}
