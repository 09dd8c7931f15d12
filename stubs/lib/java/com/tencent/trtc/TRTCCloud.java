// Stand-in for Tencent TRTC's TRTCCloud (com.tencent.trtc, not served here): a room with no media engine; entering succeeds through the listener, remote events come only from whoever calls the listener (getListener).
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Encoder, audio and view settings (remote views included) are accepted and kept nowhere:
 * nothing is captured, sent, received or drawn. Callbacks are delivered on the main thread, as the SDK does.
 */
public class TRTCCloud {

    private static TRTCCloud sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener mListener;
    private TRTCCloudDef.TRTCParams mParams;
    private TRTCCloudListener.TRTCVideoRenderListener mLocalRenderListener;

    private TRTCCloud(Context context) {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud(context.getApplicationContext());
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.mListener = null;
            sInstance = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        mListener = listener;
    }

    /** The listener set last (the app's, or TICManager's while in a classroom); the way remote users' events are fed in. */
    public TRTCCloudListener getListener() {
        return mListener;
    }

    /**
     * The scene is ignored and entry never fails here, while the SDK can report a negative result
     * to onEnterRoom.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        mParams = params;
        final long start = SystemClock.elapsedRealtime();
        mMainHandler.post(() -> {
            if (mListener != null && mParams == params) {
                mListener.onEnterRoom(SystemClock.elapsedRealtime() - start);
            }
        });
    }

    /**
     * Unlike the SDK, which reports onExitRoom to the listener once the room is left, nothing is
     * called back here.
     */
    public void exitRoom() {
        mParams = null;
    }

    /**
     * Only the stored params change; the SDK also reports onSwitchRole, which this stub never
     * calls.
     */
    public void switchRole(int role) {
        if (mParams != null) {
            mParams.role = role;
        }
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void startRemoteSubStreamView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteSubStreamView(String userId) {
    }

    public void stopAllRemoteView() {
    }

    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void setRemoteSubStreamViewFillMode(String userId, int mode) {
    }

    public void setRemoteVideoRenderListener(String userId, int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoRenderListener listener) {
    }

    public void setLocalVideoRenderListener(int pixelFormat, int bufferType, TRTCCloudListener.TRTCVideoRenderListener listener) {
        mLocalRenderListener = listener;
    }

    public void enableCustomVideoCapture(boolean enable) {
    }

    /** A custom-captured frame is shown back to the local render listener, as the local preview. */
    public void sendCustomVideoData(TRTCCloudDef.TRTCVideoFrame frame) {
        TRTCCloudListener.TRTCVideoRenderListener listener = mLocalRenderListener;
        if (listener != null) {
            String userId = mParams != null ? mParams.userId : "";
            listener.onRenderVideoFrame(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, frame);
        }
    }

    public void startLocalAudio() {
    }

    public void stopLocalAudio() {
    }

    public void stopLocalPreview() {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
    }

    public void enableEncSmallVideoStream(boolean enable, TRTCCloudDef.TRTCVideoEncParam smallParam) {
    }

    public void setPriorRemoteVideoStreamType(int streamType) {
    }

    public void setMixTranscodingConfig(TRTCCloudDef.TRTCTranscodingConfig config) {
    }

    public void setLocalViewFillMode(int mode) {
    }

    public void setLocalViewRotation(int rotation) {
    }

    public void setLocalViewMirror(int mirror) {
    }

    public void setVideoEncoderMirror(boolean mirror) {
    }

    public void setGSensorMode(int mode) {
    }

    public void setAudioRoute(int route) {
    }

    public void setSystemVolumeType(int type) {
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
    }
}
