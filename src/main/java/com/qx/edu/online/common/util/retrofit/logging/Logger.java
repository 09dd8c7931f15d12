/*
 * A pluggable log sink. DEFAULT hands the level and message to OkHttp's current Platform, drops
 * the tag and passes no throwable.
 */
package com.qx.edu.online.common.util.retrofit.logging;

import okhttp3.internal.platform.Platform;

public interface Logger {

    void log(int level, String tag, String message);


    Logger DEFAULT = new Logger() {
        @Override
        public void log(int level, String tag, String message) {
            Platform.get().log(level, message, null);
        }

    };

}
