/*
 * Backs the "my cache" list with CourseCache records. setData appends records to a lazily created
 * list, and getList exposes that same list to callers. Each row is an item_my_cache layout filled
 * by MyCacheViewHolder, which receives the page view and interactor. onBindViewHolder logs the
 * bound record, fills the row, and reports both throttled taps and throttled long presses to their
 * optional listeners along with the bound position.
 */
package com.qx.edu.online.presenter.adapter.download;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.common.greendao.cache.CourseCache;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.download.holder.MyCacheViewHolder;
import com.qx.edu.online.presenter.iview.download.IMyCacheView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 我的缓存 列表适配器
 */


public class MyCacheAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MyCacheAdapter";
    /**
     * Created lazily by getList or setData; until one of them runs, getItemCount reports zero and
     * getItem cannot be used.
     */
    private List<CourseCache> mList;
    private IMyCacheView mView;
    private MyCacheAdapter.OnItemClickListener mOnItemClickListener;
    private MyCacheAdapter.OnItemLongClickListener mOnItemLongClickListener;
    private UserInteractor mInteractor;

    public void setOnItemClickListener(MyCacheAdapter.OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }
    public void setOnItemLongClickListener(MyCacheAdapter.OnItemLongClickListener onItemLongClickListener){
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public MyCacheAdapter(IMyCacheView view, UserInteractor interactor){
        mView = view;
        mInteractor = interactor;
    }
    /**
     * Returns the adapter's own list rather than a copy, so callers editing it must call
     * notifyDataSetChanged themselves for the screen to follow.
     */
    public List<CourseCache> getList(){
        if(mList == null){
            mList = new ArrayList<>();
        }
        return mList;
    }

    /**
     * Appends to the current rows; pair with clear to replace the contents.
     */
    public void setData(List<CourseCache> list){
        if(mList == null){
            mList = new ArrayList<>();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Leaves the RecyclerView unnotified; the next setData's notifyDataSetChanged redraws.
     */
    public void clear(){
        if(mList != null) {
            mList.clear();
        }
    }
    public CourseCache getItem(int position){
        return mList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the next line forces full width and content height.
        View view = View.inflate(mView.getActivity(), R.layout.item_my_cache, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyCacheViewHolder(view, mView, mInteractor);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Logs every record as it is bound, so scrolling a long list writes one debug line per
        // visible row.
        LogUtils.d(TAG, mList.get(position).toString());
        final MyCacheViewHolder cacheHolder = (MyCacheViewHolder) holder;
        cacheHolder.bindData(mList.get(position));
        // Taps within 500 ms of a delivered tap are dropped, e.g. taps at 0 and 300 ms produce one
        // callback.
        RxView.clicks(cacheHolder.itemView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if(mOnItemClickListener != null){
                            mOnItemClickListener.onItemClick(cacheHolder.itemView, position);
                        }
                    }
                });
        // Long presses are throttled the same way and go to a separate listener, so a page can
        // handle both gestures independently.
        RxView.longClicks(cacheHolder.itemView).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // With no long-click listener registered, the press is ignored.
                if(mOnItemLongClickListener != null){
                    mOnItemLongClickListener.onItemLongClickListener(cacheHolder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
    public interface OnItemClickListener{
        void onItemClick(View view, int postion);
    }
    public interface OnItemLongClickListener{
        void onItemLongClickListener(View view, int position);
    }
}
