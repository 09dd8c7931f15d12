// Stand-in for LiteAV's TXLog (com.tencent.rtmp, not served here): the SDK's logger, writing to logcat.
package com.tencent.rtmp;

import android.util.Log;

public class TXLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
