/*
 * Drives a live-class screen: it loads the live record, joins a TIC classroom as a viewer, shows
 * the teacher's camera and a read-only whiteboard, and keeps a question list in sync with the
 * server. Control runs initUI → initData → (on a successful response) initLive → joinClass; the
 * board callbacks then call addBoardView and, once history is synced, startLive, which opens a
 * WebSocket whose "1" messages reload the question list through initComment. mItem, filled by
 * initData, is read by sendComment, the teacher video handler and the member join/quit handlers,
 * which return early or need it set. destroy tears down the socket, heartbeat timer, classroom,
 * TRTC audio/preview, board view and listeners.
 */
package com.qx.edu.online.presenter.presenter.live;

import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.common.util.retrofit.ServerSwitch;
import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.density.DensityUtils;
import com.qx.edu.online.common.util.image.ImageUtil;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.resource.ResourceUtils;
import com.qx.edu.online.common.util.retrofit.AddCookiesInterceptor;
import com.qx.edu.online.common.util.string.SensitiveWord;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.common.widget.decoration.SpaceItemDecoration;
import com.qx.edu.online.model.bean.course.Comment;
import com.qx.edu.online.model.bean.course.Course;
import com.qx.edu.online.model.bean.course.Reply;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.R;
import com.qx.edu.online.presenter.adapter.live.LiveQuestionAdapter;
import com.qx.edu.online.presenter.ipresenter.live.ITICPresenter;
import com.qx.edu.online.presenter.iview.live.ITICView;
import com.tencent.imsdk.TIMMessage;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.tic.core.TICClassroomOption;
import com.tencent.tic.core.TICManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.ws.RealWebSocket;

import okio.ByteString;

/**
 * Registered with the TIC manager as IM-status and event listener in the constructor; it also acts
 * as the question box's editor-action listener.
 */
public class TICPresenter implements ITICPresenter, TextView.OnEditorActionListener, TICManager.TICIMStatusListener, TICManager.TICMessageListener, TICManager.TICEventListener {
    private static final String TAG = "TICPresenter";
    private LiveQuestionAdapter mAdapter;
    /**
     * Set to the live id when the live info loads, and used as the classroom id in joinClass.
     */
    int mRoomId;
    private int mId;
    private int mSubjectId;

    private ITICView mView;
    private UserInteractor mInteractor;

    private Live mItem;
    /**
     * Zero means the video layout has not been measured yet; initUI and fullscreen both derive the
     * teacher window size from it the first time it is non-zero.
     */
    private int screenWidth = 0;

    // WebSocket
    private OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .addInterceptor(ServerSwitch.interceptor())
            .readTimeout(3, TimeUnit.SECONDS)
            .writeTimeout(3, TimeUnit.SECONDS)
            .connectTimeout(3, TimeUnit.SECONDS)
            .build();
    // 聊天列表是否处于最底部
    private boolean autoScroll = true;

    /**
     * Shared instance from the application object; the TRTC cloud and board controller below are
     * both taken from it.
     */
    private TICManager mTicManager;
    TRTCCloud mTrtcCloud;

    TEduBoardController mBoard;
    MyBoardCallback mBoardCallback;
    FrameLayout mBoardContainer;
    boolean mCanRedo = false;
    boolean mCanUndo = false;
    boolean mHistroyDataSyncCompleted = false;
    private boolean teacherVideoAvailable = false;     //是否打开了讲师视频开关
    /**
     * The user's last explicit choice of showing the teacher window; programmatic toggles leave it
     * unchanged so startLive can restore it.
     */
    private boolean teacherViewState = false;
    /**
     * Teacher window size in pixels, 27% (height) and 48% (width) of the measured video layout
     * width; for a 1080 px wide layout that is 291.6 by 518.4, cast to 291 by 518.
     */
    private float mTeacherViewHeight = 0;
    private float mTeacherViewWidth = 0;

    /**
     * Takes the TIC manager from the application, registers for status and event callbacks, and
     * stops local audio at once since this screen only plays back.
     */
    public TICPresenter(ITICView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
        mTicManager = BaseApplication.getApplication().getTICManager();
        mTicManager.addIMStatusListener(this);
        mTicManager.addEventListener(this);
        mTrtcCloud = mTicManager.getTRTCClound();
        mBoard = mTicManager.getBoardController();
        enableAudioCapture(false);
    }


