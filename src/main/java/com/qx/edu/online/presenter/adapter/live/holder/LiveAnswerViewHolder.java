/*
 * Fills a teacher-answer row: the student's nickname and question, then the teacher's name and
 * answer taken from the comment's first reply. The views are looked up once in the constructor and
 * reused on every bind.
 */
package com.qx.edu.online.presenter.adapter.live.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.model.bean.course.Comment;
import com.qx.edu.online.model.bean.course.Reply;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;

public class LiveAnswerViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private UserInteractor mInteractor;
    private SimpleDraweeView mLabel;
    private TextView mTeacherName, mSutdentName;
    private TextView mQuestionContent, mAnswerContent;

    public LiveAnswerViewHolder(@NonNull View itemView, Context context, UserInteractor interactor) {
        super(itemView);

        this.mContext = context;
        this.mInteractor = interactor;

        mLabel = (SimpleDraweeView) itemView.findViewById(R.id.icon_label);
        mTeacherName = (TextView) itemView.findViewById(R.id.txt_teacher_name);
        mSutdentName = (TextView) itemView.findViewById(R.id.txt_user_name);

        mQuestionContent = (TextView) itemView.findViewById(R.id.txt_question_content);
        mAnswerContent = (TextView) itemView.findViewById(R.id.txt_answer_content);
    }


    public void bindData(Comment comment){
        // Both names get a trailing colon, so a nickname X shows as "X:".
        mSutdentName.setText(comment.getNickName() + ":");
        mQuestionContent.setText(comment.getContent());

        // Only the first reply is shown. The reply list must be non-empty, which both adapters
        // check before calling bindData.
        Reply answer = comment.getReplyList().get(0);
        mTeacherName.setText(answer.getTeacherName() + ":");
        mAnswerContent.setText(answer.getContent());
    }
}
