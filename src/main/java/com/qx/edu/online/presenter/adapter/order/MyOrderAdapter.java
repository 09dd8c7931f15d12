/*
 * Shows a list of orders in a RecyclerView, appending each page handed to setData and turning taps
 * and long presses on a row into callbacks with the row's position. Each row is built by
 * MyOrderViewHolder, which receives the same view and interactor this adapter was built with. The
 * backing list is created lazily, so getItemCount reports 0 until data arrives.
 */
package com.qx.edu.online.presenter.adapter.order;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.model.bean.system.Order;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.order.holder.MyOrderViewHolder;
import com.qx.edu.online.presenter.iview.order.IMyOrderView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 我的订单 - 列表适配器
 */
public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MyCourseAdapter";

    private IMyOrderView mView;
    private UserInteractor mInteractor;

    /**
     * Null until setData or getList first runs; getItemCount treats null as empty, but getItem
     * needs the list to exist.
     */
    private List<Order> mList;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public MyOrderAdapter(IMyOrderView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    public List<Order> getList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    /**
     * Appends to the rows already shown rather than replacing them, so a refresh must call clear
     * first; the list passed in must not be null.
     */
    public void setData(List<Order> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the rows without notifying the RecyclerView; the caller must call
     * notifyDataSetChanged, as the ViewPager adapter does when it reloads page 1.
     */
    public void clear() {
        if (mList != null) {
            mList.clear();
        }
    }

    public Order getItem(int position) {
        return mList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so its layout params are set by hand to make it fill
        // the width and wrap its height.
        View view =View.inflate(mView.getActivity(), R.layout.item_my_order, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new MyOrderViewHolder(view, mView, mInteractor);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LogUtils.d(TAG, mList.get(position).toString());
        final MyOrderViewHolder viewHolder = (MyOrderViewHolder) holder;
        viewHolder.bindData(mList.get(position));

        // After a click, further clicks within 500 ms are dropped; the listener receives the
        // position fixed when this row was bound.
        RxView.clicks(viewHolder.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                    }
                });

        RxView.longClicks(viewHolder.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (mOnItemLongClickListener != null) {
                        mOnItemLongClickListener.onItemLongClick(viewHolder.itemView, position);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    interface OnItemLongClickListener {
        void onItemLongClick(View view, int pos);
    }
}
