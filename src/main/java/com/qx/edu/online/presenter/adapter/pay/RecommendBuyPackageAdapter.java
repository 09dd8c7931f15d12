/*
 * Lists recommended packages that the user can add to a purchase by toggling each row on and off.
 * Each tap flips the row's radio button, adds or removes the package id in mSelectId, moves
 * mTotalPrice by the package price, and then notifies the item listener, so the screen can read
 * getTotalPrice and getSelectId. Both values live only in this adapter and change only through
 * taps.
 */
package com.qx.edu.online.presenter.adapter.pay;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.common.util.math.MathHelper;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.pay.holder.RecommendBuyPackageViewHolder;
import com.qx.edu.online.presenter.iview.pay.IBuyView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RecommendBuyPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "RecommendBuyPackageAdapter";

    // 总价格
    private double mTotalPrice = 0;
    // 选择的商品列表
    private Set<Integer> mSelectId = new HashSet<>();

    private IBuyView mView;

    private List<Package> mList;

    private UserInteractor mInteractor;

    public RecommendBuyPackageAdapter(IBuyView iBuyView, UserInteractor interactor) {
        mView = iBuyView;
        mInteractor = interactor;
    }

    // 点击选择事件
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Creates the backing list on first use, so callers always get a non-null list that they can
     * change directly.
     */
    public List<Package> getList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    /**
     * Appends to the existing rows rather than replacing them. Call clear first to show a fresh
     * set.
     */
    public void setData(List<Package> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying the RecyclerView; a following setData refreshes the rows.
     * The selection and the total are kept.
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Because the row is inflated without a parent, it gets no layout params, so they are set
        // here to span the full width and wrap the height.
        View view = View.inflate(mView.getActivity(), R.layout.item_buy, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecommendBuyPackageViewHolder(view, mInteractor);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Package pack = mList.get(i);
        RecommendBuyPackageViewHolder holder = (RecommendBuyPackageViewHolder) viewHolder;
        holder.bindData(pack);
        // Nothing changes unless an item listener is set. Without a listener, the radio button,
        // the selection and the total all stay as they are.
        RxView.clicks(holder.itemView)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(event -> {
                    if (mOnItemClickListener != null) {
                        holder.getSelect().setChecked(!holder.getSelect().isChecked());

                        if (holder.getSelect().isChecked()) {
                            // Checking adds the id and the price to the total through MathHelper.
                            // Unchecking removes the id and takes off the same price, so selecting
                            // and then deselecting a package brings the total back to its earlier
                            // value.
                            mSelectId.add(pack.getId());
                            mTotalPrice = MathHelper.add(mTotalPrice, pack.getMoneyPrice()).doubleValue();
                        } else {
                            mSelectId.remove((Integer) pack.getId());
                            mTotalPrice = MathHelper.sub(mTotalPrice, pack.getMoneyPrice()).doubleValue();
                        }

                        // The position passed is the one captured when this row was bound.
                        mOnItemClickListener.onItemClick(holder.itemView, i);
                    }
                });
    }

    public double getTotalPrice() {
        return mTotalPrice;
    }

    public Set<Integer> getSelectId() {
        // The live set is returned, not a copy, so any change a caller makes also changes the
        // adapter's selection.
        return mSelectId;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
