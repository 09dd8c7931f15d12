// Stand-in for ConvenientBanner 2.0.x (not served here): a ViewPager of holder-made pages with indicator dots, auto turning and item clicks.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page per item of the list given to {@link #setPages}; the pages are a snapshot of that
 * list, so the caller may clear it while waiting for new data. Turning wraps from the last page to
 * the first and pauses while a finger is down.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * This stub has only CENTER_HORIZONTAL; the library also offers ALIGN_PARENT_LEFT and
     * ALIGN_PARENT_RIGHT.
     */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final BannerViewPager mViewPager;
    private final LinearLayout mDots;
    private int[] mDotRes;
    private List<T> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private long mTurningTime;
    private boolean mTurning;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            int count = mData.size();
            if (mTurning && count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, mTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new BannerViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        mDots.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(mDots, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> data) {
        mData = new ArrayList<>(data);
        mViewPager.setAdapter(new BannerAdapter(holderCreator, mData));
        buildDots();
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        mDots.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** Turns to the next page every {@code autoTurningTime} ms until {@link #stopTurning()}. */
    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        mTurningTime = autoTurningTime;
        mTurning = true;
        postDelayed(mTurnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurnTask);
    }

    /** Two drawable resources: the dot of other pages, then the dot of the current page. */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        mDotRes = pageIndicatorId;
        buildDots();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mDots.getLayoutParams();
        if (align == PageIndicatorAlign.CENTER_HORIZONTAL) {
            lp.addRule(CENTER_HORIZONTAL);
        }
        mDots.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mItemClickListener = onItemClickListener;
        return this;
    }

    /** Whether a finger may swipe the pages. */
    public ConvenientBanner setManualPageable(boolean manualPageable) {
        mViewPager.mPageable = manualPageable;
        return this;
    }

    private void buildDots() {
        mDots.removeAllViews();
        if (mDotRes == null || mDotRes.length < 2) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(5), 0, dp(5), 0);
            mDots.addView(dot);
        }
        updateDots(mViewPager.getCurrentItem());
    }

    private void updateDots(int position) {
        if (mDotRes == null || mDotRes.length < 2) {
            return;
        }
        for (int i = 0; i < mDots.getChildCount(); i++) {
            ((ImageView) mDots.getChildAt(i)).setImageResource(i == position ? mDotRes[1] : mDotRes[0]);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (mTurning) {
                removeCallbacks(mTurnTask);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mTurning) {
                removeCallbacks(mTurnTask);
                postDelayed(mTurnTask, mTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTurning) {
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    /** A ViewPager whose swiping can be switched off. */
    private static class BannerViewPager extends ViewPager {
        boolean mPageable = true;

        BannerViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mPageable && super.onTouchEvent(ev);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        private final CBViewHolderCreator mCreator;
        private final List<T> mItems;

        BannerAdapter(CBViewHolderCreator creator, List<T> items) {
            mCreator = creator;
            mItems = items;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            Holder<T> holder = (Holder<T>) mCreator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, mItems.get(position));
            page.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
