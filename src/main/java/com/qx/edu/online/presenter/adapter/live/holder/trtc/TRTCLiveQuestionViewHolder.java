/*
 * Shows one unanswered question in a list row. The constructor finds the name and content views
 * once, and bindData writes the asker's nickname, followed by a colon, and the comment text into
 * them.
 */
package com.qx.edu.online.presenter.adapter.live.holder.trtc;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.model.bean.course.Comment;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.iview.live.ITRTCLiveView;

public class TRTCLiveQuestionViewHolder extends RecyclerView.ViewHolder {

  private static final String TAG = "TRTCLiveQuestionViewHolder";
  private ITRTCLiveView mView;
  private UserInteractor mInteractor;
  private TextView mUserName;
  private TextView mContent;

  public TRTCLiveQuestionViewHolder(View itemView, ITRTCLiveView mView,
      UserInteractor mInteractor) {
    super(itemView);
    this.mView = mView;
    this.mInteractor = mInteractor;
    mUserName = itemView.findViewById(R.id.txt_user_name);
    mContent = itemView.findViewById(R.id.txt_content);
  }


  /**
   * Unlike the answer row, this reads nothing from the reply list, so it also works for a comment
   * that has no replies.
   */
  public void bindData(Comment comment) {
    mUserName.setText(comment.getNickName() + ":");
    mContent.setText(comment.getContent());
  }
}
