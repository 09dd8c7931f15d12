/*
 * Renders one scheduled lesson of a package. bindData picks a highlighted or plain colour scheme
 * from the row's view tag, chooses the lesson label from its type code, and formats the begin and
 * end strings into a short time range. The adapter must set a Boolean tag on itemView before it
 * binds the row.
 */
package com.qx.edu.online.presenter.adapter.pack.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PackageInfoCourseViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "PackageInfoCourseViewHolder";

    private TextView mTitle, mType, mTime;
    private RelativeLayout mTypeBackground;

    private UserInteractor mInteractor;

    public PackageInfoCourseViewHolder(View itemView, UserInteractor interactor) {
        super(itemView);
        mInteractor = interactor;
        mTitle = itemView.findViewById(R.id.txt_title);
        mType = itemView.findViewById(R.id.txt_type);
        mTime = itemView.findViewById(R.id.txt_time);

        mTypeBackground = itemView.findViewById(R.id.rl_type_background);
    }

    public void bindData(Live live) {

        int titleColor, typeBackgroundColor, typeColor;
        // The tag is unboxed directly, so a missing tag throws NullPointerException and a
        // non-Boolean tag throws ClassCastException. True selects the blue highlighted palette and
        // false selects the grey one.
        if ((Boolean)itemView.getTag()) {
            titleColor = 0xFF2286C9;
            typeBackgroundColor = 0xFFA6CEE9;
            typeColor = 0xFF444444;
        } else {
            titleColor = 0xFF333333;
            typeBackgroundColor = 0xFFDBDBDB;
            typeColor = 0xFF818181;
        }

        String typeName;
        // Type 1 gives the video label and 3 gives the replay label. Every other value, including
        // unknown codes, gives the live label.
        switch (live.getType()) {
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

        mTypeBackground.setBackgroundColor(typeBackgroundColor);
        mTitle.setTextColor(titleColor);
        mTitle.setText(live.getTitle());

        mType.setTextColor(typeColor);
        mType.setText(typeName);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

        // When StringUtil.isNullString reports either time string, the method returns before
        // parsing and mTime keeps its previous text.
        if (StringUtil.isNullString(live.getBeginTimeStr()) || StringUtil.isNullString(live.getEndTimeStr())) {
            return;
        }

        try {
            Date begin = sdf.parse(live.getBeginTimeStr());
            Calendar beginCal = Calendar.getInstance();
            beginCal.setTime(begin);
            Date end = sdf.parse(live.getEndTimeStr());
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(end);
            // Calendar.MONTH is zero-based, hence the +1. Hours are not padded but minutes are, so
            // a lesson from 9:05 to 10:30 ends in "9:05-10:30" after the month and day.
            mTime.setText((beginCal.get(Calendar.MONTH) + 1) + "月" + beginCal.get(Calendar.DAY_OF_MONTH) + "日 " + beginCal.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", beginCal.get(Calendar.MINUTE)) + "-" + endCal.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", endCal.get(Calendar.MINUTE)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
