// Stand-in for LiteAV's TXVodPlayer (com.tencent.rtmp, not served here): the on-demand player behind SuperPlayerView; it only keeps the play position (no media is decoded).
package com.tencent.rtmp;

import android.content.Context;

public class TXVodPlayer {

    private int mPosition;

    public TXVodPlayer(Context context) {
    }

    /** Moves the play position to {@code time} seconds. */
    public void seek(int time) {
        mPosition = Math.max(0, time);
    }

    public float getCurrentPlaybackTime() {
        return mPosition;
    }
}
