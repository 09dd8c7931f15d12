/*
 * Renders one live session. bindData compares the session's begin time with the device clock to
 * choose a red in-progress label or a grey upcoming label, styles the title in bold dark grey, and
 * formats the begin and end strings into a month, day and hour range. It needs a non-null begin
 * time object, and it reads the begin and end strings separately from that object.
 */
package com.qx.edu.online.presenter.adapter.pack.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PackageInfoLiveViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "PackageInfoCourseViewHolder";

    private TextView mTitle, mType, mTime;
    private RelativeLayout mTypeBackground;

    private View mDivider;

    private UserInteractor mInteractor;

    public PackageInfoLiveViewHolder(View itemView, UserInteractor interactor) {
        super(itemView);
        mInteractor = interactor;
        mTitle = itemView.findViewById(R.id.txt_title);
        mType = itemView.findViewById(R.id.txt_type);
        mTime = itemView.findViewById(R.id.txt_time);

        mDivider = itemView.findViewById(R.id.divider);

        mTypeBackground = itemView.findViewById(R.id.rl_type_background);
    }

    public void bindData(Live live) {

        int typeBackgroundColor;
        String typeName;

        // The divider is hidden on every bind, so live rows never show it.
        mDivider.setVisibility(View.GONE);

        long startTime = live.getBeginTime().getTime();
        long now = System.currentTimeMillis();
        // A session counts as in progress from its exact start millisecond onward. The end time is
        // not consulted for this choice.
        if (now >= startTime) {
            typeBackgroundColor = 0xFFDE5B58;
            typeName = "直播中";
        } else {
            typeBackgroundColor = 0xFFA5A5A5;
            typeName = "直播预告";
        }

        mTitle.getPaint().setFakeBoldText(true);

        mType.setTextColor(Color.WHITE);
        mTypeBackground.setBackgroundColor(typeBackgroundColor);

        mTitle.setTextColor(0xFF333333);
        mTitle.setText(live.getTitle());

        mType.setText(typeName);

        // No empty check comes before parsing here. A null or malformed string makes parse throw,
        // the catch prints the error, and mTime is left unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

        try {
            Date begin = sdf.parse(live.getBeginTimeStr());
            Calendar beginCal = Calendar.getInstance();
            beginCal.setTime(begin);
            Date end = sdf.parse(live.getEndTimeStr());
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(end);
            mTime.setText((beginCal.get(Calendar.MONTH) + 1) + "月" + beginCal.get(Calendar.DAY_OF_MONTH) + "日 " + beginCal.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", beginCal.get(Calendar.MINUTE)) + "-" + endCal.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", endCal.get(Calendar.MINUTE)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
