/*
 * Lists a package's live sessions, appending each list given to setData and binding rows with
 * PackageInfoLiveViewHolder. It inflates the same row layout as the course list but keeps no
 * selection. A throttled tap reports the row's bind-time position and that session's id to the
 * listener.
 */
package com.qx.edu.online.presenter.adapter.pack;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.pack.holder.PackageInfoLiveViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 套餐详情 - 直播列表适配器
 */
public class PackageInfoLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "PackageInfoLiveAdapter";

    private Activity mActivity;
    private UserInteractor mInteractor;

    private List<Live> mList;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public PackageInfoLiveAdapter(Activity activity, UserInteractor interactor) {
        mActivity = activity;
        mInteractor = interactor;
    }

    public void setData(List<Live> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // A null list appends nothing but the view is still told to refresh; a non-null list is
        // added after the current rows.
        mList.addAll(list == null ? new ArrayList<>() : list);
        notifyDataSetChanged();
    }

    /**
     * Does not notify; call notifyDataSetChanged or setData afterwards so the empty list shows.
     */
    public void clear() {
        if (mList != null) {
            mList.clear();
        }
    }

    /**
     * The position must be within the current list, and the list exists only after setData.
     */
    public Live getItem(int position) {
        return mList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =View.inflate(mActivity, R.layout.item_package_course, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new PackageInfoLiveViewHolder(view, mInteractor);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Live live = mList.get(position);
        final PackageInfoLiveViewHolder viewHolder = (PackageInfoLiveViewHolder) holder;
        viewHolder.bindData(live);
        // Repeat taps within 500 ms are dropped; the listener gets the id of the Live bound to
        // this row, not one looked up again by position.
        RxView.clicks(viewHolder.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(viewHolder.itemView, position, live.getId());
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        /**
         * liveId receives the id of the tapped Live.
         */
        void onItemClick(View view, int pos, int liveId);
    }
}
