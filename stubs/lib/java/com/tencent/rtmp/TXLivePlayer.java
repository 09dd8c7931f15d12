// Stand-in for LiteAV's TXLivePlayer (com.tencent.rtmp, not served here): a live pull player with no media engine; it accepts its settings and fetches nothing.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    private TXCloudVideoView mView;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    public void enableHardwareDecode(boolean enable) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRenderMode(int mode) {
    }

    /** Returns 0 when started, -1 for an empty address or no view. */
    public int startPlay(String playUrl, int playType) {
        // No check of the address form or the play type, which the real player answers with -2 and
        // -3.
        if (playUrl == null || playUrl.isEmpty() || mView == null) {
            return -1;
        }
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        return 0;
    }
}
