/*
 * Fills a plain question row with the commenter's nickname plus a colon and the comment text. The
 * two text views are found once in the constructor and rewritten on each bind.
 */
package com.qx.edu.online.presenter.adapter.live.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.model.bean.course.Comment;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;

public class LiveQuestionViewHolder extends RecyclerView.ViewHolder {


    private static final String TAG = "LiveQuestionViewHolder";
    private Context mContext;
    private UserInteractor mInteractor;
    private TextView mUserName, mContent;

    public LiveQuestionViewHolder(@NonNull View itemView, Context context, UserInteractor interactor) {
        super(itemView);

        this.mContext = context;
        this.mInteractor = interactor;

        mUserName = (TextView) itemView.findViewById(R.id.txt_user_name);
        mContent = (TextView) itemView.findViewById(R.id.txt_content);

    }


    /**
     * Used for every comment whose isReply is not 2. It sets both fields on every bind, so a
     * recycled row never keeps an earlier comment's text.
     */
    public void bindData(Comment comment){

        mUserName.setText(comment.getNickName() + ":");
        mContent.setText(comment.getContent());
    }
}
