/*
 * Lists downloadable files for the package info screen, one PackageInfoFileViewHolder per file,
 * with rows sharing the screen's view and interactor. A tap first asks for the storage read and
 * write permissions through an RxPermissions instance made from the screen's activity. Only when
 * both are granted is the listener told the tapped position; a denial ends the tap with no
 * callback.
 */
package com.qx.edu.online.presenter.adapter.pack;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.model.bean.system.File;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.pack.holder.PackageInfoFileViewHolder;
import com.qx.edu.online.presenter.iview.pack.IPackageInfoView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 下载资料列表适配器
 */
public class PackageInfoFileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "PackageInfoFileListAdapter";

    private IPackageInfoView mView;
    private UserInteractor mInteractor;

    private List<File> mList;

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private RxPermissions mRxPermissions;

    public PackageInfoFileListAdapter(IPackageInfoView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;

        // Built once here from the view's activity, so the view must already have an activity when
        // this adapter is constructed.
        mRxPermissions = new RxPermissions(mView.getActivity());
    }

    public void setData(List<File> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Appends after the current rows; a null list adds nothing but still notifies.
        mList.addAll(list == null ? new ArrayList<>() : list);
        notifyDataSetChanged();
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
        }
        // Unlike the other list adapters, clear notifies at once, so the list empties on screen
        // without waiting for a later setData.
        notifyDataSetChanged();
    }

    public File getItem(int position) {
        return mList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =View.inflate(mView.getActivity(), R.layout.item_package_desc_file, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new PackageInfoFileViewHolder(view, mView, mInteractor);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LogUtils.d(TAG, mList.get(position).toString());
        final PackageInfoFileViewHolder viewHolder = (PackageInfoFileViewHolder) holder;
        viewHolder.bindData(mList.get(position));

        // 点击时先申请存储权限，授权后再回调
        RxView.clicks(viewHolder.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // The request emits one value that is true only when every listed permission
                    // is granted; repeat taps within 500 ms start no second request.
                    mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    if (mOnItemClickListener != null) {
                                        // The position is the one captured when this row was
                                        // bound.
                                        mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                                    }
                                }
                            });
                });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
