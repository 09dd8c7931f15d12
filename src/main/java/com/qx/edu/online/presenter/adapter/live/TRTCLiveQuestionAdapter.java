/*
 * Lists live-class comments for the TRTC live screen. Question rows and teacher-answer rows share
 * one adapter, and the comment's isReply value picks the row type. Unlike the context-based
 * adapter, it takes a view interface and passes that to its holders, and it inflates rows from
 * that view's activity. Adding, removing and merging all redraw the whole list. Taps on a row are
 * throttled before reaching the optional listener.
 */
package com.qx.edu.online.presenter.adapter.live;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.model.bean.course.Comment;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.live.holder.LiveAnswerViewHolder;
import com.qx.edu.online.presenter.adapter.live.holder.LiveQuestionViewHolder;
import com.qx.edu.online.presenter.adapter.live.holder.trtc.TRTCLiveAnswerViewHolder;
import com.qx.edu.online.presenter.adapter.live.holder.trtc.TRTCLiveQuestionViewHolder;
import com.qx.edu.online.presenter.iview.live.ITRTCLiveView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TRTCLiveQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "TRTCLiveQuestionAdapter";
    /**
     * Stays null until addData, getList or setData first runs. getItemCount counts a null list as
     * empty.
     */
    private List<Comment> mList;
    private ITRTCLiveView mView;

    private OnItemClickListener mOnItemClickListener; // 点击监听事件


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The callback gets the row's view and the position that was bound into the click
     * subscription.
     */
    interface OnItemClickListener{
        void onItemClick(View view, int pos);
    }

    private UserInteractor mInteractor;

    public TRTCLiveQuestionAdapter(ITRTCLiveView view, UserInteractor interactor){
        this.mView = view;
        this.mInteractor = interactor;
    }

    /**
     * Adds the comment even when an equal entry is already present, unlike setData.
     */
    public void addData(Comment comment){
        if (mList == null){
            mList = new ArrayList<>();
        }

        mList.add(comment);
        notifyDataSetChanged();
    }

    /**
     * Removes by equals.
     */
    public void remove(Comment comment){
        if (mList == null) return;
        mList.remove(comment);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy. Changes made through it need a separate
     * notify to show.
     */
    public List<Comment> getList(){
        if (mList == null){
            mList = new ArrayList<>();
        }
        return mList;
    }

    /**
     * Appends only comments with no matching entry, checking earlier additions from the same call
     * as well. Given ids 5, 5, 7 of a non-2 type on an empty list, the result holds 5 and 7. When
     * data is null, the method returns without notifying.
     */
    public void setData(List<Comment> data){

        if (mList == null){
            mList = new ArrayList<>();
        }

        if (data == null){
            return;
        }

        for (Comment o : data) {
            boolean put = true;
            for (Comment entity : mList) {
                // Type-2 entries compare both the comment id and the id of the first reply, and
                // they match only other type-2 entries. Every other type compares the comment id
                // alone.
                if (o.getIsReply() == 2){
                    if (entity.getIsReply() == 2) {
                        // get(0) on both reply lists requires each type-2 entry to carry at least
                        // one reply.
                        if (o.getId() == entity.getId() && o.getReplyList().get(0).getId() == entity.getReplyList().get(0).getId()) {
                            put = false;
                            break;
                        }
                    }
                }else {
                    if (o.getId() == entity.getId()) {
                        put = false;
                        break;
                    }
                }
            }

            if (put){
                mList.add(o);
            }

        }

        LogUtils.e(TAG,mList.toString());
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying, leaving stale rows visible until the next refresh.
     */
    public void clear(){
        if (mList != null){
            mList.clear();
        }
    }

    /**
     * Gives null for an index out of range. The list must already exist, because its size is read
     * without a null check.
     */
    public Comment getItem(int index){
        if (index >= 0 && index < mList.size()){
            return mList.get(index);
        }
        return null;

    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the isReply number itself, which onCreateViewHolder compares against 2.
        return mList.get(position).getIsReply();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType != 2){ // 不是老师回复
            // The context comes from mView.getActivity() on every create, so the view must have an
            // activity at that time.
            View view_question = View.inflate(mView.getActivity(), R.layout.item_live_question, null);
            // Params are set by hand because inflating with no parent keeps none from the layout
            // root.
            view_question.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TRTCLiveQuestionViewHolder(view_question, mView, mInteractor);
        }else {
            View view_answer = View.inflate(mView.getActivity(), R.layout.item_live_answer, null);
            view_answer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TRTCLiveAnswerViewHolder(view_answer, mView, mInteractor);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The else branch casts to the question holder. That cast holds because onCreateViewHolder
        // creates only these two holder types.
        if (holder instanceof TRTCLiveAnswerViewHolder){
            // An answer with an empty reply list is skipped before the click subscription, so a
            // reused holder shows its old data.
            if (mList.get(position).getReplyList().size() <=0 ){

                return;
            }
            ((TRTCLiveAnswerViewHolder) holder).bindData(mList.get(position));

        }else {
            ((TRTCLiveQuestionViewHolder) holder).bindData(mList.get(position));
        }


        //点击回调
        RxView.clicks(holder.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Each bind adds another subscription. Taps within 500 ms of the first one are
                    // dropped.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return null == mList ? 0: mList.size();
    }
}
