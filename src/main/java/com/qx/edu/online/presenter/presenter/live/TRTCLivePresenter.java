/*
 * Presenter for a live-class screen that plays a teacher stream and a slide video and shows a
 * question list fed by the course comment API. initUI configures the players and the list, then
 * starts initData and initComment in parallel. initData loads the live info first and only then
 * requests a user signature, which it turns into TRTC audience parameters before asking the view
 * to enter the room. startLive opens a WebSocket that pings every 5 seconds and reloads comments
 * on a "1" message. A closed current socket is reopened, so destroy clears mSocket before closing
 * it to stop that loop.
 */
package com.qx.edu.online.presenter.presenter.live;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.common.util.retrofit.ServerSwitch;
import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.api.response.Response;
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
import com.qx.edu.online.presenter.adapter.live.TRTCLiveQuestionAdapter;
import com.qx.edu.online.presenter.ipresenter.live.ILivePresenter;
import com.qx.edu.online.presenter.iview.live.ITRTCLiveView;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.trtc.TRTCCloudDef;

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

import okio.ByteString;

public class TRTCLivePresenter implements ILivePresenter, TextView.OnEditorActionListener, SuperPlayerView.OnSuperPlayerViewCallback {

    private static final String TAG = "TRTCLivePresenter";
    private ITRTCLiveView mView;
    private UserInteractor mInteractor;
    /**
     * Set only after the live-info request succeeds; sendComment, toLiveDescActivity and
     * getTimeStr depend on it.
     */
    private Live mItem;
    private int mId;
    private int mSubjectId;
    private TRTCLiveQuestionAdapter mAdapter;
    /**
     * True while the question list is scrolled to its bottom; only then does a comment reload
     * scroll to the newest item.
     */
    private boolean autoScroll = true;

    //TRTC相关参数
    private TXLivePlayer mTeacherLivePlayer;
    /**
     * Stays null until the user-sign request succeeds, so getTRTCParams returns null before that.
     */
    TRTCCloudDef.TRTCParams mTRTCParams;
    //TRTC SDKAppID
    private int APPID = 0;

