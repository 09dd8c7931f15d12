/*
 * Lists a package's courses and marks one as selected. The selected position is stored here and
 * written as a true or false tag on each row before the holder binds it; a tap moves the
 * selection, rebinds every row so the old mark is cleared, then tells the listener the tapped
 * course's id.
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
import com.qx.edu.online.presenter.adapter.pack.holder.PackageInfoCourseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 套餐详情 - 课程列表适配器
 */
public class PackageInfoCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "PackageInfoCourseAdapter";

    private Activity mActivity;
    private UserInteractor mInteractor;

    private List<Live> mList;
    /**
     * Starts at 0, so the first row is selected before any tap; clear does not reset it.
     */
    private int mSelectedPos = 0;           // 当前选中项的位置

    private OnItemClickListener mOnItemClickListener;

    public PackageInfoCourseAdapter(Activity activity, UserInteractor interactor) {
        mActivity = activity;
        mInteractor = interactor;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setData(List<Live> list) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Null counts as an empty page, so it appends nothing but still refreshes the view.
        mList.addAll(list == null ? new ArrayList<>() : list);
        notifyDataSetChanged();
    }

    /**
     * Clears without notifying the RecyclerView.
     */
    public void clear() {
        if (mList != null) {
            mList.clear();
        }
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    public void setSelectedPos(int pos) {
        mSelectedPos = pos;
    }

    public Live getItem(int position) {
        return mList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =View.inflate(mActivity, R.layout.item_package_course, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new PackageInfoCourseViewHolder(view, mInteractor);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Live live = mList.get(position);
        final PackageInfoCourseViewHolder viewHolder = (PackageInfoCourseViewHolder) holder;

        // The tag is set before bindData, so the holder already carries this row's current
        // selection; reused holders always get it rewritten.
        if (position == mSelectedPos) {
            viewHolder.itemView.setTag(true);
        } else {
            viewHolder.itemView.setTag(false);
        }
        viewHolder.bindData(live);

        RxView.clicks(viewHolder.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // E.g. with row 0 selected, tapping row 2 stores 2 and rebinds all rows, so
                    // row 2 gets tag true and row 0 false.
                    setSelectedPos(position);
                    notifyDataSetChanged();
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
