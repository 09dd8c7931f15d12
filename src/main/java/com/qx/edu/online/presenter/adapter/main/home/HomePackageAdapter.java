/*
 * Shows packages in a RecyclerView, inflating rows with the Activity given at construction.
 * setData appends Package items to a list that is created on first use. Each bind passes one item
 * to HomePackageViewHolder and wires a throttled click that reports the row's position to the
 * registered listener.
 */
package com.qx.edu.online.presenter.adapter.main.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.main.home.holder.HomePackageViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 套餐列表adapter
 */

public class HomePackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private static final String TAG = "HomePackageAdapter";
  private UserInteractor mInteractor;
  /**
   * Null until the first setData. getItemCount returns 0 in that state.
   */
  private List<Package> mList;
  private Activity mActivity;
  private OnItemClickListener mOnItemClickListener;

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    mOnItemClickListener = onItemClickListener;
  }

  public HomePackageAdapter(Activity activity, UserInteractor mInteractor) {
    this.mActivity = activity;
    this.mInteractor = mInteractor;
  }

  /**
   * Appends to the existing rows. CourseViewPagerAdapter clears the list first when it loads page
   * 1.
   */
  public void setData(List<Package> list) {
    if (mList == null) {
      mList = new ArrayList<>();
    }
    mList.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * Empties the rows without notifying the RecyclerView. Callers follow it with
   * notifyDataSetChanged.
   */
  public void clear() {
    if (mList != null) {
      mList.clear();
    }
  }

  /**
   * Throws if pos is outside the current rows or if the list was never set. CourseViewPagerAdapter
   * checks the count before calling it from the tab-1 click.
   */
  public Package getItem(int pos) {
    return mList.get(pos);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with no parent, so the layout params are set here to fill the width and wrap the
    // height.
    View itemView = View.inflate(mActivity, R.layout.item_home_package, null);
    itemView.setLayoutParams(new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return new HomePackageViewHolder(itemView, mInteractor);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    HomePackageViewHolder viewHolder = (HomePackageViewHolder) holder;
    viewHolder.bindData(mList.get(position));
    // A click stream is subscribed on each bind. throttleFirst passes the first tap and drops the
    // others within 500 ms.
    RxView.clicks(viewHolder.itemView).throttleFirst(
        500L, TimeUnit.MILLISECONDS)
        .subscribe((view) -> {
              if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(viewHolder.itemView, position);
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
