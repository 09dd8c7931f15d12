// Stand-in for Tencent TIC's TICManager (com.tencent.tic.core, not served here): login and joining a classroom succeed through the app's callbacks; room events come from the TRTC listener it installs (TRTCCloud.getListener()).
package com.tencent.tic.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMMessage;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * There is no IM connection: nobody is forced offline, no signature expires and no message
 * arrives. While in a classroom the TRTC listener turns a remote user entering or leaving into
 * onTICMemberJoin / onTICMemberQuit, and their video and audio into the matching TIC events.
 * Callbacks are delivered on the main thread.
 */
public class TICManager {

    public interface TICCallback {
        void onSuccess(Object data);

        void onError(String module, int errCode, String errMsg);
    }

    public interface TICIMStatusListener {
        void onTICForceOffline();

        void onTICUserSigExpired();
    }

    public interface TICEventListener {
        void onTICUserVideoAvailable(String userId, boolean available);

        void onTICUserSubStreamAvailable(String userId, boolean available);

        void onTICUserAudioAvailable(String userId, boolean available);

        void onTICMemberJoin(List<String> userList);

        void onTICMemberQuit(List<String> userList);

        void onTICVideoDisconnect(int errCode, String errMsg);

        void onTICClassroomDestroy();

        void onTICSendOfflineRecordInfo(int code, String desc);
    }

    public interface TICMessageListener {
        void onTICRecvTextMessage(String fromUserId, String text);

        void onTICRecvCustomMessage(String fromUserId, byte[] data);

        void onTICRecvGroupTextMessage(String fromUserId, String text);

        void onTICRecvGroupCustomMessage(String fromUserId, byte[] data);

        void onTICRecvMessage(TIMMessage message);
    }

    /** The signed-in IM user. */
    public static class UserInfo {
        private String userId = "";

        public String getUserId() {
            return userId;
        }

        public void setUserInfo(String userId, String userSig) {
            this.userId = userId;
        }
    }

    private static TICManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<TICEventListener> mEventListeners = new ArrayList<>();
    private final UserInfo mUserInfo = new UserInfo();
    private final TRTCCloudListener mTrtcListener = new RoomListener();
    private Context mContext;
    private TEduBoardController mBoard;
    private TICClassroomOption mClassroom;

    public static synchronized TICManager getInstance() {
        if (sInstance == null) {
            sInstance = new TICManager();
        }
        return sInstance;
    }

    /**
     * appId is ignored and no IM SDK is started here, unlike TIC, whose init brings up IM with
     * that app id.
     */
    public int init(Context context, int appId) {
        mContext = context.getApplicationContext();
        mBoard = new TEduBoardController(mContext);
        return 0;
    }

    public int unInit() {
        mClassroom = null;
        mEventListeners.clear();
        mUserInfo.setUserInfo("", "");
        return 0;
    }

    public TRTCCloud getTRTCClound() {
        return mContext == null ? null : TRTCCloud.sharedInstance(mContext);
    }

    public TEduBoardController getBoardController() {
        return mBoard;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void addIMStatusListener(TICIMStatusListener listener) {
        // Nothing would ever be reported to it.
    }

    public void removeIMStatusListener(TICIMStatusListener listener) {
        // No status listener is ever kept.
    }

    public void removeIMMessageListener(TICMessageListener listener) {
        // No message listener is ever kept.
    }

    public void addEventListener(TICEventListener listener) {
        if (!mEventListeners.contains(listener)) {
            mEventListeners.add(listener);
        }
    }

    public void removeEventListener(TICEventListener listener) {
        mEventListeners.remove(listener);
    }

    /** Succeeds for any non-empty user id and signature. */
    public void login(String userId, String userSig, TICCallback callback) {
        if (userId == null || userId.isEmpty() || userSig == null || userSig.isEmpty()) {
            mHandler.post(() -> callback.onError("TIC", -1, "userId or userSig is empty"));
            return;
        }
        mUserInfo.setUserInfo(userId, userSig);
        mHandler.post(() -> callback.onSuccess(null));
    }

    /** Joins, then brings up the board: onTEBInit and onTEBHistroyDataSyncCompleted follow the success. */
    public void joinClassroom(TICClassroomOption option, TICCallback callback) {
        // Unlike TIC, no IM group is joined and TRTCCloud.enterRoom is not called here; only the
        // board and the room listener are set up.
        mClassroom = option;
        mBoard.init(option.boardInitPara);
        getTRTCClound().setListener(mTrtcListener);
        mHandler.post(() -> {
            if (mClassroom != option) return;
            callback.onSuccess(null);
            if (option.boardCallback != null) {
                option.boardCallback.onTEBInit();
                option.boardCallback.onTEBHistroyDataSyncCompleted();
            }
        });
    }

    /**
     * clearBoard is ignored here, and no IM group is quit or TRTC room left, unlike TIC.
     */
    public void quitClassroom(boolean clearBoard, TICCallback callback) {
        mClassroom = null;
        TRTCCloud trtc = getTRTCClound();
        if (trtc != null && trtc.getListener() == mTrtcListener) {
            trtc.setListener(null);
        }
        mHandler.post(() -> callback.onSuccess(null));
    }

    private List<TICEventListener> eventListeners() {
        return mClassroom == null ? Collections.emptyList() : new ArrayList<>(mEventListeners);
    }

    private class RoomListener extends TRTCCloudListener {
        @Override
        public void onUserEnter(String userId) {
            for (TICEventListener l : eventListeners()) l.onTICMemberJoin(Collections.singletonList(userId));
        }

        @Override
        public void onUserExit(String userId, int reason) {
            for (TICEventListener l : eventListeners()) l.onTICMemberQuit(Collections.singletonList(userId));
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            for (TICEventListener l : eventListeners()) l.onTICUserVideoAvailable(userId, available);
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            for (TICEventListener l : eventListeners()) l.onTICUserSubStreamAvailable(userId, available);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            for (TICEventListener l : eventListeners()) l.onTICUserAudioAvailable(userId, available);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            for (TICEventListener l : eventListeners()) l.onTICVideoDisconnect(errCode, errMsg);
        }
    }
}