    /**
     * Shared by every socket that initWebSocket opens; the 3-second limits apply to read, write
     * and connect.
     */
    OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .addInterceptor(ServerSwitch.interceptor())
            .readTimeout(3, TimeUnit.SECONDS)//设置读取超时时间
            .writeTimeout(3, TimeUnit.SECONDS)//设置写的超时时间
            .connectTimeout(3, TimeUnit.SECONDS)//设置连接超时时间
            .build();
    /**
     * The socket currently wanted; onClosed compares against it to decide whether to reconnect.
     */
    private WebSocket mSocket;
    public TRTCLivePresenter(ITRTCLiveView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    public TRTCCloudDef.TRTCParams getTRTCParams() {
        return mTRTCParams;
    }
    @Override
    public void initLive() {

    }

    /**
     * The cover URL given here shows at once and is replaced by the cover from the live info once
     * it loads.
     */
    @Override
    public void initUI(int liveId, String coverUrl, int subjectId) {
        mView.showLoading();
        mId = liveId;
        mSubjectId = subjectId;
        if (mTeacherLivePlayer == null) {
            mTeacherLivePlayer = new TXLivePlayer(mView.getActivity());
        }
        // A live stream cannot be paused or sought, so pause, progress, time and duration controls
        // are hidden on both controller sizes, plus quality and more on the large one.
        mView.getPPTVideoView().getVodControllerSmall().getIvPause().setVisibility(View.INVISIBLE);
        mView.getPPTVideoView().getVodControllerSmall().getSeekBarProgress().setVisibility(View.INVISIBLE);
        mView.getPPTVideoView().getVodControllerSmall().getTvCurrent().setVisibility(View.INVISIBLE);
        mView.getPPTVideoView().getVodControllerSmall().getTvDuration().setVisibility(View.INVISIBLE);

        mView.getPPTVideoView().getVodControllerLarge().getIvPause().setVisibility(View.INVISIBLE);
        mView.getPPTVideoView().getVodControllerLarge().getSeekBarProgress().setVisibility(View.INVISIBLE);
        mView.getPPTVideoView().getVodControllerLarge().getTvCurrent().setVisibility(View.INVISIBLE);
        mView.getPPTVideoView().getVodControllerLarge().getTvDuration().setVisibility(View.INVISIBLE);
        mView.getPPTVideoView().getVodControllerLarge().getTvQuality().setVisibility(View.INVISIBLE);
        mView.getPPTVideoView().getVodControllerLarge().getIvMore().setVisibility(View.INVISIBLE);

        mView.getPPTVideoView().getVodControllerSmall().setSeekBarEnable(false);
        mView.getPPTVideoView().getVodControllerLarge().setSeekBarEnable(false);

        // Routes full-screen and return-button events to the callbacks further down.
        mView.getPPTVideoView().setPlayerViewCallback(this);

        mView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false at the bottom, so autoScroll turns true only
                // when the user has scrolled to the end.
                autoScroll = !recyclerView.canScrollVertically(1);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The teacher player is created once and reused, then bound to the view's teacher video
        // surface in portrait, full-fill mode.
        mTeacherLivePlayer.setPlayerView(mView.getTeacherVideoView());
        mTeacherLivePlayer.enableHardwareDecode(true);
        mTeacherLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mTeacherLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);

        ImageUtil.setImageUrlForSimpleDraweeView(coverUrl, mView.getCover());
        mView.getQuestionEdit().setOnEditorActionListener(this);
        mView.getQuestionEdit().setImeOptions(EditorInfo.IME_ACTION_SEND);

        mAdapter = new TRTCLiveQuestionAdapter(mView, mInteractor);
        mView.getRecyclerView().setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mView.getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mView.getRecyclerView().setLayoutManager(linearLayoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(15));
        mView.getRecyclerView().addItemDecoration(itemDecoration);
        // Both requests start without waiting for each other; the comment list does not need the
        // live info.
        initData();
        initComment();
    }
    /**
     * The button icon shows the action now available: after hiding, it offers "show teacher", and
     * the reverse.
     */
    public void updateTeacherVisible() {
        if (mView.getTeacherLayout().getVisibility() == View.VISIBLE) {
            mView.getTeacherLayout().setVisibility(View.GONE);
            mView.getTeacherVisibleBtn().setBackground(ResourceUtils.getDrawable(R.mipmap.live_show_teacher));
        } else {
            mView.getTeacherLayout().setVisibility(View.VISIBLE);
            mView.getTeacherVisibleBtn().setBackground(ResourceUtils.getDrawable(R.mipmap.live_hide_teacher));
        }
    }

