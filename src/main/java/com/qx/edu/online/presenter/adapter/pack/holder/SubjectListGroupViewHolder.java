/*
 * Shows one course as a group row of the subject list, with a radio button that mirrors whether
 * the group is expanded.
 */
package com.qx.edu.online.presenter.adapter.pack.holder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.model.bean.course.Course;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;

public class SubjectListGroupViewHolder extends RecyclerView.ViewHolder {

    private TextView mTitle;
    private RadioButton mSelect;
    /**
     * The state is kept in the holder so that a later bindData re-applies the last expansion state
     * to the radio button.
     */
    private boolean isExpanded;

    private UserInteractor mInteractor;

    public SubjectListGroupViewHolder(View itemView, UserInteractor interactor) {
        super(itemView);
        mInteractor = interactor;

        mTitle = itemView.findViewById(R.id.txt_title);
        mSelect = itemView.findViewById(R.id.rb_select);
    }

    public void bindData(Course course) {
        mTitle.setText(course.getTitle());
        mSelect.setChecked(isExpanded);
    }

    /**
     * Stores the state and updates the radio button at once, so it can be called before or after
     * bindData.
     */
    public void isExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
        mSelect.setChecked(isExpanded);
    }
}
