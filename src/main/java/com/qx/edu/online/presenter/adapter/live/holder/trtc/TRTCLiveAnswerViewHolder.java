/*
 * Shows one answered question in a list row. The constructor looks up the five views once.
 * bindData fills the asker's name and question from a Comment, and the teacher's name and answer
 * from that comment's first Reply.
 */
package com.qx.edu.online.presenter.adapter.live.holder.trtc;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.model.bean.course.Comment;
import com.qx.edu.online.model.bean.course.Reply;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.iview.live.ITRTCLiveView;

public class TRTCLiveAnswerViewHolder extends RecyclerView.ViewHolder {

  private ITRTCLiveView mView;
  private UserInteractor mInteractor;
  private SimpleDraweeView mLabel;
  private TextView mTeacherName;
  private TextView mSutdentName;
  private TextView mQuestionContent;
  private TextView mAnswerContent;

  public TRTCLiveAnswerViewHolder(View itemView, ITRTCLiveView mView,
      UserInteractor mInteractor) {
    super(itemView);
    this.mView = mView;
    this.mInteractor = mInteractor;

    mLabel = itemView.findViewById(R.id.icon_label);
    mTeacherName = itemView.findViewById(R.id.txt_teacher_name);
    mSutdentName = itemView.findViewById(R.id.txt_user_name);
    mQuestionContent = itemView.findViewById(R.id.txt_question_content);
    mAnswerContent = itemView.findViewById(R.id.txt_answer_content);
  }


  public void bindData(Comment comment) {
    // Each name gets a trailing colon so that the row reads as "name: text".
    mSutdentName.setText(comment.getNickName() + ":");
    mQuestionContent.setText(comment.getContent());
    // Only the first reply is shown. The comment must carry at least one reply, because get(0) on
    // an empty list throws.
    Reply reply = comment.getReplyList().get(0);
    mTeacherName.setText(reply.getTeacherName() + ":");
    mAnswerContent.setText(reply.getContent());
  }
}
