/*
 * Fills one Live row on the cache selection page. It sets a type label from the numeric session
 * type, the title, a downloaded badge when the local database holds records for the session id,
 * and a time range built from the begin and end times. The time-formatting step is guarded: any
 * exception there is printed and reported with a toast.
 */
package com.qx.edu.online.presenter.adapter.download.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.common.greendao.DBHelper;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.iview.download.IDownloadSelectView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 课程列表的  holder
 */

public class DownloadSelectViewHolder extends RecyclerView.ViewHolder{
    private IDownloadSelectView mView;
    private TextView mTitle;
    private UserInteractor mInteractor;
    private SimpleDraweeView mAlreadyDownload;
    private TextView mTime;
    private TextView mType;
    private RelativeLayout mTypeBackground;
    public DownloadSelectViewHolder(View itemView, IDownloadSelectView view, UserInteractor interactor){
        super(itemView);
        mView = view;
        mInteractor = interactor;
        mTitle = (TextView) itemView.findViewById(R.id.txt_title);
        mAlreadyDownload = (SimpleDraweeView) itemView.findViewById(R.id.icon_download_already);
        mTime = (TextView) itemView.findViewById(R.id.txt_time);
        mType = (TextView) itemView.findViewById(R.id.txt_type);
        mTypeBackground = (RelativeLayout) itemView.findViewById(R.id.rl_type_background);
    }
    /**
     * Type 1 shows as video and 3 as replay; every other value, including unknown ones, falls back
     * to the live label.
     */
    public void bindData(Live live){
        String typeName;
        switch (live.getType()){
            case 1:
                typeName = "视频";
                break;
            case 3:
                typeName = "回放";
                break;
            default:
                typeName = "直播";
                break;
        }
        mType.setText(typeName);
        mTitle.setText(live.getTitle());
        // Reset on every bind because recycled holders keep the previous row's visibility; the
        // database check below only turns it back on, keyed by the id as a string.
        mAlreadyDownload.setVisibility(View.GONE);

        //是否已经下载过
        if(DBHelper.queryData("" + live.getId()).size() > 0){
            mAlreadyDownload.setVisibility(View.VISIBLE);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // If reading either time fails, e.g. a null begin or end time, the catch prints the trace
        // and shows the "缓存失败" toast, and mTime keeps whatever text it showed before.
        try {
            // Only the begin time's month, day, hour and minute are shown, plus the end time's
            // hour and minute. Minutes are zero-padded: a start of 7 March 14:05 and an end of
            // 15:30 display as "3月7日 14:05-15:30".
            Date date = new Date(live.getBeginTime().getTime());
            // Both Calendars use the device's default time zone, so the shown clock times follow
            // the phone's zone setting.
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Only the end's hour and minute are used, so a session ending on a later day still
            // shows just its clock time; hours are not padded, e.g. 9:05 rather than 09:05.
            Date date2 = new Date(live.getEndTime().getTime());
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            // Calendar.MONTH 从 0 开始
            mTime.setText((cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DATE) + "日 "
                    + cal.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", cal.get(Calendar.MINUTE)) + "-" + cal2.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", cal2.get(Calendar.MINUTE)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("缓存失败");
        }

    }

}