    @Override
    public void initData() {
        //获取直播间信息
        initLive();
        mInteractor.getLiveInfo(mId, mSubjectId, new BaseSubscribe<Response<Live>>() {
            @Override
            public void onSuccess(Response<Live> t) {
                int recode = t.getRecode();
                String msg = t.getMsg();
                if (!t.isSuccess()) {
                    // Calling this subscriber's own onError hides the loading view before the
                    // return code is handled.
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }
                Map data = (Map) t.getData();
                Map info = (Map) data.get("info");
                mItem = BeanUtil.getInstance().map2Bean(info, Live.class);

                // Only type 2 keeps the room open; any other type shows "live ended" and finishes
                // the activity.
                if (mItem.getType() != 2) {
                    ToastUtils.showToast("直播已结束");
                    mView.getActivity().finish();
                }

                ImageUtil.setImageUrlForSimpleDraweeView(mItem.getCover(), mView.getCover());
                mView.getStudentNum().setText(String.valueOf(mItem.getStudentsNum()));
                mView.getTitleTextView().setText(mItem.getTitle());
                mView.getTeacherName().setText(mItem.getTeacherName());
                // getTimeStr also rewrites the tip label when the start time has already passed.
                mView.getTimeTextView().setText(getTimeStr());
                long curTime = System.currentTimeMillis();

                mView.getLabel().setBackground(ResourceUtils.getDrawable(R.mipmap.icon_before_live));
                mView.setTeacherUserId(mItem.getTeacherName());

                // Nested so the room is entered only after live info succeeds; a failure here
                // leaves mTRTCParams null.
                mInteractor.getUserSign(mId, new BaseSubscribe<Response<Live>>() {
                    @Override
                    public void onSuccess(Response<Live> t) {
                        int recode = t.getRecode();
                        String msg = t.getMsg();
                        if (!t.isSuccess()) {
                            onError(null);
                            BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                            return;
                        }
                        Map data = (Map) t.getData();
                        String userSign = String.valueOf(data.get("userSig"));
                        String userId = String.valueOf(data.get("userid"));
                        // If "roomid" is missing or not numeric, the parse fails, the exception is
                        // only printed, and room 0 is used.
                        int roomId = 0;
                        try {
                            roomId = Integer.valueOf(String.valueOf(data.get("roomid")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String privateMapKey = String.valueOf(data.get("privateMapKey"));
                        mTRTCParams = new TRTCCloudDef.TRTCParams(APPID, userId, userSign, roomId, privateMapKey, "");
                        // Audience role, so this client receives the room's streams and does not
                        // publish.
                        mTRTCParams.role = TRTCCloudDef.TRTCRoleAudience;
                        mView.setTRTCParams(mTRTCParams);
                        //初始化直播
                        mView.enterRoom();
                    }
                });
                // Runs right after the sign request is issued, not when it returns.
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });

        //申请直播视频 浏览量+1
        mInteractor.courseView(mId, new BaseSubscribe<Response<Course>>() {
            // The view-count request's result is ignored.
            @Override
            public void onSuccess(Response<Course> t) {
            }
        });
    }

    /**
     * Fetches only page 1 with 10 items, so each reload replaces the list with that first page.
     */
    public void initComment() {
        //获取评论信息（分页）
        mInteractor.getCourseCommentList(mId, 1, 10, new BaseSubscribe<Response<Course>>() {
            @Override
            public void onSuccess(Response<Course> t) {
                Map data = (Map) t.getData();
                List dataList = (List) data.get("dataList");
                // An empty or missing page returns early and leaves the adapter's current rows
                // unchanged.
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                List<Comment> commentList = BeanUtil.getInstance().map2BeanForList(dataList, Comment.class);
                for (int i = 0; i < commentList.size(); i++) {
                    Comment item = commentList.get(i);
                    // A comment with isReply 2 becomes one copy per reply, each carrying a single
                    // reply, so each answer gets its own row.
                    if (item.getIsReply() == 2) {
                        Iterator<Reply> iterator = item.getReplyList().iterator();
                        // Each copy is inserted at the same index i, so the replies end up in
                        // reverse order. With replies r1 and r2 at index 0, the list becomes
                        // [copy(r2), copy(r1), ...].
                        commentList.remove(i);
                        while (iterator.hasNext()) {
                            Reply reply = iterator.next();
                            Comment comment = new Comment();
                            comment.setNickName(item.getNickName());
                            comment.setContent(item.getContent());
                            comment.setId(item.getId());
                            comment.setIsReply(item.getIsReply());
                            ArrayList<Reply> replyList = new ArrayList<>();
                            replyList.add(reply);
                            comment.setReplyList(replyList);
                            commentList.add(i, comment);
                        }
                        // Skips the inserted copies. With 2 replies, i goes from 0 to 1 and the
                        // loop's i++ lands on 2, the next original comment; with none, i drops by
                        // one so the shifted next item is not skipped.
                        i = i + item.getReplyList().size() - 1;
                    }
                }
                // The page is shown in reverse of the server's order, so its last item appears
                // first.
                Collections.reverse(commentList);
                mAdapter.setData(commentList);
                if(autoScroll) {
                    mView.getRecyclerView().smoothScrollToPosition((mAdapter.getItemCount() == 0) ? 0 : mAdapter.getItemCount() - 1);
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEND) {
            sendComment();
        }
        // Returning false leaves the editor event unconsumed.
        return false;
    }

    public void sendComment() {
        //添加课程评论
        String content = mView.getQuestionEdit().getText().toString().trim();

        // The text is trimmed first, so input of only spaces is rejected with a prompt.
        if (StringUtil.isNullString(content)) {
            ToastUtils.showToast("请输入提问内容");
            return;
        }
        String replace = SensitiveWord.filterFileStr(content);
        Comment comment = new Comment();
        comment.setContent(replace);
        comment.setNickName(PreferenceUtils.getInstance().getSettingUserName());
        // Before live info loads, there are no live or course IDs to send, so the question is
        // dropped silently.
        if (mItem == null) {
            return;
        }
        // The question is added before the server confirms it. onError, which also runs for
        // non-success responses, removes this same instance.
        mAdapter.addData(comment);
        mView.showLoading();
        mInteractor.commentCourse(mItem.getId(), mSubjectId, mItem.getCourseId(), replace, new BaseSubscribe<Response<Course>>() {
            @Override
            public void onSuccess(Response<Course> t) {
                int recode = t.getRecode();
                String msg = t.getMsg();
                if (!t.isSuccess()) {
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }
                mView.getQuestionEdit().setText("");
                ToastUtils.showToast("发送成功");
                mView.getRecyclerView().smoothScrollToPosition((mAdapter.getItemCount() == 0) ? 0 : mAdapter.getItemCount() - 1);
                mView.hideLoading();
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
     * Converts the minutes between the begin time and now into hours and minutes, using integer
     * division. Example: 130 minutes ahead gives 130 → 70 → 10 with hour 2, so "2小时10分钟".
     */
    private String getTimeStr() {

        Long beginTime = mItem.getBeginTime().getTime();

        Long begin = (beginTime - System.currentTimeMillis()) / 1000 / 60;
        long hour = 0;
        long minute = 0;
        minute = begin;
        // The loop runs only while minute > 60, so exactly 60 stays "60分钟".
        while (minute > 60) {
            minute = minute - 60;
            hour = hour + 1;
        }
        // A start time in the past gives a negative count. That switches the tip to "class has
        // started" and formats the absolute value, so -75 gives "1小时15分钟".
        if (minute < 0) {
            mView.getTimeTipTextView().setText("已经上课：");
            minute *= -1;
            hour = 0;
            while (minute > 60) {
                minute = minute - 60;
                hour = hour + 1;
            }
        }

        return (hour == 0 ? "" : (hour + "小时")) + minute + "分钟";
    }

    /**
     * Reverses endLive's mask, cover, label and coffee-break views, then connects the socket that
     * pushes comment updates.
     */
    public void startLive() {
        mView.getMaskLayout().setVisibility(View.GONE);
        mView.getCover().setVisibility(View.GONE);
        mView.getLabel().setBackground(ResourceUtils.getDrawable(R.mipmap.icon_living));

        mView.getCoffeeLayout().setVisibility(View.GONE);
        mView.getTimeTextView().setVisibility(View.VISIBLE);
        mView.getTimeTipTextView().setText("距离上课还有：");
        initWebSocket();
    }

    /**
     * Restores the waiting state, with mask, cover and "teacher away" tip, and hides the
     * countdown.
     */
    public void endLive() {
        mView.getMaskLayout().setVisibility(View.VISIBLE);
        mView.getCover().setVisibility(View.VISIBLE);
        mView.getLabel().setBackground(ResourceUtils.getDrawable(R.mipmap.icon_before_live));

        mView.getCoffeeLayout().setVisibility(View.VISIBLE);
        mView.getTimeTextView().setVisibility(View.GONE);
        mView.getTimeTipTextView().setText("讲师暂时不在...");
    }


    @Override
    public void onStartFloatWindowPlay() {

    }

    @Override
    public void onStartFullScreenPlay() {
        mView.setOtherViewGone();
    }

    @Override
    public void onStopFullScreenPlay() {
        mView.setOtherViewVisibility();
    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    /**
     * The small player's return button leaves the whole screen.
     */
    @Override
    public void onClickSmallReturnBtn() {
        mView.getActivity().finish();
    }

    /**
     * mSocket is cleared before close, so this socket's onClosed no longer matches it and does not
     * reconnect. 1000 is the WebSocket normal-closure code.
     */
    public void destroy() {
        if (mSocket != null) {
            WebSocket socket = mSocket;
            mSocket = null;
            socket.close(1000, null);
        }
        if (mView.getPPTVideoView() != null) {
            mView.getPPTVideoView().stopPlay();
        }

        //销毁直播间资源
        if (mTeacherLivePlayer != null) {
            // Stops the teacher stream and drops the player; a later initUI would create a new
            // one.
            mTeacherLivePlayer.stopPlay(true);
            mTeacherLivePlayer = null;
        }
        if (mView.getPPTVideoView() != null) {
            mView.getPPTVideoView().release();
        }

        if (mView.getTeacherVideoView() != null) {
            mView.getTeacherVideoView().onDestroy();
        }
    }

    public void toLiveDescActivity() {
        if (mItem == null) {
            return;
        }

        mView.toLiveDescActivity(mItem.getTitle(), mItem.getDesc());
    }

    /**
     * Sends every cookie held by AddCookiesInterceptor, so the socket carries the same session
     * cookies as the HTTP requests.
     */
    private void initWebSocket() {
        Request.Builder builder = new Request.Builder()
                .url("wss://live.example/api/myLiveHandler");

        for (String str : AddCookiesInterceptor.mCookie) {
            builder.addHeader("Cookie", str);
        }

        Request request = builder.build();
        MyWebSocketListener webSocketListener = new MyWebSocketListener();
        // The old socket is closed and mSocket is reassigned in the same call, so onClosed no
        // longer treats the old socket as current.
        if (mSocket != null) {
            mSocket.close(1000, null);
        }
        mSocket = mOkHttpClient.newWebSocket(request, webSocketListener);
    }

    /**
     * Each socket gets its own listener and Timer, so cancelling one heartbeat does not affect a
     * newer connection.
     */
    private final class MyWebSocketListener extends WebSocketListener {
        Timer timer = new Timer();

        @Override
        public void onOpen(WebSocket webSocket, okhttp3.Response response) {
            super.onOpen(webSocket, response);
            // The heartbeat sends a ping JSON at once and then every 5000 ms until onClosing or
            // onFailure cancels the timer.
            LogUtils.d("WSOpen", "连接成功！");
            //心跳
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    webSocket.send("{\"type\":\"ping\"}");
                    LogUtils.d("WSOpen", "heart beat！");
                }
            }, 0, 5000);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            // The text "1" signals new comments and triggers a reload of page 1; any other text is
            // ignored.
            if (text.equals("1")) {
                initComment();
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            LogUtils.d("WSClosed", " code " + code + " reason " + reason);
            // When the current socket closes, a new one is opened; one that was replaced or closed
            // by destroy is not. An exception from reopening is only printed.
            try {
                if (webSocket == mSocket) {
                    initWebSocket();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            // Stops the heartbeat once a close starts, so no ping is sent on a closing socket.
            timer.cancel();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
            super.onFailure(webSocket, t, response);
            // The heartbeat stops on failure too. Reconnecting happens only in onClosed, so a
            // failed connection is not reopened here.
            timer.cancel();
        }
    }
}