    @Override
    public void initUI(int liveId, String coverUrl, int subjectId) {
        mView.showLoading();
        mId = liveId;
        this.mSubjectId = subjectId;
        // Posted so it runs after layout, when the video layout width is known; measuring directly
        // in initUI could read a width of 0.
        mView.getTeacherVideoView().post(() ->
                {
                    if (screenWidth == 0) {
                        screenWidth = mView.getVideoLayout().getWidth();
                        mTeacherViewHeight = screenWidth * 0.27f;
                        mTeacherViewWidth = screenWidth * 0.48f;
                        mView.getTeacherVideoView().getLayoutParams().width = (int) mTeacherViewWidth;
                        mView.getTeacherVideoView().getLayoutParams().height = (int) mTeacherViewHeight;
                    }
                }
        );
        // Logs in only when the manager has no user or an empty user id; the result is only
        // logged, and initData runs regardless.
        if (mTicManager.getUserInfo() == null || StringUtil.isNullString(mTicManager.getUserInfo().getUserId())) {
            mTicManager.login(PreferenceUtils.getInstance().getSettingString("TICUserId"), PreferenceUtils.getInstance().getTICToken(), new TICManager.TICCallback() {
                @Override
                public void onSuccess(Object data) {
                    LogUtils.d(TAG, "TIC Login onSuccess: " + data);
                }

                @Override
                public void onError(String module, int code, String msg) {
                    LogUtils.d(TAG, "TIC Login onError:" + "  module:" + module + " errCode:" + code + " msg:" + msg);
                }
            });
        }
        mView.getTeacherVideoView().setMoveable(true);
        mView.getTeacherVideoView().setBottomControllerVisibility(View.GONE);
        mView.getTeacherVideoView().setAudioVolumeProgressBarVisibility(View.GONE);
        mView.getTeacherVideoView().setNetworkQualityVisibility(View.GONE);
        mView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false when the list cannot move further down, so
                // autoScroll becomes true only when the user has stopped at the bottom;
                // initComment uses it to decide whether to follow new items.
                autoScroll = !recyclerView.canScrollVertically(1);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        ImageUtil.setImageUrlForSimpleDraweeView(coverUrl, mView.getCover());
        mView.getQuestionEdit().setOnEditorActionListener(this);
        // With IME_ACTION_SEND the keyboard's action key arrives in onEditorAction as a send
        // action.
        mView.getQuestionEdit().setImeOptions(EditorInfo.IME_ACTION_SEND);

        mAdapter = new LiveQuestionAdapter(mView.getActivity(), mInteractor);
        mView.getRecyclerView().setAdapter(mAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRecyclerView().setLayoutManager(layoutManager);

        SpaceItemDecoration decoration = new SpaceItemDecoration(DensityUtils.dp2px(15));
        mView.getRecyclerView().addItemDecoration(decoration);
        // Both requests start here in parallel; initComment does not depend on the live info.
        initData();
        initComment();
    }

    public void updateTeacherVisible() {
        updateTeacherVisible(true);
    }

    /**
     * Toggles the teacher window between VISIBLE and GONE and swaps the button icon to match.
     * Passing false keeps teacherViewState, so startLive, endLive and onVideoAvailable can hide or
     * restore the window without overwriting what the user chose.
     */
    public void updateTeacherVisible(boolean setStateFlag) {
        View view = mView.getTeacherVideoView();
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            mView.getTeacherVisibleBtn().setBackground(ResourceUtils.getDrawable(R.mipmap.live_show_teacher));
        } else {
            view.setVisibility(View.VISIBLE);
            mView.getTeacherVisibleBtn().setBackground(ResourceUtils.getDrawable(R.mipmap.live_hide_teacher));
        }
        if (setStateFlag) {
            teacherViewState = view.getVisibility() == View.VISIBLE;
        }
    }

