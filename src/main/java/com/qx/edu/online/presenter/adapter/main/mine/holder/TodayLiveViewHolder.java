/*
 * Fills one row of today's live classes with the cover image, live title, owning package name and
 * the time string the Live supplies. The views are found once in the constructor and overwritten
 * on each bindData.
 */
package com.qx.edu.online.presenter.adapter.main.mine.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.common.util.image.ImageUtil;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.iview.main.mine.IMineView;

/**
 * 直播课列表页面
 */
public class TodayLiveViewHolder extends RecyclerView.ViewHolder {
    private UserInteractor mInteractor;
    private IMineView mView;

    private SimpleDraweeView mCover;
    private TextView mCourseName;
    private TextView mPackageName;
    private TextView mTime;

    public TodayLiveViewHolder(View itemView, IMineView view, UserInteractor interactor) {
        super(itemView);
        this.mView = view;
        this.mInteractor =interactor;
        mCover = itemView.findViewById(R.id.img_cover);
        mCourseName = itemView.findViewById(R.id.txt_course_name);
        mPackageName = itemView.findViewById(R.id.txt_package_name);
        mTime = itemView.findViewById(R.id.txt_time);
    }

    /**
     * Each call sets all four views, so nothing from an earlier binding of a recycled row remains.
     */
    public void bindData(Live live) {
        ImageUtil.setImageUrlForSimpleDraweeView(live.getCover(), mCover);
        mCourseName.setText(live.getTitle());
        mPackageName.setText(live.getPackageName());
        // The time text is shown as getTimeStr returns it, unlike the home list, which builds a
        // range from separate begin and end strings.
        mTime.setText(live.getTimeStr());
    }
}
