/*
 * Shows one enrolled course package on the mine page: its cover, title, the course to take next
 * and the watched percentage. Text fallbacks cover a package with no study record yet.
 */
package com.qx.edu.online.presenter.adapter.main.mine.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.common.util.image.ImageUtil;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.model.bean.course.Package;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.iview.main.mine.IMineView;

/**
 * 我的课程列表项
 */
public class MyCourseViewHolder extends RecyclerView.ViewHolder {
    private UserInteractor mInteractor;
    private IMineView mView;

    private SimpleDraweeView mCover;
    private TextView mPackageName;
    private TextView mNextCourse;
    private TextView mProgress;

    public MyCourseViewHolder(View itemView, IMineView view, UserInteractor interactor) {
        super(itemView);
        this.mView = view;
        this.mInteractor = interactor;
        mCover = itemView.findViewById(R.id.img_cover);
        mPackageName = itemView.findViewById(R.id.txt_package_name);
        mNextCourse = itemView.findViewById(R.id.txt_next_course);
        mProgress = itemView.findViewById(R.id.txt_study_progress);
    }

    public void bindData(Package pack) {
        ImageUtil.setImageUrlForSimpleDraweeView(pack.getCover(), mCover);
        mPackageName.setText(pack.getTitle());
        // When StringUtil.isNullString reports no course title, the row shows a not-yet-started
        // message instead.
        mNextCourse.setText(StringUtil.isNullString(pack.getCourseTitle()) ? "还没有开始学习" : pack.getCourseTitle());
        // The percentage text is the watched value plus a percent sign. For example, "45" gives
        // "45%", and a value that isNullString rejects gives "0%".
        mProgress.setText(new StringBuilder().append(StringUtil.isNullString(pack.getWatchedPercent()) ? "0" : pack.getWatchedPercent()).append("%").toString());
    }
}
