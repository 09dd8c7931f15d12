/*
 * Writes messages to Logcat at info, debug, error or verbose level, under either the fixed default
 * tag or a tag from the caller. Every public method funnels into show, which returns at once
 * unless BaseConfig.isDebug is set. Otherwise it splits the trimmed message into pieces of at most
 * 1000 characters and makes one Logcat call per piece.
 */
package com.qx.edu.online.common.util.log;

import android.util.Log;

import com.qx.edu.online.common.config.BaseConfig;

/**
 * @desc: 日志工具类
 */
public class LogUtils {

    private LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static final String TAG = "mira";

    public static void i(String msg) {
        show(LOG.I, TAG, msg);
    }

    public static void d(String msg) {
        if (BaseConfig.isDebug)
            show(LOG.D, TAG, msg);
    }

    public static void e(String msg) {
        show(LOG.E, TAG, msg);
    }

    public static void v(String msg) {
        show(LOG.V, TAG, msg);
    }

    public static void i(String tag, String msg) {
        show(LOG.I, tag, msg);
    }

    public static void d(String tag, String msg) {
        show(LOG.D, tag, msg);
    }

    public static void e(String tag, String msg) {
        show(LOG.E, tag, msg);
    }

    public static void v(String tag, String msg) {
        show(LOG.V, tag, msg);
    }

    enum LOG {
        I, D, E, V
    }

    public static void show(LOG log, String tag, String msg) {
        if (!BaseConfig.isDebug)
            return;
        // msg must not be null, since trim is called on it; if it is empty after trimming, the
        // loop below runs zero times and nothing is logged.
        msg = msg.trim();
        int index = 0;
        // Logcat truncates long lines, so the message is written in chunks
        int maxLength = 1000;
        String sub;
        // Example: a 2500-character message yields the substrings [0,1000), [1000,2000) and
        // [2000,2500). Each piece is trimmed again before logging, so whitespace at a cut is lost.
        while (index < msg.length()) {
            if (msg.length() <= index + maxLength) {
                sub = msg.substring(index);
            } else {
                sub = msg.substring(index, index + maxLength);
            }
            index += maxLength;
            switch (log) {
                case I:
                    Log.i(tag, sub.trim());
                    break;
                case D:
                    Log.d(tag, sub.trim());
                    break;
                case E:
                    Log.e(tag, sub.trim());
                    break;
                case V:
                    Log.v(tag, sub.trim());
                    break;
                default:
                    Log.d(tag, sub.trim());
                    break;

            }
        }
    }
}
