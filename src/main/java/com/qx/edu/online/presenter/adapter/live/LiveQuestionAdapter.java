/*
 * Shows live-class comments in a RecyclerView, mixing plain questions with teacher-answered
 * entries. Items arrive through addData, setData or remove, and each of these redraws the whole
 * list. A comment's isReply value is used as its view type: type 2 gets the answer layout and any
 * other value gets the question layout. Both holder kinds share the context and interactor given
 * to the constructor. Row taps are throttled and passed to an optional listener.
 */
package com.qx.edu.online.presenter.adapter.live;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "LiveQuestionAdapter";
    /**
     * Created lazily by addData, getList or setData. While it is null, getItemCount reports zero
     * rows.
     */
    private List<Comment> mList;
    private Context mContext;

    private OnItemClickListener mOnItemClickListener; // 点击监听事件


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the tapped row view and the adapter position captured when that row was last bound.
     */
    interface OnItemClickListener{
        void onItemClick(View view, int pos);
    }

    private UserInteractor mInteractor;

    public LiveQuestionAdapter(Context context, UserInteractor interactor){
        this.mContext = context;
        this.mInteractor = interactor;
    }

    /**
     * Appends without the duplicate check that setData applies.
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
     * Hands out the backing list itself, so edits made through it appear only after the caller
     * notifies the adapter.
     */
    public List<Comment> getList(){
        if (mList == null){
            mList = new ArrayList<>();
        }
        return mList;
    }

    /**
     * Merges rather than replaces. Each incoming comment is appended only when no existing entry
     * matches it. Entries added earlier in the same call are compared too, so duplicates within
     * data collapse. For null data the list is created, but no notify happens.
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
                // A type-2 comment matches only a type-2 entry with the same id and the same
                // first-reply id. So the same question with a different first answer is added
                // again. Any other type matches on id alone, against entries of every type.
                if (o.getIsReply() == 2){
                    if (entity.getIsReply() == 2) {
                        // Both entries need at least one reply here, because get(0) is read on
                        // each.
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
     * Does not notify, so the RecyclerView keeps showing old rows until the caller triggers a
     * refresh.
     */
    public void clear(){
        if (mList != null){
            mList.clear();
        }
    }

    /**
     * Returns null for an out-of-range index. The list must already exist, because mList.size() is
     * read directly.
     */
    public Comment getItem(int index){
        if (index >= 0 && index < mList.size()){
            return mList.get(index);
        }
        return null;

    }

    @Override
    public int getItemViewType(int position) {
        // The raw isReply value becomes the view type, for example 2 for a teacher answer.
        return mList.get(position).getIsReply();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType != 2){ // 不是老师回复
            View view_question = View.inflate(mContext, R.layout.item_live_question, null);
            // Inflating with a null parent drops the layout's root params, so full-width,
            // wrap-content params are set by hand.
            view_question.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new LiveQuestionViewHolder(view_question, mContext, mInteractor);
        }else {
            View view_answer = View.inflate(mContext, R.layout.item_live_answer, null);
            view_answer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new LiveAnswerViewHolder(view_answer, mContext, mInteractor);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveAnswerViewHolder){
            // An answer entry with no replies is left unbound and gets no click subscription. A
            // recycled holder then keeps whatever it showed before.
            if (mList.get(position).getReplyList().size() <=0 ){

                return;
            }
            ((LiveAnswerViewHolder) holder).bindData(mList.get(position));

        }else {
            ((LiveQuestionViewHolder) holder).bindData(mList.get(position));
        }


        //点击回调
        RxView.clicks(holder.itemView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // A fresh click subscription is made on every bind. throttleFirst keeps the
                    // first tap and drops further taps within 500 ms.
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
