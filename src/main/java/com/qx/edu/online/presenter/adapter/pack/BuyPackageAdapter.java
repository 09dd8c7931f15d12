/*
 * Lists packages for purchase, appending each list passed to setData and building rows with
 * BuyPackageViewHolder. A tap on a row and a tap on its buy button both go to one listener, which
 * gets the row's bind-time position and the package id so the caller can tell which package was
 * chosen.
 */
package com.qx.edu.online.presenter.adapter.pack;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.pack.holder.BuyPackageViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 购买套餐 - 列表适配器
 */
public class BuyPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "RecommendBuyPackageAdapter";

    private Activity mActivity;
    private UserInteractor mInteractor;

    private List<Package> mList;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public BuyPackageAdapter(Activity activity, UserInteractor interactor) {
        mActivity = activity;
        mInteractor = interactor;
    }

    /**
     * Appends, so callers clear first to replace the list; a null list is not accepted here,
     * unlike the package info adapters, which treat it as empty.
     */
    public void setData(List<Package> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the RecyclerView; follow with setData or notifyDataSetChanged.
     */
    public void clear() {
        if (mList != null) {
            mList.clear();
        }
    }

    public Package getItem(int position) {
        return mList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =View.inflate(mActivity, R.layout.item_buy_package, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new BuyPackageViewHolder(view, mInteractor);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Kept final so both click handlers below report this row's package id.
        final Package pack = mList.get(position);
        final BuyPackageViewHolder viewHolder = (BuyPackageViewHolder) holder;
        viewHolder.bindData(pack);

        RxView.clicks(viewHolder.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(viewHolder.itemView, position, pack.getId());
                    }
                });

        // The buy button's callback is set on the holder and forwarded to onBuyBtnClick, with no
        // throttle of its own here.
        viewHolder.setOnBuyBtnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onBuyBtnClick(view, position, pack.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Implemented by the screen; with no listener set, both kinds of click do nothing.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos, int packageId);
        void onBuyBtnClick(View view, int pos, int packageId);
    }
}
