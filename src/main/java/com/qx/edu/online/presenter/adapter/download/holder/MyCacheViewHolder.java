/*
 * Shows one cached course: title, cover image, package name and a state label. The label reports
 * failure, completion or a percentage, based on whether the cached file exists and on the stored
 * progress. The cover's width is fixed once after layout at 1.78 times its height.
 */
package com.qx.edu.online.presenter.adapter.download.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.common.greendao.cache.CourseCache;
import com.qx.edu.online.common.util.image.ImageUtil;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.iview.download.IMyCacheView;

import java.io.File;

/**
 * 课程列表的  holder
 */

public class MyCacheViewHolder extends RecyclerView.ViewHolder{
    private IMyCacheView mView;
    private TextView mTitle;
    private SimpleDraweeView mCover;
    private UserInteractor mInteractor;
    private TextView mPackageName;
    private TextView mCacheState;
    public MyCacheViewHolder(View itemView, IMyCacheView view, UserInteractor interactor){
        super(itemView);
        mView = view;
        mInteractor = interactor;
        mTitle = (TextView) itemView.findViewById(R.id.txt_course_name);
        mCover = (SimpleDraweeView) itemView.findViewById(R.id.img_cover);
        mPackageName = (TextView) itemView.findViewById(R.id.txt_package_name);
        mCacheState = (TextView) itemView.findViewById(R.id.txt_cache_state);

        // Posted so it runs after layout, when getHeight returns the measured height; e.g. a
        // height of 90 px gives a width of 160 px after truncating 160.2.
        mCover.post(new Runnable() {
            @Override
            public void run() {
                mCover.setLayoutParams(new LinearLayout.LayoutParams( (int)(mCover.getHeight() * 1.78f) ,mCover.getHeight()));
            }
        });
    }
    public void bindData(CourseCache cache){
        mTitle.setText(cache.getTitle());
        ImageUtil.setImageUrlForSimpleDraweeView(cache.getCover(), mCover);
        mPackageName.setText(cache.getPackageName());

        // Treated as missing when the path is null or empty, or when nothing exists at that path
        // on disk.
        boolean fileNotExist = StringUtil.isNullString(cache.getPath())  ||  !new File(cache.getPath()).exists();
        boolean progressOutOfRange = cache.getProgress() < 0 || cache.getProgress() > 100;
        // Failure needs both conditions, e.g. a deleted file with progress 50 still shows "50%",
        // and progress -1 with the file present falls through to the percentage branch.
        if(fileNotExist && progressOutOfRange){
            mCacheState.setText("缓存失败");
            mCacheState.setTextColor(mView.getActivity().getResources().getColor(R.color.colorRed));
        }else{
            // Any progress of at least 100 counts as done, including values above 100 when the
            // file is still present.
            if(cache.getProgress() >= 100){
                mCacheState.setText("缓存成功");
                mCacheState.setTextColor(mView.getActivity().getResources().getColor(R.color.colorGreen));
            }else{
                // In-progress rows show the raw number in grey, e.g. progress 37 appears as "37%".
                mCacheState.setText(cache.getProgress() +"%");
                mCacheState.setTextColor(mView.getActivity().getResources().getColor(R.color.colorGray3));
            }
        }
    }

}
