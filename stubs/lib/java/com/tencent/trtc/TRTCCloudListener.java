// Stand-in for Tencent TRTC's TRTCCloudListener (com.tencent.trtc, not served here): room and remote-user events, all optional to override.
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * The SDK's listener also has callbacks such as onExitRoom and onSwitchRole, which this stub
 * leaves out.
 */
public abstract class TRTCCloudListener {

    /** Receives decoded frames for custom rendering (see TRTCCloud.set*VideoRenderListener). */
    public interface TRTCVideoRenderListener {
        void onRenderVideoFrame(String userId, int streamType, TRTCCloudDef.TRTCVideoFrame frame);
    }

    /** {@code result} >= 0: entered after that many ms; < 0: failed. */
    public void onEnterRoom(long result) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onUserEnter(String userId) {
    }

    public void onUserExit(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserSubStreamAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
    }

    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
    }

    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
    }

    public void onDisConnectOtherRoom(int errCode, String errMsg) {
    }

    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
    }

    public void onStatistics(TRTCStatistics statistics) {
    }
}
