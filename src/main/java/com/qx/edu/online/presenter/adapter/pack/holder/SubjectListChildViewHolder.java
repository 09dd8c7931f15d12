/*
 * Shows one subject as a child row of the subject list. bindData writes only the subject's title
 * into the row's text view.
 */
package com.qx.edu.online.presenter.adapter.pack.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.model.bean.course.Subject;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;

public class SubjectListChildViewHolder extends RecyclerView.ViewHolder {

    private TextView mTitle;

    private UserInteractor mInteractor;

    public SubjectListChildViewHolder(View itemView, UserInteractor interactor) {
        super(itemView);
        mInteractor = interactor;

        mTitle = itemView.findViewById(R.id.txt_title);
    }

    public void bindData(Subject subject) {
        mTitle.setText(subject.getTitle());
    }
}
