/*
 * Binds one live-class entry of the home list into a recycled row: cover and teacher images,
 * title, teacher name, time range and student count. Each bindData call rebuilds the stacked
 * student-avatar row in the PileLayout from the live's list of icon URLs. When that list is null
 * or empty, the whole avatar container is hidden instead. The views are looked up once in the
 * constructor and reused across binds, and the host view supplies the Activity whose inflater
 * creates the avatar items.
 */
package com.qx.edu.online.presenter.adapter.main.home.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.common.util.image.ImageUtil;
import com.qx.edu.online.common.util.time.TimeUtils;
import com.qx.edu.online.common.widget.pile.PileLayout;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.iview.main.home.IHomeView;

import java.util.List;

/**
 * 直播课列表页面
 */
public class HomeLiveViewHolder extends RecyclerView.ViewHolder {
    private IHomeView mView;
    private SimpleDraweeView mIcon, mCover;//直播图片
    private TextView mTitle, mName, mTime, mUserCount;//直播标题、主讲人名字、开始时间、直播人数
    private LinearLayout mStudentsLayout;//直播人头像列表
    private List<String> mUsers;//直播人头像list
    private PileLayout mPileLayout;
    private UserInteractor mInteractor;

    public HomeLiveViewHolder(View itemView, IHomeView view, UserInteractor interactor) {
        super(itemView);
        this.mView = view;
        this.mInteractor = interactor;
        mIcon = itemView.findViewById(R.id.img_user_icon);
        mCover = itemView.findViewById(R.id.img_cover);
        mTitle = itemView.findViewById(R.id.txt_title);
        mName = itemView.findViewById(R.id.txt_user_name);
        mTime = itemView.findViewById(R.id.txt_time);
        mUserCount = itemView.findViewById(R.id.txt_student_count);
        mPileLayout = itemView.findViewById(R.id.pile_layout);
        mStudentsLayout = itemView.findViewById(R.id.ll_students);
    }

    public void bindData(Live live) {
        ImageUtil.setImageUrlForSimpleDraweeView(live.getCover(), mCover);
        ImageUtil.setImageUrlForIcon(live.getTeacherIcon(), mIcon);
        mTitle.setText(live.getTitle());
        mUsers = live.getStudentsIcon();
        int studentsNum = live.getStudentsNum();
        // The shown time is built by TimeUtils.makeTimeRange from the separate begin and end
        // strings rather than taken from a single field.
        mTime.setText(TimeUtils.makeTimeRange(live.getBeginTimeStr(), live.getEndTimeStr()));
        mUserCount.setText(String.valueOf(studentsNum));
        mName.setText(live.getTeacherName());
        //学生头像
        mPileLayout.removeAllViews();
        LayoutInflater mInflater = LayoutInflater.from(mView.getActivity());
        if (mUsers != null && mUsers.size() > 0) {
            // 复用的holder可能之前被隐藏过
            mStudentsLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < mUsers.size(); i++) {
                // attachToRoot is false, so the pile's layout params are applied but the child is
                // only added by the explicit addView below. The cast requires the item layout's
                // root to be a SimpleDraweeView.
                SimpleDraweeView imageView = (SimpleDraweeView) mInflater.inflate(R.layout.item_pile_head_icon, mPileLayout, false);
                ImageUtil.setImageUrlForIcon(mUsers.get(i), imageView);
                mPileLayout.addView(imageView);
            }
            // When more than three students have joined, one extra avatar view is appended with no
            // image set. For example, 3 URLs and studentsNum 8 give 4 children. This check uses
            // the count, not the URL list size.
            if (studentsNum > 3) {
                SimpleDraweeView imageView = (SimpleDraweeView) mInflater.inflate(R.layout.item_pile_head_icon, mPileLayout, false);
                mPileLayout.addView(imageView);
            }
        } else {//如果没有学生隐藏学生头像框
            mStudentsLayout.setVisibility(View.GONE);
        }
    }
}
