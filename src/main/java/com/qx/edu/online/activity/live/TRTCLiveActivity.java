/*
 * Runs a live-class screen that joins a TRTC room and shows the teacher's camera and screen
 * streams. onCreate sets the layout and calls initUI, which binds the views, sets up the SDK and
 * passes the intent's id, cover and subjectId to the injected presenter. The presenter then drives
 * the activity through the ITRTCLiveView getters and through setTRTCParams, setTeacherUserId and
 * enterRoom. SDK events reach a listener that holds the activity weakly. It sends remote users
 * whose ids are the teacher id plus "camera" or "screen" to the teacher view or the PPT view, and
 * tells the presenter when live video starts or ends. onDestroy tears down the presenter, the room
 * and the shared SDK instance.
 */
package com.qx.edu.online.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.qx.edu.online.R;
import com.qx.edu.online.activity.base.BaseActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.pcomponent.live.DaggerTRTCLiveComponent;
import com.qx.edu.online.pmodule.live.TRTCLiveModule;
import com.qx.edu.online.presenter.iview.live.ITRTCLiveView;
import com.qx.edu.online.presenter.presenter.live.TRTCLivePresenter;
import com.qx.edu.online.trtc.customCapture.TestRenderVideoFrame;
import com.qx.edu.online.trtc.customCapture.TestSendCustomVideoData;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Acts as the view half of the presenter pair. Most ITRTCLiveView methods just hand bound views to
 * TRTCLivePresenter, which fills them with course data.
 */
public class TRTCLiveActivity extends BaseActivity implements ITRTCLiveView {
    private static final String TAG = "TRTCLiveActivity";
    // Bound by TRTCLiveActivity$$ViewBinder
    RelativeLayout mVideoLayout;
    RelativeLayout mMaskLayout;
    SimpleDraweeView mCover;
    TextView mTimeTipTextView;
    TextView mTimeTextView;
    RelativeLayout mOrderBtn;
    TextView mOrderBtnTextView;
    RelativeLayout mBackBtn;
    SimpleDraweeView mLabel;
    TextView mTitle;
    TextView mTeacherName;
    TextView mStudentNum;
    RelativeLayout mDescBtn;
    RelativeLayout mCoffeeLayout;
    EditText mQuestionEdit;
    RelativeLayout mTeacherVideoLayout;
    RecyclerView mRecyclerView;
    RelativeLayout mTeacherVisibleBtn;
    SimpleDraweeView mHideBtnImg;
    RelativeLayout mTeacherLayout;
    RelativeLayout mBlackView;
    /**
     * Receives the remote stream whose user id ends in "camera".
     */
    TXCloudVideoView mTeacherVideoView;
    /**
     * Its inner TXCloudVideoView receives the remote stream whose user id ends in "screen".
     */
    SuperPlayerView mPPTVideoView;

    /**
     * The custom renderer and capturer are only used when mIsCustomCaptureAndRender is true.
     */
    private TestRenderVideoFrame mCustomRender;
    /**
     * Maps a remote user id to the renderer started for it, so that a stop or a user exit can find
     * that renderer and stop it.
     */
    private HashMap<String, TestRenderVideoFrame> mCustomRemoteRenderMap;
    private TestSendCustomVideoData mCustomCapture;

    private TRTCCloud mTRTCCloud;
    private TRTCCloudListener mTRTCListener;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    /**
     * Set by the presenter. Remote ids are compared with this value plus "camera" or "screen".
     * Before it is set, Java string concatenation gives "nullcamera" and "nullscreen", so teacher
     * streams are not recognised.
     */
    private String mTeacherUserId;
    /**
     * Holds the last big-stream entry recorded in onUserVideoAvailable, for either the camera id
     * or the screen id.
     */
    private TRTCVideoStream mPPTStream;
    /**
     * Holds the last sub-stream entry recorded in onUserSubStreamAvailable.
     */
    private TRTCVideoStream mTeacherStream;

