/*
 * Runs a live-class screen by connecting an ILiveView to a UserInteractor: initUI sets up two
 * players, a scrollable question list and the input box, then calls initData and initComment.
 * initData loads the Live record into mItem and calls initLive, which plays the main stream in the
 * view's super-player and the second stream in a TXLivePlayer. When the main stream begins,
 * initWebSocket opens a socket that sends heartbeats and reloads the comment list whenever the
 * server sends "1". sendComment shows the user's question in the list at once and removes it if
 * the request fails. destroy stops both players and closes the socket in an order that keeps the
 * socket from reconnecting.
 */
package com.qx.edu.online.presenter.presenter.live;

import android.os.Bundle;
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
import com.qx.edu.online.presenter.adapter.live.LiveQuestionAdapter;
import com.qx.edu.online.presenter.ipresenter.live.ILivePresenter;
import com.qx.edu.online.presenter.iview.live.ILiveView;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;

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

public class LivePresenter implements ILivePresenter, TextView.OnEditorActionListener, SuperPlayerView.OnSuperPlayerViewCallback {


    /**
     * 视图接口
     */
    private ILiveView mView;

    private final static String TAG = "LivePresenter";

    /**
     * 直播流播放器
     */
    private TXLivePlayer mTeacherLivePlayer;

    /**
     * Serves every network call here: live info, course view, comment list and posting comments.
     */
    private UserInteractor mInteractor;

    /**
     * Stays null until getLiveInfo succeeds; initLive and toLiveDescActivity return early while it
     * is null.
     */
    private Live mItem;

    /**
     * Created in initUI and later shared by initComment, which replaces its data, and sendComment,
     * which appends and removes single items.
     */
    private LiveQuestionAdapter mAdapter;

    /**
     * True while the list is scrolled to its bottom; initComment only jumps to the last item when
     * it is true, so a reload does not pull a user away from older questions they are reading.
     */
    private boolean autoScroll = true;

    /**
     * Live id from initUI, used for the live-info, course-view and comment-list requests.
     */
    private int mId;

    private int mSubjectId;

    /**
     * The current socket, or null after destroy; MyWebSocketListener.onClosed compares against it
     * to decide whether to reconnect.
     */
    private WebSocket mSocket;


    public LivePresenter(ILiveView view, UserInteractor interactor) {
        this.mView = view;
        this.mInteractor = interactor;
    }

    @Override
    public void initUI(int liveId, String coverUrl, int subjectId) {

        mView.showLoading();

        this.mId = liveId;
        this.mSubjectId = subjectId;

        // The player is created only once, so a second initUI call reuses it instead of leaking a
        // second player.
        if (mTeacherLivePlayer == null) {
            mTeacherLivePlayer = new TXLivePlayer(mView.getActivity());
        }

        /*设置小控制条 **/
        mView.getPPTVideoView().getVodControllerSmall().getIvPause().setVisibility(View.INVISIBLE);
        // A live stream has no fixed length or position, so pause, seek bar and time labels are
        // hidden on both controllers and seeking is disabled below.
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
        mView.getPPTVideoView().setPlayerViewCallback(this);

        mView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false only when nothing is left below, so autoScroll
                // turns true once the user settles at the bottom and false when they stop anywhere
                // above it.
                autoScroll = !recyclerView.canScrollVertically(1);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        mTeacherLivePlayer.setPlayerView(mView.getTeacherVideoView());
        mTeacherLivePlayer.enableHardwareDecode(true);

        // 摄像头正向播放
        mTeacherLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);