    /**
     * Switches the video layout between filling the parent (landscape) and a 16:9 strip in
     * portrait, then resets the teacher window to its computed size. The teacher window gets fresh
     * RelativeLayout params in both modes, which also undoes any position left by moving it.
     */
    public void fullscreen(boolean fullscreen) {
        if (fullscreen) {
            if (screenWidth == 0) {
                screenWidth = mView.getVideoLayout().getWidth();
                mTeacherViewHeight = screenWidth * 0.27f;
                mTeacherViewWidth = screenWidth * 0.48f;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mView.getVideoLayout().setLayoutParams(params);

            mView.getFullscreenIcon().setBackgroundResource(R.mipmap.live_fullscreen_exit);
            mView.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else { // 退出全屏
            // 0.563 of the width gives roughly a 16:9 height; for a width of 1080 the layout
            // becomes 608 px tall.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.563f));
            mView.getVideoLayout().setLayoutParams(params);
            mView.getFullscreenIcon().setBackgroundResource(R.mipmap.live_fullscreen);
            mView.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) mTeacherViewWidth, (int) mTeacherViewHeight);
        mView.getTeacherVideoView().setLayoutParams(params);
    }

    /**
     * getLiveInfo fills mItem and, when successful, continues to initLive; courseView is also sent
     * and its response is not read here.
     */
    @Override
    public void initData() {
        //获取标题等直播信息
        mInteractor.getLiveInfo(mId, mSubjectId, new BaseSubscribe<Response<Live>>() {
            @Override
            public void onSuccess(Response<Live> resp) {
                int recode = resp.getRecode();
                String msg = resp.getMsg();
                if (resp.isSuccess()) {
                    // The live id doubles as the classroom id.
                    mRoomId = mId;
                    // The payload arrives as a generic map; the Live bean is built from its "info"
                    // entry.
                    Map<String, Object> result = (Map<String, Object>) resp.getData();
                    mItem = BeanUtil.getInstance().map2Bean((Map<String, Object>) result.get("info"), Live.class);
                    // Any type other than 2 shows a toast and requests the activity to finish; the
                    // rest of this callback still runs afterwards.
                    if (mItem.getType() != 2) {
                        ToastUtils.showToast("直播已结束");
                        mView.getActivity().finish();
                    }
                    ImageUtil.setImageUrlForSimpleDraweeView(mItem.getCover(), mView.getCover());  //覆盖视图
                    mView.getStudentNum().setText(String.valueOf(mItem.getStudentsNum()));
                    mView.getTitleTextView().setText(mItem.getTitle());
                    mView.getTeacherName().setText(mItem.getTeacherName());
                    mView.getTimeTextView().setText(getTimeStr());
                    long now = System.currentTimeMillis();
                    mView.getLabel().setBackground(ResourceUtils.getDrawable(R.mipmap.icon_before_live));

                    initLive();
                    mView.hideLoading();
                } else {
                    // A non-success response goes through onError(null) so the loading indicator
                    // is hidden before the return code is checked.
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });

        mInteractor.courseView(mId, new BaseSubscribe<Response<Course>>() {
            @Override
            public void onSuccess(Response<Course> resp) {
            }
        });
    }

    /**
     * Fetches the first page of up to 10 comments and replaces the adapter's data. Each answered
     * comment (isReply == 2) is expanded into one copy per reply, then the whole list is reversed.
     * Example: [A with replies r1, r2; B] becomes [A+r2, A+r1, B] after expansion and [B, A+r1,
     * A+r2] after reversal.
     */
    public void initComment() {
        mInteractor.getCourseCommentList(mId, 1, 10, new BaseSubscribe<Response<Course>>() {
            @Override
            public void onSuccess(Response<Course> resp) {
                Map<String, Object> result = (Map<String, Object>) resp.getData();
                List<Map<String, Object>> dataList = (List<Map<String, Object>>) result.get("dataList");
                // An empty or missing page returns early and keeps whatever the adapter already
                // shows.
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                List<Comment> list = BeanUtil.getInstance().map2BeanForList(dataList, Comment.class);
                // 已回复的提问按每条回复拆成多条
                for (int i = 0; i < list.size(); i++) {
                    Comment comment = list.get(i);
                    if (comment.getIsReply() == 2) {
                        List<Reply> replyList = comment.getReplyList();
                        Iterator<Reply> iterator = replyList.iterator();
                        // The original comment is removed before its copies are inserted at the
                        // same index; each insert at i pushes the previous copy down, so the
                        // copies end up in reverse reply order until the final reverse.
                        list.remove(i);
                        while (iterator.hasNext()) {
                            Reply reply = iterator.next();
                            Comment comment1 = new Comment();
                            comment1.setNickName(comment.getNickName());
                            comment1.setContent(comment.getContent());
                            comment1.setId(comment.getId());
                            comment1.setIsReply(comment.getIsReply());
                            ArrayList<Reply> replyList1 = new ArrayList<>();
                            replyList1.add(reply);
                            comment1.setReplyList(replyList1);
                            list.add(i, comment1);
                        }
                        // Skips past the inserted copies so they are not examined again; with two
                        // replies i moves forward by one, and the loop's own increment steps past
                        // the second copy.
                        i += comment.getReplyList().size() - 1;
                    }
                }
                Collections.reverse(list);
                mAdapter.setData(list);
                // Only follows the list to the bottom when the user was already there, so someone
                // reading older questions is not pulled away.
                if (autoScroll) {
                    mView.getRecyclerView().smoothScrollToPosition(mAdapter.getItemCount() == 0 ? 0 : mAdapter.getItemCount() - 1);
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendComment();
        }
        // Returning false leaves the default editor handling in place after the send.
        return false;
    }

    /**
     * Requires mItem from a successful initData, since the request uses its id and course id. The
     * question is filtered for sensitive words and shown at once under the stored user name.
     */
    public void sendComment() {
        String content = mView.getQuestionEdit().getText().toString().trim();
        if (StringUtil.isNullString(content)) {
            ToastUtils.showToast("请输入提问内容");
            return;
        }
        content = SensitiveWord.filterFileStr(content);
        Comment comment = new Comment();
        comment.setContent(content);
        comment.setNickName(PreferenceUtils.getInstance().getSettingUserName());
        // The question is shown at once, and this same instance is removed if the request fails.
        mAdapter.addData(comment);
        mView.showLoading();
        mInteractor.commentCourse(mItem.getId(), mSubjectId, mItem.getCourseId(), content, new BaseSubscribe<Response<Course>>() {
            @Override
            public void onSuccess(Response<Course> resp) {
                int recode = resp.getRecode();
                String msg = resp.getMsg();
                if (resp.isSuccess()) {
                    mView.getQuestionEdit().setText("");
                    ToastUtils.showToast("发送成功");
                    mView.getRecyclerView().smoothScrollToPosition(mAdapter.getItemCount() == 0 ? 0 : mAdapter.getItemCount() - 1);
                    mView.hideLoading();
                } else {
                    // A non-success response is routed through onError, which also removes the
                    // comment added above.
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                mAdapter.remove(comment);
            }
        });
    }

    /**
     * Turns the distance to the start time into hours and minutes, switching the tip text once the
     * class has started. Example: 125 minutes ahead gives 2 hours 5 minutes. Started 90 minutes
     * ago gives -90, which is negated to 90 and then becomes 1 hour 30 minutes.
     */
    private String getTimeStr() {
        long time = (mItem.getBeginTime().getTime() - System.currentTimeMillis()) / 1000;
        long minute = time / 60;
        long hour = 0;
        // Carves whole hours out of the minute count; a negative count skips this loop and is
        // handled below.
        while (minute > 60) {
            minute -= 60;
            hour++;
        }
        // Any hours counted before are discarded, and the absolute minutes are split again.
        if (minute < 0) { // 上课
            mView.getTimeTipTextView().setText("已经上课：");
            minute *= -1;
            hour = 0;
            while (minute > 60) {
                minute -= 60;
                hour++;
            }
        }
        return hour == 0 ? (minute + "分钟") : (hour + "小时" + minute + "分钟");
    }

    // 进入课堂
    private void joinClass(){
        // Builds the classroom option with a board callback that keeps only a weak link back to
        // this presenter, and the board starts with drawing turned off.
        mBoardCallback = new MyBoardCallback(TICPresenter.this);
        TEduBoardController.TEduBoardInitParam param = new TEduBoardController.TEduBoardInitParam();
        param.drawEnable = false;// 关闭画板

        TICClassroomOption option = new TICClassroomOption();
        option.classId = mRoomId;
        // 角色类型
        option.roleType = 21;
        option.boardCallback = mBoardCallback; // 监听白板事件回调
        option.boardInitPara = param;
        // Playback is sent to the speaker and uses the media volume.
        if (mTrtcCloud != null){
            mTrtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
            mTrtcCloud.setSystemVolumeType(TRTCCloudDef.TRTCSystemVolumeTypeMedia);
        }
        // The success callback only logs; the visible start happens later through the board and
        // member callbacks.
        mTicManager.joinClassroom(option, new TICManager.TICCallback() {
            @Override
            public void onSuccess(Object var) {
                LogUtils.e(TAG, "onSuccess: 进入成功");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtils.e(TAG, "进入课堂失败:" + mRoomId + " err:" + errCode + " msg:" + errMsg);
                switch (errCode) {
                    // 6014 时重新登录
                    case 6014:
                        mTicManager.login(PreferenceUtils.getInstance().getSettingString("TICUserId"), PreferenceUtils.getInstance().getTICToken(), new TICManager.TICCallback() {
                            @Override
                            public void onSuccess(Object data) {
                                LogUtils.d(TAG, "TIC Login onSuccess: " + data);
                            }

                            @Override
                            public void onError(String module, int code, String msg) {
                                LogUtils.d(TAG, "TIC Login onError:" + "  module:" + module + " errCode:" + code + " msg:" + msg);
                            }
                        });
                        break;
                    default:
                        break;
                }
                // Every join failure ends the screen; the toast and finish are posted to the UI
                // thread because the callback thread is not assumed to be the main one.
                mView.getActivity().runOnUiThread(() -> {
                    ToastUtils.showToast("进入失败 请重新进入");
                    mView.getActivity().finish();
                });
            }
        });
    }

    /**
     * Joins the classroom only when the live record has a non-empty pull URL; the URL itself is
     * only logged.
     */
    @Override
    public void initLive() {
        if (mItem != null && !StringUtil.isNullString(mItem.getPullUrl())) {
            joinClass();
            Log.e(TAG, mItem.getPullUrl());
        }
    }

    /**
     * Reached from the board history sync, the teacher's video becoming available, and the teacher
     * joining, so it can run several times; initWebSocket leaves an already open socket alone.
     */
    public void startLive() {
        mView.getMaskLayout().setVisibility(View.GONE);
        mView.getCover().setVisibility(View.GONE);
        mView.getLabel().setBackground(ResourceUtils.getDrawable(R.mipmap.icon_living));
        mView.getCoffeeLayout().setVisibility(View.GONE);
        mView.getTimeTextView().setVisibility(View.VISIBLE);
        mView.getTimeTipTextView().setText("距离上课还有：");
        initWebSocket();
        // Restores the teacher window only if the user last left it visible; passing false keeps
        // that choice recorded.
        if(mView.getTeacherVideoView().getVisibility() == View.GONE && teacherViewState){
            //标记为true时再启动的直播可以恢复当前视图状态
            updateTeacherVisible(false);
        }
    }

    /**
     * 老师离开, 课程结束
     */
    public void endLive() {
        // Reverses startLive's view changes; the WebSocket stays connected.
        mView.getMaskLayout().setVisibility(View.VISIBLE);
        mView.getCover().setVisibility(View.VISIBLE);
        mView.getLabel().setBackground(ResourceUtils.getDrawable(R.mipmap.icon_before_live));
        mView.getCoffeeLayout().setVisibility(View.VISIBLE);
        mView.getTimeTextView().setVisibility(View.GONE);
        mView.getTimeTipTextView().setText("讲师暂时不在...");
        // Hides the teacher window without touching teacherViewState, so a later startLive can
        // bring it back.
        if (mView.getTeacherVideoView().getVisibility() == View.VISIBLE){
            updateTeacherVisible(false);
        }
    }


    // 结束
    public void destroy() {
        // The heartbeat timer exists only after a socket opened; a null timer throws inside the
        // try and is ignored.
        if (mSocket != null) {
            mSocket.cancel();
            mSocket.close(1000, "exit");
            try {
                timer.cancel();
            } catch (Exception e) {
                //nothings
            }
        }
        // 退出课堂
        if (mTicManager != null) {
            // Quits with false as the first argument; the result is only logged.
            mTicManager.quitClassroom(false, new TICManager.TICCallback() {
                @Override
                public void onSuccess(Object var) {
                    LogUtils.e(TAG, "已退出房间");
                }

                @Override
                public void onError(String module, int code, String desc) {
                    LogUtils.e(TAG, "退出失败 " + code + " " + desc);
                }
            });
        }

        unInitTrtc();
        removeBoardView();

        // Listener removal and stopping remote views happen after the quit request is sent.
        if (mTicManager != null) {
            mTicManager.removeIMMessageListener(this);
            mTicManager.removeIMStatusListener(this);
            mTicManager.removeEventListener(this);
            if (mTrtcCloud != null) {
                mTrtcCloud.stopAllRemoteView();
            }
        }
    }

    /**
     * Stops the local camera preview and local audio; nothing here stops remote playback, which
     * destroy handles.
     */
    private void unInitTrtc() {
        if (mTrtcCloud != null) {
            mTrtcCloud.stopLocalPreview();
            enableAudioCapture(false);
        }
    }

    private void enableAudioCapture(boolean enable) {
        if (mTrtcCloud != null) {
            if (enable) {
                mTrtcCloud.startLocalAudio();
            } else {
                mTrtcCloud.stopLocalAudio();
            }
        }
    }

    /**
     * mBoardContainer is set only in addBoardView, after the board finished initializing, so the
     * null check covers a board that never initialized.
     */
    private void removeBoardView() {
        if (mBoard != null) {
            View boardView = mBoard.getBoardRenderView(); // 获取到要 remove 的白板view

            if (mBoardContainer != null && boardView != null) {
                mBoardContainer.removeView(boardView); // 移除白板
            }
        }
    }

    /**
     * 点击直播信息
     */
    public void toLiveDescActivity() {
        if (mItem == null) return;
        mView.toLiveDescActivity(mItem.getTitle(), mItem.getDesc());
    }

    /**
     * 历史数据同步完毕
     */
    private void onTEBHistroyDataSyncCompleted() {
        // Drawing is turned off again after the sync, in addition to the init parameter, before
        // the live view is shown.
        mHistroyDataSyncCompleted = true;
        mBoard.setDrawEnable(false);// 设置不可绘制
        startLive();
    }

    /**
     * 白板加载后添加白板视图
     */
    private void addBoardView() {
        // Called from onTEBInit; the board's render view fills the PPT container.
        mBoardContainer = mView.getPPTVideoView();
        View boardView = mBoard.getBoardRenderView();
        ViewGroup.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBoardContainer.addView(boardView, param);
    }

    /**
     * Holds the presenter only weakly, so the callback given to the board controller does not keep
     * the presenter reachable; each handler does nothing once the presenter is gone.
     */
    private static class MyBoardCallback implements TEduBoardController.TEduBoardCallback {
        WeakReference<TICPresenter> mPresenterRef;
        MyBoardCallback(TICPresenter presenter) {
            mPresenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onTEBInit() {
            TICPresenter presenter = mPresenterRef.get();
            if (presenter != null){
                presenter.addBoardView();
            }
        }

        @Override
        public void onTEBHistroyDataSyncCompleted() {
            TICPresenter presenter = mPresenterRef.get();
            if (presenter != null){
                presenter.onTEBHistroyDataSyncCompleted();
            }
        }

        @Override
        public void onTEBSyncData(String s) {

        }

        @Override
        public void onTEBError(int i, String s) {

        }

        @Override
        public void onTEBWarning(int i, String s) {

        }

        @Override
        public void onTEBSetBackgroundImage(String s) {

        }

        @Override
        public void onTEBAddBoard(List<String> list, String s) {

        }

        @Override
        public void onTEBDeleteBoard(List<String> list, String s) {

        }

        @Override
        public void onTEBGotoBoard(String s, String s1) {

        }

        @Override
        public void onTEBGotoStep(int i, int i1) {

        }

        /**
         * Undo and redo availability are stored on the presenter.
         */
        @Override
        public void onTEBUndoStatusChanged(boolean canUndo) {
            TICPresenter presenter = mPresenterRef.get();
            if (presenter != null){
                presenter.mCanUndo = canUndo;
            }
        }

        @Override
        public void onTEBRedoStatusChanged(boolean canRedo) {
            TICPresenter presenter = mPresenterRef.get();
            if (presenter != null){
                presenter.mCanRedo = canRedo;
            }
        }

        @Override
        public void onTEBAddTranscodeFile(String s) {

        }

        @Override
        public void onTEBDeleteFile(String s) {

        }

        @Override
        public void onTEBSwitchFile(String s) {

        }

        @Override
        public void onTEBFileTranscodeProgress(String s, String s1, String s2, TEduBoardController.TEduBoardTranscodeFileResult tcacheFileRet) {

        }

        @Override
        public void onTEBFileUploadProgress(String s, int i, int i1, int i2, float v) {
            TXLog.i(TAG, "onTEBFileUploadProgress:"+s + " percent:" + v );
        }

        @Override
        public void onTEBFileUploadStatus(String s, int i, int i1, String s1) {
            TXLog.i(TAG, "onTEBFileUploadStatus:"+s + " status:" + i );
        }

        @Override
        public void onTEBImageStatusChanged(String s, String s1, int i) {

        }

        @Override
        public void onTEBBackgroundH5StatusChanged(String s, String s1, int i) {
            TXLog.i(TAG, "onTEBBackgroundH5StatusChanged:"+s + " url:" + s +" status:"+i );
        }
    }

    /**
     * 讲师是否打开了视频开关
     */
    private void onVideoAvailable(String userId, boolean available) {
        LogUtils.e(TAG, "onUserVideoAvailable: " + "userId = " + userId + " available = " + available);
        // Only the teacher's stream is handled; the expected user id is "teacher" followed by the
        // live id, e.g. "teacher42" for id 42.
        if (mItem == null || !userId.equals("teacher" + mItem.getId()))
            return;
        TXCloudVideoView playerView = mView.getTeacherVideoView().getVideoView();
        if (available) { // 开启视频
            playerView.setVisibility(View.VISIBLE);
            playerView.setUserId(userId);
            if (mTrtcCloud != null) {// 启动远端视频渲染
                // The fill mode is passed as the raw value 1 before rendering into the teacher
                // player view.
                mTrtcCloud.setRemoteViewFillMode(userId, 1);
                mTrtcCloud.startRemoteView(userId, playerView);
            }

            // The teacher's video turning on also counts as the class starting.
            startLive();
        } else {
            if (mTrtcCloud != null) {
                mTrtcCloud.stopRemoteView(userId);
            }
            playerView.setUserId(null);
            playerView.setVisibility(View.GONE);
            // The teacher window is hidden programmatically, so the user's saved choice is kept
            // for the next startLive.
            if (mView.getTeacherVideoView().getVisibility() == View.VISIBLE)
                updateTeacherVisible(false);
            ToastUtils.showToast("讲师关闭了摄像头");
        }
    }

    @Override
    public void onTICUserVideoAvailable(String userId, boolean available) {
        onVideoAvailable(userId, available);
    }

    @Override
    public void onTICUserSubStreamAvailable(String s, boolean b) {

    }

    @Override
    public void onTICUserAudioAvailable(String s, boolean b) {

    }

    @Override
    public void onTICVideoDisconnect(int i, String s) {

    }

    @Override
    public void onTICUserSigExpired() {

    }

    @Override
    public void onTICForceOffline() {

    }

    /**
     * 讲师进入课堂
     * @param userList
     */
    @Override
    public void onTICMemberJoin(List<String> userList) {
        if(mItem==null) return;
        LogUtils.e(TAG, userList + " Join");
        // The joined user ids are compared with the teacher's display name from the live record,
        // not with the "teacher" + id form used for video.
        if (userList.contains(mItem.getTeacherName())) {
            startLive();
        }
    }
    /**
     * 老师离开课堂
     * @param userList
     */
    @Override
    public void onTICMemberQuit(List<String> userList) {
        if(mItem==null) return;
        LogUtils.e(TAG, userList + " Quit");
        if (userList.contains(mItem.getTeacherName())) endLive();
    }

    @Override
    public void onTICRecvMessage(TIMMessage message) {

    }
    @Override
    public void onTICRecvTextMessage(String userId, String text) {

    }
    @Override
    public void onTICRecvCustomMessage(String userId, byte[] data) {

    }
    @Override
    public void onTICRecvGroupTextMessage(String fromUserId, String text) {

    }
    @Override
    public void onTICRecvGroupCustomMessage(String fromUserId, byte[] data) {

    }

    @Override
    public void onTICSendOfflineRecordInfo(int errCode, String errMsg) {

    }

    /**
     * synchronized because startLive can be reached from several callbacks. The first call builds
     * the request with the stored cookies and connects. Later calls do nothing while the socket is
     * open; otherwise they close the old socket and reconnect with the same request.
     */
    private synchronized void initWebSocket() {
        if (mSocket == null) {
            // Each stored cookie is added as its own Cookie header with "; " appended.
            for (String cookie : AddCookiesInterceptor.mCookie) {
                requestBuilder.addHeader("Cookie", cookie + "; ");
            }
            Request request = requestBuilder.build();
            mSocket = (RealWebSocket) mOkHttpClient.newWebSocket(request, new MyWebSocketListener());
        } else {
            // An open socket is left alone. Only a socket that exists but is not open is closed,
            // and a new one connects in its place (a closed socket keeps its closed state).
            if (webSocketState) return;
            mSocket.close(1000, "reconnect");
            // The new socket reuses the previous socket's request, so the cookie headers are not
            // added again.
            mSocket = (RealWebSocket) mOkHttpClient.newWebSocket(mSocket.request(), new MyWebSocketListener());
        }
    }

    /**
     * Set once in initWebSocket and replaced on reconnect; the heartbeat sends through this field,
     * not through the listener's socket argument.
     */
    private RealWebSocket mSocket;
    Request.Builder requestBuilder = new Request.Builder().url("wss://live.example/api/myLiveHandler");

    /**
     * True only between onOpen and the next closing, closed or failure callback; initWebSocket
     * reads it to decide whether to reconnect.
     */
    private boolean webSocketState = false;

    /**
     * A new Timer is created on each open; it is cancelled on close, failure and destroy.
     */
    private Timer timer;

    private final class MyWebSocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, okhttp3.Response response) {
            super.onOpen(webSocket, response);
            LogUtils.d(TAG, "WSOpen 连接成功！");
            // The heartbeat starts immediately and repeats every 5000 ms, sending a JSON ping.
            webSocketState = true;
            // 心跳
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mSocket.send ("{\"type\":\"ping\"}") ;
                    LogUtils.d(TAG, "WSOpen heart beat！");
                }
            }, 0, 5 * 1000);

        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            LogUtils.d(TAG, text);
            // A text message of exactly "1" triggers a reload of the question list; any other text
            // is only logged.
            if (text.equals("1")) {
                initComment();
            }
        }


        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            LogUtils.d(TAG, "WSClosed code " + code + " reason " + reason);
            webSocketState = false;
            // The timer is null if the socket never opened, and the try absorbs that.
            try {
                timer.cancel();
            } catch (Exception e) {
                // nothings
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            webSocketState = false;
            try {
                timer.cancel();
            } catch (Exception e) {
                // nothings
            }
        }

        /**
         * A failure clears the open flag, so the next startLive will close this socket and
         * reconnect.
         */
        @Override
        public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
            super.onFailure(webSocket, t, response);
            webSocketState = false;
            try {
                timer.cancel();
            } catch (Exception e) {
                // nothings
            }
        }
    }

    @Override
    public void onTICClassroomDestroy() {

    }
}
