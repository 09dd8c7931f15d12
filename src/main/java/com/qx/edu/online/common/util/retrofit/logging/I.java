/*
 * Maps a numeric level to java.util.logging, looking up the logger by the given tag on each call:
 * the OkHttp Platform INFO value becomes Level.INFO, and any other value becomes WARNING.
 */
package com.qx.edu.online.common.util.retrofit.logging;

import okhttp3.internal.platform.Platform;

class I {

    protected I() {
        throw new UnsupportedOperationException();
    }

    static void log(int level, String tag, String message) {
        java.util.logging.Logger logger = java.util.logging.Logger.getLogger(tag);

        switch (level) {
            case Platform.INFO:
                logger.log(java.util.logging.Level.INFO, message);
                break;
            default:
                logger.log(java.util.logging.Level.WARNING, message);
                break;
        }
    }
}