        // 渲染平铺
        mTeacherLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);

       /*设置封面 **/
        ImageUtil.setImageUrlForSimpleDraweeView(coverUrl, mView.getCover());

        mView.getQuestionEdit().setOnEditorActionListener(this);
        mView.getQuestionEdit().setImeOptions(EditorInfo.IME_ACTION_SEND);

        mAdapter = new LiveQuestionAdapter(mView.getActivity(), mInteractor);
        mView.getRecyclerView().setAdapter(mAdapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mView.getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mView.getRecyclerView().setLayoutManager(layoutManager);

        final SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(
                15));
        mView.getRecyclerView().addItemDecoration(spaceItemDecoration);

        // Both loads start together and each updates the view independently when its response
        // arrives.
        initData();
        initComment();
    }


    /**
     * 老师窗口是否显示
     */
    public void updateTeacherVisible() {
        // Toggles the teacher window and swaps the button image to match, so the button always
        // offers the opposite of the current state.
        if (mView.getTeacherLayout().getVisibility() == View.VISIBLE) {
            mView.getTeacherLayout().setVisibility(View.GONE);
            mView.getTeacherVisibleBtn().setBackground(ResourceUtils.getDrawable(R.mipmap.live_show_teacher));

        } else {
            mView.getTeacherLayout().setVisibility(View.VISIBLE);
            mView.getTeacherVisibleBtn().setBackground(ResourceUtils.getDrawable(R.mipmap.live_hide_teacher));
        }
    }

    /**
     * 获取视频信息
     */
    @Override
    public void initData() {

        mInteractor.getLiveInfo(mId, mSubjectId, new BaseSubscribe<Response<Live>>() {
            @Override
            public void onSuccess(Response<Live> liveResponse) {

                int recode = liveResponse.getRecode();
                String msg = liveResponse.getMsg();
                if (!liveResponse.isSuccess()) {
                    // Sends a failed response through the same onError path, which hides the
                    // loading view, before retCodeVerify handles the code and message.
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }

                // The payload arrives as a generic map; its "info" entry is converted field by
                // field into a Live bean.
                Map<String, Object> map = (Map<String, Object>) liveResponse.getData();
                Map<String, Object> info = (Map<String, Object>) map.get("info");
                mItem = BeanUtil.getInstance().map2Bean(info, Live.class);
                // Only type 2 keeps the screen open. There is no return after finish(), so the
                // rest of this method, including initLive, still runs.
                if (mItem.getType() != 2) {
                    ToastUtils.showToast("直播已结束");
                    mView.getActivity().finish();
                }
                ImageUtil.setImageUrlForSimpleDraweeView(mItem.getCover(), mView.getCover());

                mView.getStudentNum().setText(String.valueOf(mItem.getStudentsNum()));
                mView.getTitleTextView().setText(mItem.getTitle());
                mView.getTeacherName().setText(mItem.getTeacherName());
                // Fills the countdown text once when the data arrives; the reconnect and end
                // events below refresh it again.
                mView.getTimeTextView().setText(getTimeStr());
                System.currentTimeMillis();

                mView.getLabel().setBackground(ResourceUtils.getDrawable(R.mipmap.icon_before_live));

                initLive();
                mView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
            }
        });

        mInteractor.courseView(mId, new BaseSubscribe<Response<Course>>() {
            @Override
            public void onSuccess(Response<Course> response) {

            }
        });
    }

    /**
     * 评论列表
     */
    public void initComment() {
        // Fetches only page 1 with 10 items. Each call replaces the adapter data, so every reload
        // shows the same first page in its current state.
        mInteractor.getCourseCommentList(mId, 1, 10, new BaseSubscribe<Response<Course>>() {
            @Override
            public void onSuccess(Response<Course> commentResponse) {

                Map<String, Object> map = (Map<String, Object>) commentResponse.getData();
                List<Map<String, Object>> mapList = (List<Map<String, Object>>) map.get("dataList");
                if (mapList == null || mapList.size() == 0) {
                    return;
                }
                List<Comment> commentList = BeanUtil.getInstance().map2BeanForList(mapList,
                        Comment.class);
                for (int i = 0; i < commentList.size(); i++) {
                    Comment comment = commentList.get(i);
                    // A comment with isReply 2 is split into one row per reply. For [A with
                    // replies r1, r2; B] at i = 0: A is removed, the copy with r1 is inserted at
                    // 0, then the copy with r2, giving [A-r2, A-r1, B].
                    if (comment.getIsReply() == 2) {
                        Iterator<Reply> iterableReply = comment.getReplyList().iterator();
                        commentList.remove(i);
                        while (iterableReply.hasNext()) {
                            Reply reply = iterableReply.next();

                            Comment c = new Comment();
                            c.setNickName(comment.getNickName());
                            c.setContent(comment.getContent());
                            c.setId(comment.getId());
                            c.setIsReply(comment.getIsReply());
                            // 拆开后设置只有一个回复
                            ArrayList<Reply> replyList = new ArrayList<>();
                            replyList.add(reply);
                            c.setReplyList(replyList);

                            commentList.add(i, c);
                        }
                        // Moves i to the last inserted copy so the loop's i++ lands on the next
                        // original comment. With 2 replies, i becomes 1 and then 2, which is B.
                        // With 0 replies, i becomes i - 1 and then i again, so the item that moved
                        // up into slot i is still checked.
                        i = i + comment.getReplyList().size() - 1;
                    }
                }
                // Reversing turns [A-r2, A-r1, B] into [B, A-r1, A-r2], so the split replies are
                // back in their original order and the whole page is shown in reverse.
                Collections.reverse(commentList);
                mAdapter.setData(commentList);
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
        // Returning false leaves the action unconsumed, so the editor's own handling of the send
        // key still runs after sendComment.
        return false;
    }

    /**
     * 评论
     */
    public void sendComment() {
        // Whitespace-only input trims to an empty string and is rejected with a toast before any
        // request is made.
        final String s = mView.getQuestionEdit().getText().toString().trim();
        if (StringUtil.isNullString(s)) {
            ToastUtils.showToast("请输入提问内容");
            return;
        }
        // The filtered text is used for both the local row and the request, so the list shows
        // exactly what was sent.
        String filterString = SensitiveWord.filterFileStr(s);
        final Comment comment = new Comment();
        comment.setContent(filterString);
        comment.setNickName(PreferenceUtils.getInstance().getSettingUserName());
        // 伪造添加到当前评论列表
        mAdapter.addData(comment);
        mView.showLoading();
        // Uses mItem's id and course id, so this needs initData to have succeeded. The comment is
        // final so the error path can remove this same instance.
        mInteractor.commentCourse(mItem.getId(), mSubjectId, mItem.getCourseId(), filterString,
                new BaseSubscribe<Response<Course>>() {
                    @Override
                    public void onSuccess(Response<Course> commentResponse) {

                        int retCode = commentResponse.getRecode();
                        String msg = commentResponse.getMsg();
                        if (!commentResponse.isSuccess()) {
                            // A rejected post goes through onError as well, which hides the
                            // loading view and removes the row that was added locally.
                            onError(null);
                            BaseConfig.retCodeVerify(mView.getActivity(), retCode, msg);
                            return;
                        }
                        mView.getQuestionEdit().setText("");
                        ToastUtils.showToast("发送成功");
                        // After a successful post, the list always scrolls to the newest row,
                        // whatever autoScroll says.
                        mView.getRecyclerView().smoothScrollToPosition(mAdapter.getItemCount() == 0 ? 0 : mAdapter.getItemCount() - 1);
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.hideLoading();
                        // 发送失败 删除该评论
                        mAdapter.remove(comment);
                    }
                });
    }

    /**
     * 获取倒计时
     */
    private String getTimeStr() {
        // Minutes from now until the start time. Integer division truncates toward zero, so 119.9
        // minutes becomes 119.
        long time = (mItem.getBeginTime().getTime() - System.currentTimeMillis()) / 1000 / 60;
        long hour = 0;

        // Splits off whole hours. 130 gives hour 2 and time 10, shown as "2小时10分钟". Because the
        // test is "> 60", exactly 60 stays as "60分钟".
        while (time > 60) {
            time -= 60;
            hour++;
        }

        // A negative value means the class has started. The tip label is switched and the elapsed
        // minutes are split the same way: -75 becomes 75, then hour 1 and time 15. The label is
        // never switched back here.
        if (time < 0) {
            mView.getTimeTipTextView().setText("已经上课：");

            time *= -1;
            hour = 0;
            while (time > 60) {
                time -= 60;
                hour++;
            }
        }

        return (hour == 0 ? "" : hour + "小时") + time + "分钟";
    }


    /**
     * 初始化直播并播放
     */
    @Override
    public void initLive() {
        if (mItem == null) {
            return;
        }

        // The main picture comes from the pull URL through the super-player model, and the teacher
        // picture from the second pull URL in the separate TXLivePlayer.
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = mItem.getTitle();
        model.url = mItem.getPullUrl();
        model.qualityName = "直播";
        mView.getPPTVideoView().playWithModel(model);

        // 老师画面播放地址
        mTeacherLivePlayer.startPlay(mItem.getSecondPullUrl(), 1);
        // Only the main player's events are listened to; every state change of the teacher player
        // follows from these cases.
        mView.getPPTVideoView().setLivePlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                switch (event) {

                    // 播放开始
                    case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:

                        mView.getMaskLayout().setVisibility(View.GONE);
                        mView.getCover().setVisibility(View.GONE);

                        mView.getLabel().setBackground(ResourceUtils.getDrawable(R.mipmap.icon_living));

                        mView.getCoffeeLayout().setVisibility(View.GONE);

                        // Runs on every play-begin event, including after the restarts below, and
                        // each run replaces the previous socket with a new connection.
                        initWebSocket();
                        LogUtils.d(TAG, "------播放开始------");
                        break;
                    //重连中，借助 Loading 动画来缓冲一下
                    case TXLiveConstants.PLAY_WARNING_RECONNECT:
                        // While reconnecting, the mask and cover hide the stalled picture, and the
                        // countdown text is refreshed.
                        mView.getMaskLayout().setVisibility(View.VISIBLE);
                        mView.getCover().setVisibility(View.VISIBLE);
                        mView.getTimeTextView().setText(getTimeStr());

                        LogUtils.d(TAG, "------正在重连------");
                        break;
                    // Has no break, so after showing the mask and cover it falls through into the
                    // disconnect case and restarts both streams.
                    case TXLiveConstants.PLAY_EVT_PLAY_END://推流结束

                        mView.getMaskLayout().setVisibility(View.VISIBLE);
                        mView.getCover().setVisibility(View.VISIBLE);
                        mView.getTimeTextView().setText(getTimeStr());
                    case TXLiveConstants.PLAY_ERR_NET_DISCONNECT://网络异常 连接失败
                        // Both players are stopped and restarted with the same URLs, so a later
                        // play-begin event runs the begin case again, including initWebSocket.
                        mView.getPPTVideoView().stopPlay();
                        mTeacherLivePlayer.stopPlay(true);

                        SuperPlayerModel model = new SuperPlayerModel();
                        model.title = mItem.getTitle();
                        model.url = mItem.getPullUrl();
                        model.qualityName = "直播";
                        mView.getPPTVideoView().playWithModel(model);

                        // 老师画面播放地址
                        mTeacherLivePlayer.startPlay(mItem.getSecondPullUrl(), 1);

                        LogUtils.d(TAG, "------网络异常 连接失败------");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
    }

    public void destroy() {

        // Stops the main player before releasing it, and stops and drops the teacher player so it
        // cannot be restarted afterwards.
        if (mView.getPPTVideoView() != null) {
            mView.getPPTVideoView().stopPlay();
        }

        if (mTeacherLivePlayer != null) {
            mTeacherLivePlayer.stopPlay(true);
            mTeacherLivePlayer = null;
        }

        if (mView.getPPTVideoView() != null) {
            mView.getPPTVideoView().release();
        }

        if (mView.getTeacherVideoView() != null) {
            mView.getTeacherVideoView().onDestroy();
        }

        if (mSocket != null) {
            // mSocket is cleared before close, so when onClosed fires, webSocket no longer equals
            // mSocket and no reconnect is started.
            WebSocket socket = mSocket;
            mSocket = null;
            socket.close(1000, null);
        }
    }

    /**
     * Does nothing until the live info has loaded, because the title and description come from
     * mItem.
     */
    public void toLiveDescActivity() {

        if (mItem == null) {
            return;
        }
        mView.toLiveDescActivity(mItem.getTitle(), mItem.getDesc());
    }

    // 初始化 WebSocket 服务器连接，收到通知时刷新评论列表
    private void initWebSocket() {
        // Each connection gets its own client with 3-second read, write and connect timeouts and
        // the ServerSwitch interceptor.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(ServerSwitch.interceptor())
                .readTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .connectTimeout(3, TimeUnit.SECONDS)
                .build();

        Request.Builder request = new Request.Builder()
                .url("wss://live.example/api/myLiveHandler");

        // Copies every stored cookie into its own Cookie header so the socket handshake carries
        // the same session as the other requests.
        for (String cookie : AddCookiesInterceptor.mCookie) {
            request.addHeader("Cookie", cookie);

        }
        // The old socket is closed while mSocket still points at it, and mSocket is reassigned
        // just below. By the time its onClosed runs, the comparison fails, so only the newest
        // socket can trigger a reconnect.
        if (mSocket != null) {
            mSocket.close(1000, null);
        }
        mSocket = client.newWebSocket(request.build(), new MyWebSocketListener());
        // ExecutorService.shutdown lets work already submitted finish but accepts nothing new; the
        // client is not reused after this call.
        client.dispatcher().executorService().shutdown();
    }

    @Override
    public void onStartFullScreenPlay() {
        // Full-screen playback hides the rest of the layout, and leaving full screen shows it
        // again.
        mView.setOtherViewGone();
    }

    @Override
    public void onStopFullScreenPlay() {
        mView.setOtherViewVisibility();
    }

    @Override
    public void onClickFloatCloseBtn() {
    }

    @Override
    // 点击小屏幕返回按钮
    public void onClickSmallReturnBtn() {
        // The small-screen back button finishes the activity; destroy is not called here.
        mView.getActivity().finish();
    }

    @Override
    public void onStartFloatWindowPlay() {
    }

    /**
     * Each instance belongs to one socket and owns one Timer, so heartbeats for an old socket stop
     * with that socket's own close or failure.
     */
    private final class MyWebSocketListener extends WebSocketListener {

        /**
         * Created when the listener is built and used for the heartbeat from onOpen onward.
         */
        Timer timer;

        MyWebSocketListener() {
            timer = new Timer();
        }

        @Override
        public void onOpen(WebSocket webSocket, okhttp3.Response response) {
            super.onOpen(webSocket, response);
            LogUtils.d("WSOpen","连接成功！");
            // Sends a ping immediately and then every 5000 ms until onClosing or onFailure cancels
            // the timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    webSocket.send("{\"type\":\"ping\"}");
                    LogUtils.d("WSOpen","heart beat！");
                }
            }, 0, 5000);
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are ignored; only text frames drive the screen.
            super.onMessage(webSocket, bytes);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            // The text "1" is the only message acted on: it triggers a full reload of the first
            // comment page. Any other text is ignored.
            if (text.equals("1")) {
                initComment();
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            LogUtils.d("WSClosed", " code " + code + " reason " + reason);
            try {
                // Reconnects after the current socket closes, unless the screen is destroyed. The
                // new listener brings its own Timer, because the cancelled one cannot be scheduled again.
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
            // Stops the heartbeat as soon as closing begins, so no ping is sent on a socket that
            // is shutting down.
            timer.cancel();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
            super.onFailure(webSocket, t, response);
            // A failure only stops the heartbeat. Reconnecting happens in onClosed alone, or when
            // a later play-begin event calls initWebSocket.
            timer.cancel();
        }
    }

}
