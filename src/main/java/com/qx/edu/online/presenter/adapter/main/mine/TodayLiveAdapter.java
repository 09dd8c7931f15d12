/*
 * Adapter for today's live classes on the mine page. Pages of Live items are appended via setData,
 * and each is bound into a TodayLiveViewHolder. Clicking a row reports its position and the live's
 * id to an optional OnItemClickListener. Until the first setData the backing list is null and the
 * count is 0.
 */
package com.qx.edu.online.presenter.adapter.main.mine;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.main.mine.holder.TodayLiveViewHolder;
import com.qx.edu.online.presenter.iview.main.mine.IMineView;

import java.util.ArrayList;
import java.util.List;

public class TodayLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "TodayLiveAdapter";
    // 视图层View
    private IMineView mView;
    // 数据model
    private UserInteractor mInteractor;
    // 数据list
    private List<Live> mList;
    // item点击
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public TodayLiveAdapter(IMineView view, UserInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
    }

    /**
     * 追加数据集到 Adapter
     *
     * @param list
     */
    public void setData(List<Live> list) {
        // Appends to the items already held, so clear must be called first to replace them.
        if (mList == null)
            mList = new ArrayList<>();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter. The visible refresh comes from the following setData call.
     */
    public void clear() {
        if (mList != null) {
            mList.clear();
        }
    }

    /**
     * Throws if called before any setData or with an out-of-range position.
     */
    public Live getItem(int position) {
        return mList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent passed, the XML root's layout params are dropped. The params set next
        // give full width and content height.
        View rootView = View.inflate(mView.getActivity(), R.layout.item_today_live, null);
        ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(rootLayoutParams);

        return new TodayLiveViewHolder(rootView, mView, mInteractor);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The Live is read once here, so the click handler uses the id of the item bound at this
        // position instead of looking it up again when clicked.
        final Live live = mList.get(position);
        TodayLiveViewHolder todayLiveViewHolder = (TodayLiveViewHolder) holder;
        todayLiveViewHolder.bindData(live);
        // 设置监听事件
        todayLiveViewHolder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position, live.getId());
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
        /**
         * id is the getId value of the Live bound to the clicked row.
         */
        void onItemClick(View v, int position, int id);
    }
}
