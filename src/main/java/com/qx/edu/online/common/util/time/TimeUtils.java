/*
 * Formats server date-time text for display. makeTimeRange parses both ends with the server
 * pattern, drops the year, and shows the end's date only when it falls on another calendar day.
 */
package com.qx.edu.online.common.util.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtils {

    /**
     * The server's time text, e.g. "2020年03月07日 14:05".
     */
    private static final String SERVER_PATTERN = "yyyy年MM月dd日 HH:mm";

    private TimeUtils() {
    }

    /**
     * Joins a begin and an end time into one range: "03月07日 14:05-15:30" on one day,
     * "03月07日 14:05-03月08日 09:00" across days. Text that does not parse is joined as it is.
     */
    public static String makeTimeRange(String beginTimeStr, String endTimeStr) {
        // With no begin, the end alone (or "") is shown; with no end, the begin alone.
        if (beginTimeStr == null || beginTimeStr.length() == 0) {
            return endTimeStr == null ? "" : endTimeStr;
        }
        if (endTimeStr == null || endTimeStr.length() == 0) {
            return beginTimeStr;
        }
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA);
        try {
            Date begin = sdf.parse(beginTimeStr);
            Date end = sdf.parse(endTimeStr);
            Calendar beginCal = Calendar.getInstance();
            beginCal.setTime(begin);
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(end);
            SimpleDateFormat day = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
            // Year and day-of-year decide together. "2020年12月31日 23:00" to "2021年01月01日 01:00"
            // counts as two days and gives "12月31日 23:00-01月01日 01:00".
            boolean sameDay = beginCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)
                    && beginCal.get(Calendar.DAY_OF_YEAR) == endCal.get(Calendar.DAY_OF_YEAR);
            String endText = sameDay ? new SimpleDateFormat("HH:mm", Locale.CHINA).format(end) : day.format(end);
            return day.format(begin) + "-" + endText;
        } catch (Exception e) {
            // A ParseException lands here, and the raw texts are joined with "-".
            return beginTimeStr + "-" + endTimeStr;
        }
    }
}
