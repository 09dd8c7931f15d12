/*
 * Feeds a RecyclerView with downloadable document entries. setData appends files to an internal
 * list and refreshes the view, and onCreateViewHolder inflates the item_download_video row and
 * passes the page view and interactor into a DocumentDownloadViewHolder. onBindViewHolder lets
 * that holder fill the row, then forwards throttled row taps to whichever listener was registered.
 * The list is created lazily, so the adapter reports zero rows until the first setData call.
 */
package com.qx.edu.online.presenter.adapter.download;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.model.bean.system.File;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.download.holder.DocumentDownloadViewHolder;
import com.qx.edu.online.presenter.iview.download.IDocumentDownloadView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 课程 文档下载 列表适配器
 */


public class DocumentDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "DocumentDownloadAdapter";
    /**
     * Stays null until setData runs, so getItem must not be called before then.
     */
    private List<File> mList;
    private IDocumentDownloadView mView;
    private OnItemClickListener mOnItemClickListener;
    private UserInteractor mInteractor;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    public DocumentDownloadAdapter(IDocumentDownloadView view, UserInteractor interactor){
        mView = view;
        mInteractor = interactor;
    }
    /**
     * Appends rather than replaces; to show a fresh list, call clear first and then this.
     */
    public void setData(List<File> list){
        if(mList == null){
            mList = new ArrayList<>();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * Only empties the list; the screen refreshes on the next setData call, through its
     * notifyDataSetChanged.
     */
    public void clear(){
        if(mList != null) {
            mList.clear();
        }
    }
    public File getItem(int position){
        return mList.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the page Activity as context and no parent, so the next line has to set
        // full-width layout params itself.
        View view = View.inflate(mView.getActivity(), R.layout.item_download_video, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DocumentDownloadViewHolder(view, mView, mInteractor);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DocumentDownloadViewHolder documentHolder = (DocumentDownloadViewHolder) holder;
        documentHolder.bindData(mList.get(position));
        // throttleFirst lets the first tap through and drops further taps for 500 ms, e.g. taps at
        // 0, 200 and 600 ms deliver the ones at 0 and 600.
        RxView.clicks(documentHolder.itemView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The listener is optional, and without one taps are ignored; the position
                        // passed is the one captured when this row was bound.
                        if(mOnItemClickListener != null){
                            mOnItemClickListener.onItemClick(documentHolder.itemView, position);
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