    /**
     * Both flags are reset to false by enterRoom and by the audience branch of switchRole.
     */
    private boolean mIsEnableAudio;
    private boolean mIsEnableVideo;
    /**
     * Set to true by a successful cross-room connect. Cleared on disconnect or when the connecting
     * user exits.
     */
    private boolean mIsConnectingOtherRoom = false;
    private boolean mIsCustomCaptureAndRender = false; // 使用自定义的视频采集与渲染
    /**
     * Drives the main encoder resolution, and also selects the mix canvas size in
     * updateCloudMixtureParams.
     */
    private int mResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
    private int mLogLevel = 0;
    private String mVideoFilePath;
    private String mConnectingUserId;
    private String mConnectingRoomId;

    /**
     * Filled by setupActivityComponent. It must be injected before initUI runs, because initUI
     * calls the presenter.
     */
    @Inject TRTCLivePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // Keeps the screen on while the class plays. ADJUST_PAN pans the window instead of
        // resizing it when the keyboard opens for the question box.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initUI();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module that wraps this activity as the view, then
        // injects mPresenter.
        DaggerTRTCLiveComponent.builder()
                .appComponent(appComponent)
                .tRTCLiveModule(new TRTCLiveModule(this))
                .build().inject(this);
    }

    @Override
    protected void initUI() {
        // Binding comes first because every later step reads the view fields.
        ButterKnife.bind(this);
        // The SDK is created before the presenter starts, so mTRTCCloud exists by the time the
        // presenter calls enterRoom.
        initTRTCSDK();
        mBlackView.setVisibility(View.GONE);
        setStatus(false);
        Intent intent = getIntent();
        // The "id" extra is required, and -1 marks it as absent. A launch without it finishes the
        // activity and returns before any click handlers are wired. The missing "subjectId"
        // defaults to -1 and is passed on unchanged.
        if (intent != null && intent.getIntExtra("id", -1) != -1) {
            mPresenter.initUI(intent.getIntExtra("id", -1), intent.getStringExtra("cover"), intent.getIntExtra("subjectId", -1));
        } else {
            finish();
            return;
        }
        setOnClick();
    }

    @Override
    protected void setOnClick() {
        // throttleFirst lets only the first click in each 500 ms window through, so a double tap
        // does not run finish or open the description page twice.
        RxView.clicks(mBackBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> finish());
        RxView.clicks(mTeacherVisibleBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mPresenter.updateTeacherVisible());
        RxView.clicks(mDescBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> mPresenter.toLiveDescActivity());
    }

    @Override
    public RelativeLayout getVideoLayout() {
        return mVideoLayout;
    }

    @Override
    public RelativeLayout getMaskLayout() {
        return mMaskLayout;
    }

    @Override
    public SimpleDraweeView getCover() {
        return mCover;
    }

    @Override
    public TextView getTimeTextView() {
        return mTimeTextView;
    }

    @Override
    public TextView getOrderBtnTextView() {
        return mOrderBtnTextView;
    }

    @Override
    public SimpleDraweeView getLabel() {
        return mLabel;
    }

    @Override
    public TextView getTeacherName() {
        return mTeacherName;
    }

    @Override
    public TextView getStudentNum() {
        return mStudentNum;
    }

    @Override
    public RelativeLayout getCoffeeLayout() {
        return mCoffeeLayout;
    }

    @Override
    public EditText getQuestionEdit() {
        return mQuestionEdit;
    }

    @Override
    public TextView getTitleTextView() {
        return mTitle;
    }

    @Override
    public SuperPlayerView getPPTVideoView() {
        return mPPTVideoView;
    }

    @Override
    public TXCloudVideoView getTeacherVideoView() {
        return mTeacherVideoView;
    }

    @Override
    public RelativeLayout getTeacherVideoLayout() {
        return mTeacherVideoLayout;
    }

    /**
     * Returns the image mHideBtnImg, not the clickable layout mTeacherVisibleBtn that carries the
     * click handler.
     */
    @Override
    public SimpleDraweeView getTeacherVisibleBtn() {
        return mHideBtnImg;
    }

    @Override
    public RelativeLayout getTeacherLayout() {
        return mTeacherLayout;
    }

    @Override
    public void toLiveDescActivity(String title, String desc) {
        Intent intent = new Intent(this, LiveDescActivity.class);
        intent.putExtra("title", title);
        // When StringUtil.isNullString reports desc as empty, the placeholder "暂无简介" is sent
        // instead, so the description page always gets text.
        intent.putExtra("desc", StringUtil.isNullString(desc) ? "暂无简介" : desc);
        startActivity(intent);
    }

    @Override
    public TextView getTimeTipTextView() {
        return mTimeTipTextView;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void setOtherViewGone() {
        // Also hides mBlackView. setOtherViewVisibility shows only the back and teacher buttons
        // again and leaves mBlackView hidden.
        mBackBtn.setVisibility(View.GONE);
        mTeacherVisibleBtn.setVisibility(View.GONE);
        mBlackView.setVisibility(View.GONE);
    }

    @Override
    public void setOtherViewVisibility() {
        mBackBtn.setVisibility(View.VISIBLE);
        mTeacherVisibleBtn.setVisibility(View.VISIBLE);
    }

    private void initTRTCSDK() {
        // The listener holds only a weak reference, so the process-wide SDK instance cannot keep a
        // finished activity alive through its callbacks.
        mTRTCListener = new TRTCCloudListenerImpl(this);
        // sharedInstance returns a singleton for the process. onDestroy releases it with
        // destroySharedInstance.
        mTRTCCloud = TRTCCloud.sharedInstance(this);
        mTRTCCloud.setListener(mTRTCListener);
        // With the flag false, the SDK does its own camera capture instead of taking frames from
        // mCustomCapture.
        mTRTCCloud.enableCustomVideoCapture(mIsCustomCaptureAndRender);
    }

    @Override
    public void setTRTCParams(TRTCCloudDef.TRTCParams params) {
        // Stored for enterRoom and switchRole, which both read it. It must be set before enterRoom
        // is called.
        this.mTRTCParams = params;
    }

    @Override
    public void enterRoom() {
        // Resets local state and view settings, applies the encoder settings, and only then enters
        // the room with the stored params. The outcome arrives later in the listener's
        // onEnterRoom.
        mTRTCCloud.enableCustomVideoCapture(mIsCustomCaptureAndRender);
        mIsEnableAudio = false;
        mIsEnableVideo = false;
        setVideoFillMode(true);
        setVideoRotation(true);
        // true routes audio to the speaker rather than the earpiece.
        enableAudioHandFree(true);
        enableGSensor(false);
        enableVideoEncMirror(false);
        setLocalViewMirror(0);
        setTRTCCloudParam();
        mTRTCCloud.enterRoom(mTRTCParams, 1);
    }

    private void setTRTCCloudParam() {
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        // Main stream: mResolution at 15 fps and 600 kbps. isVideoVertical always returns true, so
        // portrait mode is chosen.
        encParam.videoResolution = mResolution;
        encParam.videoFps = 15;
        encParam.videoBitrate = 600;
        encParam.videoResolutionMode = isVideoVertical() ?
                TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT : TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
        mTRTCCloud.setVideoEncoderParam(encParam);

        TRTCCloudDef.TRTCNetworkQosParam qosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        // Lets the server control quality under network load, with a preference for a clear
        // picture.
        qosParam.controlMode = TRTCCloudDef.VIDEO_QOS_CONTROL_SERVER;
        qosParam.preference = TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_CLEAR;
        mTRTCCloud.setNetworkQosParam(qosParam);

        TRTCCloudDef.TRTCVideoEncParam smallParam = new TRTCCloudDef.TRTCVideoEncParam();
        smallParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_90;
        smallParam.videoFps = 15;
        smallParam.videoBitrate = 100;
        smallParam.videoResolutionMode = isVideoVertical() ? TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT : TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
        // false keeps the small stream disabled. smallParam (160x90, 15 fps, 100 kbps) is only
        // passed along with it.
        mTRTCCloud.enableEncSmallVideoStream(false, smallParam);
        // Asks remote users for their big stream.
        mTRTCCloud.setPriorRemoteVideoStreamType(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
    }

    @Override
    public void setTeacherUserId(String id) {
        mTeacherUserId = id;
    }

    private void exitRoom() {
        // Local preview is stopped before leaving the room. The null check guards only the
        // exitRoom call.
        this.startLocalPreview(false);
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
        }
    }

    @Override
    protected void onDestroy() {
        // Order of teardown: the presenter is destroyed, the room is left, and the listener is
        // detached before the shared instance is destroyed, so no further callbacks reach this
        // activity. After that, any custom remote renderers are stopped and the map is cleared.
        super.onDestroy();
        mPresenter.destroy();
        exitRoom();
        mTRTCCloud.setListener(null);
        TRTCCloud.destroySharedInstance();
        if (mCustomRemoteRenderMap != null) {
            for (TestRenderVideoFrame item : mCustomRemoteRenderMap.values()) {
                if (item != null) item.stop();
            }
            mCustomRemoteRenderMap.clear();
        }
    }

    private void switchRole() {
        // Toggles between anchor and audience. The SDK is told first, then mTRTCParams.role is
        // updated. Anchor starts the local preview; audience stops the preview and the local
        // audio.
        int role = TRTCCloudDef.TRTCRoleAnchor;
        if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            role = TRTCCloudDef.TRTCRoleAudience;
        }
        if (mTRTCCloud != null) {
            mTRTCCloud.switchRole(role);
        }
        mTRTCParams.role = role;
        if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            this.startLocalPreview(true);
            mIsEnableVideo = true;
        } else {
            mIsEnableAudio = false;
            mIsEnableVideo = false;
            this.startLocalPreview(false);
            mTRTCCloud.stopLocalAudio();
        }
    }

    private void updateCloudMixtureParams() {
        // Picks a portrait mix canvas and bitrate from mResolution. For example, the default
        // 1280_720 gives 720x1280 at 1500 kbps, and 640_360 gives 368x640 at 800 kbps. Every size
        // here is a multiple of 16 (360 becomes 368, 540 becomes 544, 180x320 becomes 192x336). A
        // resolution not listed keeps 720x1280 but with only 200 kbps.
        int videoWidth = 720, videoHeight = 1280, bitrate = 200;
        switch (mResolution) {
            case TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_160:
                videoWidth = 160;
                videoHeight = 160;
                bitrate = 200;
                break;
            case TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_480:
                videoWidth = 480;
                videoHeight = 480;
                bitrate = 600;
                break;
            case TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_240:
                videoWidth = 240;
                videoHeight = 320;
                bitrate = 400;
                break;
            case TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_480:
                videoWidth = 480;
                videoHeight = 640;
                bitrate = 800;
                break;
            case TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_180:
                videoWidth = 192;
                videoHeight = 336;
                bitrate = 400;
                break;
            case TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360:
                videoWidth = 368;
                videoHeight = 640;
                bitrate = 800;
                break;
            case TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540:
                videoWidth = 544;
                videoHeight = 960;
                bitrate = 1000;
                break;
            case TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720:
                videoWidth = 720;
                videoHeight = 1280;
                bitrate = 1500;
                break;
        }
        TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();
        config.appId = 0;
        config.bizId = 0;
        config.videoWidth = videoWidth;
        config.videoHeight = videoHeight;
        // Mixed output: 15 fps with GOP 1, plus 48 kHz mono audio at 64 kbps.
        config.videoGOP = 1;
        config.videoFramerate = 15;
        config.videoBitrate = bitrate;
        config.audioSampleRate = 48000;
        config.audioBitrate = 64;
        config.audioChannels = 1;
        TRTCCloudDef.TRTCMixUser user = new TRTCCloudDef.TRTCMixUser();
        // The only mix user is this client's own userId, placed at the origin and covering the
        // whole canvas.
        user.userId = mTRTCParams.userId;
        user.zOrder = 0;
        user.x = 0;
        user.y = 0;
        user.width = videoWidth;
        user.height = videoHeight;
        config.mixUsers = new ArrayList<>();
        config.mixUsers.add(user);
        // Reapplied after a successful room entry and after each teacher stream change or exit, so
        // the mix follows the current state.
        mTRTCCloud.setMixTranscodingConfig(config);
    }

    private void setVideoFillMode(boolean isFillMode) {
        // Fill crops the local view to fill it; fit letterboxes it. enterRoom uses fill.
        if (isFillMode) {
            mTRTCCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
        } else {
            mTRTCCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
        }
    }

    private void setVideoRotation(boolean isDefaultRotation) {
        // enterRoom passes true, which gives 0° local rotation.
        if (isDefaultRotation) {
            mTRTCCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
        } else {
            mTRTCCloud.setLocalViewRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_90);
        }
    }

    private void enableAudioHandFree(final boolean enable) {
        if (enable) {
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);

        } else {
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    private void enableVideoEncMirror(final boolean enable) {
        mTRTCCloud.setVideoEncoderMirror(enable);
    }

    private void setLocalViewMirror(int mirror) {
        mTRTCCloud.setLocalViewMirror(mirror);
    }

    private void enableGSensor(final boolean enabled) {
        // enterRoom passes false, which turns the gravity sensor off.
        if (enabled) {
            mTRTCCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_UIFIXLAYOUT);
        } else {
            mTRTCCloud.setGSensorMode(TRTCCloudDef.TRTC_GSENSOR_MODE_DISABLE);
        }
    }

    private void enableAudioVolumeEvaluation(final boolean enabled) {
        if (enabled) {
            // 300 is the interval in milliseconds at which onUserVoiceVolume fires; 0 turns those
            // reports off.
            mTRTCCloud.enableAudioVolumeEvaluation(300);
        } else {
            mTRTCCloud.enableAudioVolumeEvaluation(0);
        }
    }

    private void startLocalPreview(boolean isStart) {
        // Sends the call to either SDK capture or custom capture, depending on
        // mIsCustomCaptureAndRender.
        if (!mIsCustomCaptureAndRender) {
            startSDKLocalPreview(isStart);
        } else {
            startCustomLocalPreview(isStart);
        }
    }

    private void startCustomLocalPreview(boolean isStart) {
        if (isStart) {
            if (mCustomCapture != null) {
                mCustomCapture.start(mVideoFilePath);
            }
            // pixel format 2, buffer type 3
            mTRTCCloud.setLocalVideoRenderListener(2, 3, mCustomRender);
            if (mCustomRender != null) {
                TextureView textureView = new TextureView(this);
                TXCloudVideoView videoView = null;
                videoView.addVideoView(textureView);
                mCustomRender.start(textureView);
            }
        } else {
            // Stopping custom preview stops the capturer and the renderer, each only if it exists.
            if (mCustomCapture != null) {
                mCustomCapture.stop();
            }
            if (mCustomRender != null) {
                mCustomRender.stop();
            }
        }
    }

    private void startSDKLocalPreview(boolean isStart) {
        if (isStart) {
            // 无法找到一个空闲的view进行本地预览
            Toast.makeText(this, "无法找到一个空闲的 View 进行预览，本地预览失败。", Toast.LENGTH_SHORT).show();
        } else {
            // Stopping goes straight to the SDK's local preview.
            mTRTCCloud.stopLocalPreview();
        }
    }

    private void startSDKRender(final String userId, final boolean isStart, final int type) {
        if (isStart) {
            TXCloudVideoView videoView = null;
            // Only ids ending in "camera" or "screen" get a view. For teacher id "t1", "t1camera"
            // goes to mTeacherVideoView and "t1screen" goes to the PPT player's view. Any other id
            // returns without rendering when starting.
            if (userId.endsWith("camera")) {
                videoView = mTeacherVideoView;
            } else if (userId.endsWith("screen")) {
                videoView = mPPTVideoView.getTXCloudVideoView();
            } else {
                return;
            }
            if (videoView != null) {
                // A big stream uses startRemoteView and a sub stream uses
                // startRemoteSubStreamView, both letterboxed with FIT. Any other type is ignored.
                if (type == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                    mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    mTRTCCloud.startRemoteView(userId, videoView);

                } else if (type == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                    mTRTCCloud.setRemoteSubStreamViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
                    mTRTCCloud.startRemoteSubStreamView(userId, videoView);
                }
            }
        } else {
            // Stopping does not look at the id suffix; only the stream type picks the stop call.
            if (type == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
                mTRTCCloud.stopRemoteView(userId);
            } else if (type == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                mTRTCCloud.stopRemoteSubStreamView(userId);
            }
        }
    }

    private void startCustomRender(String userId, final boolean isStart) {
        if (isStart) {
            TestRenderVideoFrame videoFrame = new TestRenderVideoFrame(this);

            TextureView textureView = new TextureView(this);
            TXCloudVideoView videoView = null;
            videoView.addVideoView(textureView);

            mTRTCCloud.setRemoteVideoRenderListener(userId, TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_I420, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_BYTE_ARRAY, videoFrame);
            videoFrame.start(textureView);
            // The renderer is stored under the user id so that the stop branch and onUserExit can
            // remove and stop it.
            mCustomRemoteRenderMap.put(userId, videoFrame);
            mTRTCCloud.startRemoteView(userId, null);
        } else {
            // remove returns null for an id that was never started, so a repeated stop is skipped
            // by the null check.
            TestRenderVideoFrame videoFrame = mCustomRemoteRenderMap.remove(userId);
            if (videoFrame != null) {
                videoFrame.stop();
            }
            mTRTCCloud.stopRemoteSubStreamView(userId);
        }
    }

    /**
     * Pairs a remote user id with the stream type (big or sub) it was seen on.
     */
    private static class TRTCVideoStream {
        public String userId;
        public int streamType;
    }

    private static class TRTCCloudListenerImpl extends TRTCCloudListener {
        /**
         * The activity is held weakly; callbacks fetch it with get() before touching its fields.
         */
        private WeakReference<TRTCLiveActivity> mWefActivity;

        public TRTCCloudListenerImpl(TRTCLiveActivity activity) {
            mWefActivity = new WeakReference<>(activity);
        }

        @Override
        public void onEnterRoom(long result) {
            LogUtils.i(TAG, "onEnterRoom: elapsed = " + result);
            TRTCLiveActivity liveActivity = mWefActivity.get();
            if (liveActivity != null) {
                // A non-negative result is the time taken to join, in milliseconds, and leads to
                // setting the mix config. A negative result means the join failed, so the room is
                // left again.
                if (result >= 0) {
                    Toast.makeText(liveActivity, "加入房间成功，耗时 " + result + " 毫秒", Toast.LENGTH_SHORT).show();
                    liveActivity.updateCloudMixtureParams();
                } else {
                    Toast.makeText(liveActivity, "加入房间失败", Toast.LENGTH_SHORT).show();
                    liveActivity.exitRoom();
                }
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // Any SDK error is shown with its code, then the activity leaves the room and closes.
            LogUtils.i(TAG, "onError: errCode = " + errCode + " errMsg = " + errMsg);
            TRTCLiveActivity liveActivity = mWefActivity.get();
            Toast.makeText(liveActivity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
            liveActivity.exitRoom();
            liveActivity.finish();
        }

        @Override
        public void onUserEnter(String userId) {
            LogUtils.i(TAG, "onUserEnter: userId = " + userId);
        }

        @Override
        public void onUserExit(String userId, int reason) {
            LogUtils.i(TAG, "onUserExit: userId = " + userId + " reason = " + reason);
            TRTCLiveActivity liveActivity = mWefActivity.get();
            if (liveActivity != null) {
                // Only the teacher's "screen" user matters here. For teacher id "t1", a "t1camera"
                // exit is logged and ignored.
                if(!(liveActivity.mTeacherUserId + "screen").equals(userId)) {
                    return;
                }
                if (liveActivity.mCustomRemoteRenderMap != null) {
                    TestRenderVideoFrame videoFrame = liveActivity.mCustomRemoteRenderMap.remove(userId);
                    if (videoFrame != null) {
                        videoFrame.stop();
                    }
                }
                // Both the big and the sub view are stopped because the exiting user may have been
                // shown on either one.
                liveActivity.mTRTCCloud.stopRemoteView(userId);
                liveActivity.mTRTCCloud.stopRemoteSubStreamView(userId);
                liveActivity.mPresenter.endLive();
                // Cross-room state is cleared only when the exiting user was the one being
                // connected to.
                if (userId.equals(liveActivity.mConnectingUserId)) {
                    liveActivity.mConnectingUserId = "";
                    liveActivity.mConnectingRoomId = "";
                    liveActivity.mIsConnectingOtherRoom = false;
                }
                liveActivity.updateCloudMixtureParams();
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
            LogUtils.i(TAG, "onUserVideoAvailable: userId = " + userId + " available = " + isVideoAvailable);
            TRTCVideoStream videoStream = new TRTCVideoStream();
            videoStream.userId = userId;
            videoStream.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG;
            TRTCLiveActivity liveActivity = mWefActivity.get();
            if (liveActivity != null) {
                // Ignores every user except the teacher's camera and screen ids.
                if (!(liveActivity.mTeacherUserId + "screen").equals(userId) && !(liveActivity.mTeacherUserId + "camera").equals(userId)) {
                    return;
                }
                if (!liveActivity.mIsCustomCaptureAndRender) {
                    liveActivity.startSDKRender(userId, isVideoAvailable, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                } else {
                    liveActivity.startCustomRender(userId, isVideoAvailable);
                }
                // The presenter is notified for each stream that becomes available. If camera and
                // screen both arrive, startLive is called twice, and each of them records itself
                // in mPPTStream.
                if (isVideoAvailable) {
                    liveActivity.mPresenter.startLive();
                    liveActivity.mPPTStream = videoStream;
                    TXLog.i(TAG, "addVideoStream " + videoStream.userId + ", stream " + videoStream.streamType);
                }else {
                    liveActivity.mPresenter.endLive();
                }
                liveActivity.updateCloudMixtureParams();
            }
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            LogUtils.i(TAG, "onUserSubStreamAvailable: userId = " + userId + " available = " + available);
            TRTCVideoStream videoStream = new TRTCVideoStream();
            videoStream.userId = userId;
            videoStream.streamType = TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB;
            TRTCLiveActivity liveActivity = mWefActivity.get();
            if (liveActivity != null) {
                if(!(liveActivity.mTeacherUserId + "screen").equals(userId) && !(liveActivity.mTeacherUserId + "camera").equals(userId)) {
                    return;
                }
                // The sub stream always uses SDK rendering, even in custom mode, and it does not
                // notify the presenter.
                liveActivity.startSDKRender(userId, available, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                if (available) {
                    liveActivity.mTeacherStream = videoStream;
                    TXLog.i(TAG, "addVideoStream " + videoStream.userId + ", stream " + videoStream.streamType);
                }
                liveActivity.updateCloudMixtureParams();
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {
            LogUtils.i(TAG, "onUserAudioAvailable: userId = " + userId + " available = " + isAudioAvailable);
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            LogUtils.i(TAG, "onFirstVideoFrame: userId = " + userId + " streamType = " + streamType + " width = " + width
                    + " height = " + height);
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            for (int i = 0; i < userVolumes.size(); i++) {
            }
        }

        @Override
        public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
            TRTCLiveActivity liveActivity = mWefActivity.get();
            if (liveActivity != null) {
                // Error code 0 means the cross-room connection succeeded.
                if (errCode == 0) {
                    liveActivity.mIsConnectingOtherRoom = true;
                    Toast.makeText(liveActivity.getApplicationContext(), "跨房连麦成功", Toast.LENGTH_LONG).show();
                } else {
                    liveActivity.mIsConnectingOtherRoom = false;
                    Toast.makeText(liveActivity.getApplicationContext(), "跨房连麦失败", Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        public void onDisConnectOtherRoom(int errCode, String errMsg) {
            TRTCLiveActivity liveActivity = mWefActivity.get();
            if (liveActivity != null) {
                // The flag and both connection ids are cleared when the cross-room link ends.
                liveActivity.mIsConnectingOtherRoom = false;
            }
            liveActivity.mConnectingRoomId = "";
            liveActivity.mConnectingUserId = "";
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            TRTCLiveActivity liveActivity = mWefActivity.get();
        }

        @Override
        public void onStatistics(TRTCStatistics statics) {
        }
    }

    /**
     * Always true, so setTRTCCloudParam always chooses portrait encoder modes.
     */
    public boolean isVideoVertical() {
        return true;
    }
}
