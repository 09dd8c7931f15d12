/*
 * Adapter for the "my courses" list on the mine page. Callers append pages of Package items with
 * setData, and each row is created as a MyCourseViewHolder and filled from the item at its
 * position. Row clicks go to an optional OnItemClickListener together with the bound position. The
 * backing list is created on the first setData, so the item count is 0 until then.
 */
package com.qx.edu.online.presenter.adapter.main.mine;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.main.mine.holder.MyCourseViewHolder;
import com.qx.edu.online.presenter.iview.main.mine.IMineView;

import java.util.ArrayList;
import java.util.List;

public class MyCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "MyCourseAdapter";
    // 视图层View
    private IMineView mView;
    // 数据model
    private UserInteractor mInteractor;
    // 数据list
    private List<Package> mList;
    // item点击
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public MyCourseAdapter(IMineView view, UserInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
    }

    /**
     * 追加数据集到 Adapter
     *
     * @param list
     */
    public void setData(List<Package> list) {
        // Appends rather than replaces, so paged loading keeps earlier items. Call clear first to
        // reload from scratch.
        if (mList == null)
            mList = new ArrayList<>();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying the RecyclerView. The display refreshes on the next
     * setData, which calls notifyDataSetChanged.
     */
    public void clear() {
        if (mList != null) {
            mList.clear();
        }
    }

    /**
     * Requires setData to have run and the position to be in range. Otherwise the null list or
     * mList.get throws.
     */
    public Package getItem(int position) {
        return mList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item XML's root layout params are not applied. The
        // explicit params below make each row full width and as tall as its content.
        View rootView = View.inflate(mView.getActivity(), R.layout.item_my_course, null);
        ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(rootLayoutParams);

        return new MyCourseViewHolder(rootView, mView, mInteractor);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyCourseViewHolder myCourseViewHolder = (MyCourseViewHolder) holder;
        myCourseViewHolder.bindData(mList.get(position));
        // 设置监听事件
        myCourseViewHolder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * adapter中item点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
