/*
 * Shows live sessions in a RecyclerView. setData appends Live items to a list that is created on
 * first use. Each bind passes one item to HomeLiveViewHolder and wires a throttled click that
 * reports the row's position to the registered listener.
 */
package com.qx.edu.online.presenter.adapter.main.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.main.home.holder.HomeLiveViewHolder;
import com.qx.edu.online.presenter.iview.main.home.IHomeView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 直播列表rv adapter
 */

public class HomeLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final String TAG = "HomeLiveAdapter";
  private UserInteractor mInteractor;
  /**
   * Null until the first setData. getItemCount treats null as 0 rows.
   */
  private List<Live> mList;
  private IHomeView mView;
  private OnItemClickListener mOnItemClickListener;

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  public HomeLiveAdapter(IHomeView mView, UserInteractor mInteractor) {
    this.mView = mView;
    this.mInteractor = mInteractor;
  }

  /**
   * Appends rather than replaces. To refresh, call clear first.
   */
  public void setData(List<Live> list) {
    if (mList == null) {
      mList = new ArrayList<>();
    }
    mList.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * Does not notify the RecyclerView. The caller must call notifyDataSetChanged afterwards.
   */
  public void clear() {
    if (mList != null) {
      mList.clear();
    }
  }

  /**
   * Throws if pos is out of range, or if no data has been set yet.
   */
  public Live getItem(int pos) {
    return mList.get(pos);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The view is inflated without a parent, so its width is set to match the parent explicitly.
    View itemView = View.inflate(mView.getActivity(), R.layout.item_home_live, null);
    itemView.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return new HomeLiveViewHolder(itemView, mView, mInteractor);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    HomeLiveViewHolder homeLiveViewHolder = (HomeLiveViewHolder) holder;
    homeLiveViewHolder.bindData(mList.get(position));
    // Taps within 500 ms of the first one are dropped, so a double tap fires once. The position is
    // the one captured at this bind.
    RxView.clicks(homeLiveViewHolder.itemView).throttleFirst(
        500L, TimeUnit.MILLISECONDS)
        .subscribe((view) -> {
              if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(homeLiveViewHolder.itemView, position);
              }
            }
        );

  }


  @Override
  public int getItemCount() {
    return mList == null ? 0 : mList.size();
  }

  public interface OnItemClickListener {

    void onItemClick(View view, int position);
  }

}
