/*
 * Lists Live sessions on the cache selection page. Each setData call adds sessions to a lazily
 * created list and refreshes the view. Rows use the shared item_download_video layout and are
 * filled by DownloadSelectViewHolder, which receives the page view and interactor. Taps on a row
 * are throttled and reported to the optional click listener with the row's bound position.
 */
package com.qx.edu.online.presenter.adapter.download;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.download.holder.DownloadSelectViewHolder;
import com.qx.edu.online.presenter.iview.download.IDownloadSelectView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 缓存选择页面 adapter
 */

public class DownloadSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "DownloadSelectAdapter";
    /**
     * Null until the first setData, which is why getItemCount guards it and getItem depends on
     * data having been set.
     */
    private List<Live> mList;
    private IDownloadSelectView mView;
    private OnItemClickListener mOnItemClickListener;
    private UserInteractor mInteractor;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    public DownloadSelectAdapter(IDownloadSelectView view, UserInteractor interactor){
        mView = view;
        mInteractor = interactor;
    }
    /**
     * Adds to whatever is already held, e.g. two calls with 3 and 2 sessions leave 5 rows unless
     * clear ran in between.
     */
    public void setData(List<Live> list){
        if(mList == null){
            mList = new ArrayList<>();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Does not notify the RecyclerView; the following setData triggers the redraw.
     */
    public void clear(){
        if(mList != null) {
            mList.clear();
        }
    }
    public Live getItem(int position){
        return mList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is given to inflate, so the row gets no layout params from the XML root and
        // the next line supplies match-parent width.
        View view = View.inflate(mView.getActivity(), R.layout.item_download_video, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DownloadSelectViewHolder(view, mView, mInteractor);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DownloadSelectViewHolder selectHolder = (DownloadSelectViewHolder) holder;
        selectHolder.bindData(mList.get(position));
        // Only the first tap in any 500 ms window reaches the listener, so a double tap opens one
        // item rather than two.
        RxView.clicks(selectHolder.itemView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Taps are silently dropped if setOnItemClickListener was never called.
                        if(mOnItemClickListener != null){
                            mOnItemClickListener.onItemClick(selectHolder.itemView, position);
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
}
