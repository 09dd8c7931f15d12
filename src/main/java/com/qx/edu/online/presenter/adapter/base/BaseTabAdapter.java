/*
 * ViewPager adapter with two pages, each a pull-to-refresh list whose RecyclerView adapter comes
 * from the subclass's createAdapter. When a page is instantiated, its adapter is stored by
 * position first. A TabLayout is then built, which reads that adapter, attaches it and immediately
 * starts loading. Loading is delegated to the subclass's load(TabLayout), which can read the page
 * number and position from the layout and mark the end of data with setNoMore. Pull-to-refresh
 * resets paging to the first page, and loading more advances it unless no more data is flagged.
 */
package com.qx.edu.online.presenter.adapter.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.qx.edu.online.common.util.density.DensityUtils;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.iview.base.IBaseView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseTabAdapter<V extends IBaseView> extends PagerAdapter {
    private static final String TAG = "BaseTabAdapter";
    protected V mView;
    protected UserInteractor mInteractor;
    private SparseArray<RecyclerView.Adapter> mAdapterList = new SparseArray<>();
    protected int space = DensityUtils.dp2px(10);
    public BaseTabAdapter(V view, UserInteractor interactor){
        this.mView = view;
        this.mInteractor = interactor;
    }

    /**
     * Returns null for a position whose page has not been instantiated yet.
     */
    public RecyclerView.Adapter getAdapter(int pos){
        return mAdapterList.get(pos);
    }
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // This must come before the TabLayout constructor, which reads this entry. In the other
        // order the page would get no adapter and loading would be skipped.
        mAdapterList.put(position,createAdapter(position));
        TabLayout tabLayout = new TabLayout(mView.getActivity(),position);
        container.addView(tabLayout);
        return tabLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only the view is removed. The stored adapter stays until the page is instantiated again
        // and replaces it.
        container.removeView((View) object);
    }

    public abstract RecyclerView.Adapter createAdapter(int pos);

    @Override
    public int getCount() {
        // Fixed at two pages whatever the subclass.
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The page object returned by instantiateItem is the TabLayout view itself.
        return view == o;
    }
    public class TopItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;
        public TopItemDecoration(int space){
           this.mSpace = space;
        }
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item, the first included, gets this gap above it. With the default, that is
            // the space value from DensityUtils.dp2px(10).
            outRect.top = mSpace;
        }
    }
    public class TabLayout extends RelativeLayout implements OnRefreshListener, OnLoadMoreListener {
        private SmartRefreshLayout mRefreshLayout;
        private RecyclerView mRecyclerView;
        private RadioGroup mRadioGroup;
        /**
         * page starts at 1 and is the page load() should fetch. pos is this layout's pager
         * position.
         */
        private int pos = 0,page = 1;
        private RecyclerView.Adapter mAdapter;
        private boolean noMore = false;
        public TabLayout(Context context,int position) {
            super(context);
            pos = position;
            View view = inflate(context, R.layout.layout_refresh_recycler_view,null);
            mAdapter = mAdapterList.get(position);
            mRefreshLayout = view.findViewById(R.id.refreshLayout);
            mRecyclerView = view.findViewById(R.id.recyclerview);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRadioGroup = view.findViewById(R.id.rg_btn);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(manager);
            RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            setLayoutParams(layoutParams);
            // The same params object goes on both this layout and the inflated child, so the list
            // fills the whole page.
            view.setLayoutParams(layoutParams);
            addView(view);
            mRecyclerView.addItemDecoration(new TopItemDecoration(space));
            mRefreshLayout.setOnRefreshListener(this);
            mRefreshLayout.setOnLoadMoreListener(this);
            if (mAdapter!=null)
                mRecyclerView.setAdapter(mAdapter);
            // Loading starts inside the constructor, so load() runs before this layout is added to
            // the container.
            initData();
        }

        public void initData(){
            // With no adapter for this position, both indicators are stopped so the refresh header
            // and footer do not keep spinning.
            if (mAdapter==null){
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.finishRefresh();
                return;
            }
            load(this);
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Example: after two load-mores page is 3, and a pull resets it to 1 before reloading.
            page = 1;
            initData();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Syncs the footer with the flag before deciding. When no more data is flagged, the
            // page number is left unchanged.
            mRefreshLayout.setNoMoreData(noMore);
            if (noMore){
                mRefreshLayout.finishLoadMore();
                return;
            }
            page++;
            initData();
        }

        public int getPos() {
            return pos;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public boolean isNoMore() {
            return noMore;
        }

        public void setNoMore(boolean noMore) {
            this.noMore = noMore;
            // Also updates the footer, so it shows the no-more-data state at once.
            mRefreshLayout.setNoMoreData(noMore);
        }

        public SmartRefreshLayout getRefreshLayout() {
            return mRefreshLayout;
        }

        public RecyclerView.Adapter getAdapter() {
            return mAdapter;
        }

        public RadioGroup getRadioGroup() {
            return mRadioGroup;
        }
    }

    public abstract void load(TabLayout mTabLayout);
}
