/*
 * Drives the live screens (the class screen, the pull-stream live, the TRTC live and the live
 * description) under Robolectric against the ServerTest server, and checks what they show and how
 * the Q&A websocket opens, reconnects and closes. Each test first logs in through the app's own
 * HTTP client and stored preferences. It then builds a screen from the same intent extras and
 * polls with waitFor until the asynchronous server replies have landed. Room events are played by
 * calling the listener the current screen registered on the shared TRTCCloud instance, so room()
 * only works after setup. Question-list checks lay the list out and match texts within a single
 * row.
 */
package com.qx.edu.online.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.R;
import com.qx.edu.online.ServerTest;
import com.qx.edu.online.activity.live.LiveActivity;
import com.qx.edu.online.activity.live.LiveDescActivity;
import com.qx.edu.online.activity.live.TICActivity;
import com.qx.edu.online.activity.live.TRTCLiveActivity;
import com.qx.edu.online.activity.user.login.LoginActivity;
import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.util.md5.MD5Util;
import com.qx.edu.online.common.util.retrofit.RetrofitWrapper;
import com.qx.edu.online.trtc.widget.videolayout.TRTCVideoLayout;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/** The live class (TIC), live Q&A, the pull-stream and TRTC live screens, the live description. */
public class LiveTest extends ServerTest {

    /** Seeded live class of course 5 (subject 9), begun half an hour ago, teacher 李敏, two questions. */
    private static final int LIVE = 203;
    private static final int SUBJECT = 9;
    /**
     * Title and teacher name are the values seeded for LIVE. The teacher name is also the room
     * user id that onUserExit and onUserEnter use in the class test.
     */
    private static final String TITLE = "法规冲刺直播：真题精讲";
    private static final String TEACHER = "李敏";

    /** Logs in with the app's own HTTP client, so its cookie (sent on the Q&A websocket) is kept as after the login screen. */
    private void login(String mobile, String password) throws IOException {
        // The password travels as its MD5 digest in the query string. The empty body exists only
        // because OkHttp refuses a POST without one.
        String url = server.url() + "/api/app/user/login?mobile=" + mobile + "&pwd=" + MD5Util.MD5(password);
        // The response is closed unread: only the cookie the client keeps from it matters here.
        RetrofitWrapper.getClient().newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build())
                .execute().close();
        // The screens read the session from preferences rather than from the login response, so
        // token, mobile and nickname are stored here as the login screen would store them.
        PreferenceUtils.getInstance().setSettingToken(server.tokenOf(mobile));
        PreferenceUtils.getInstance().setSettingMobile(mobile);
        PreferenceUtils.getInstance().setSettingUserName((String) server.account(mobile).get("nickName"));
    }

    /** The intent the package screen sends (PackageInfoPurchasedActivity.toLiveActivity); the other live screens read the same extras. */
    private static Intent liveIntent(Class<? extends Activity> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Without "id" the class screen finishes at once, and id 301 is refused as a replay (see
        // the last test), so every screen here gets LIVE.
        intent.putExtra("id", LIVE);
        intent.putExtra("cover", "cover.png");
        intent.putExtra("subjectId", SUBJECT);
        return intent;
    }

    /** What the question list shows, row by row: the texts of each row joined. */
    private static List<String> rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Robolectric does not lay views out by itself. The list is measured at exactly 1080 x
        // 20000 px, tall enough that every row is bound as a child, so getChildCount covers all
        // rows and not just a screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            // A row's texts are joined with no separator, so a check such as a nickname followed
            // by a colon still matches inside the joined text.
            collect(list.getChildAt(i), sb);
            out.add(sb.toString());
        }
        return out;
    }

    /**
     * Depth-first: a TextView's own text is appended before its children. EditText is a TextView
     * too, so typed input would also land in the row text.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    private static TRTCCloudListener room() {
        // The callbacks of this listener run synchronously on the test thread, so the screen's
        // reaction can be asserted right after each call.
        return TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).getListener();
    }

    @Test
    public void ticClassShowsTeacherAndBoardAndEndsWhenTeacherLeaves() throws IOException {
        login(MOBILE, PASSWORD);
        ActivityController<TICActivity> c = Robolectric.buildActivity(TICActivity.class, liveIntent(TICActivity.class)).setup();
        TICActivity a = c.get();
        waitFor(() -> TITLE.equals(text(a, R.id.txt_title)));
        assertEquals(TEACHER, text(a, R.id.txt_teacher_name));
        // joined: the whiteboard is in the PPT area, the class is live and the Q&A socket is open
        waitFor(() -> ((FrameLayout) a.findViewById(R.id.video_view_ppt)).getChildCount() == 1);
        assertEquals(View.GONE, a.findViewById(R.id.rl_mask).getVisibility());
        waitFor(() -> server.openSockets() == 1);

        TRTCVideoLayout teacher = a.findViewById(R.id.video_view_teacher);
        // The teacher's video arrives under "teacher" plus the live id, here "teacher203". The
        // screen binds that id to the teacher layout.
        room().onUserVideoAvailable("teacher" + LIVE, true);
        assertEquals(View.VISIBLE, teacher.getVideoView().getVisibility());
        assertEquals("teacher" + LIVE, teacher.getVideoView().getUserId());

        // The teacher leaving the room brings the mask back with its waiting tip, and entering
        // again hides it.
        room().onUserExit(TEACHER, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_mask).getVisibility());
        assertEquals("讲师暂时不在...", text(a, R.id.txt_time_tip));

        room().onUserEnter(TEACHER);
        assertEquals(View.GONE, a.findViewById(R.id.rl_mask).getVisibility());
        // Destroying the screen tears down its room listener and Q&A socket before the next test.
        c.pause().stop().destroy();
    }

    @Test
    public void questionsListAskAndRefreshOverTheSocket() throws IOException {
        login(MOBILE, PASSWORD);
        ActivityController<TICActivity> c = Robolectric.buildActivity(TICActivity.class, liveIntent(TICActivity.class)).setup();
        TICActivity a = c.get();
        // the seeded questions: one answered by the teacher, one not
        waitFor(() -> shows(a, "赵同学:", "今天的课件在哪里下载？"));
        assertTrue(shows(a, "王同学:", "老师，生产经营单位主要负责人的职责有几项？", "李敏:", "共七项，课后讲义第12页有汇总。"));
        waitFor(() -> server.openSockets() == 1);

        ask(a, "第三章什么时候讲？");
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Index 0 is the question just sent, so the server's list comes back newest first. The
        // seeded two questions follow it.
        Map<String, Object> mine = server.comments(LIVE).get(0);
        assertEquals("第三章什么时候讲？", mine.get("content"));
        assertEquals("张同学", mine.get("nickName"));
        // The input field is emptied only after the send succeeded.
        assertEquals("", text(a, R.id.et_question));
        assertTrue(shows(a, "张同学:", "第三章什么时候讲？"));

        // the teacher answers: the server sends "1" and the list fetches the answer
        server.reply(((Number) mine.get("id")).intValue(), TEACHER, "下周二。");
        waitFor(() -> shows(a, "第三章什么时候讲？", "李敏:", "下周二。"));

        // the socket drops; the class starting again (the teacher's video comes back) reconnects it
        server.closeSockets();
        // The video event is fired again on every poll, because the reconnect may not be ready on
        // the first try. Polling stops once one socket is open.
        waitFor(() -> {
            room().onUserVideoAvailable("teacher" + LIVE, true);
            return server.openSockets() == 1;
        });
        // Seeded question 2 is the unanswered one; answering it proves the new socket delivers
        // pushes.
        server.reply(2, TEACHER, "群文件里。");
        waitFor(() -> shows(a, "今天的课件在哪里下载？", "李敏:", "群文件里。"));
        c.pause().stop().destroy();
    }

    @Test
    public void pullStreamLiveShowsItsLiveAndQuestions() throws IOException {
        login(MOBILE, PASSWORD);
        ActivityController<LiveActivity> c = Robolectric.buildActivity(LiveActivity.class, liveIntent(LiveActivity.class)).setup();
        LiveActivity a = c.get();
        waitFor(() -> TITLE.equals(text(a, R.id.txt_title)));
        assertEquals(TEACHER, text(a, R.id.txt_teacher_name));
        // the board stream begins playing: the live shows and the Q&A socket opens
        waitFor(() -> a.findViewById(R.id.rl_mask).getVisibility() == View.GONE);
        waitFor(() -> server.openSockets() == 1);
        waitFor(() -> shows(a, "赵同学:", "今天的课件在哪里下载？"));

        ask(a, "课件会更新吗？");
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The newest comment, index 0, is the question just asked, so its id is what the teacher
        // answers.
        server.reply(((Number) server.comments(LIVE).get(0).get("id")).intValue(), TEACHER, "会的。");
        waitFor(() -> shows(a, "课件会更新吗？", "李敏:", "会的。"));

        // The description button starts the description screen and passes the title on as an
        // extra.
        a.findViewById(R.id.rl_desc_btn).performClick();
        assertEquals(TITLE, shadowOf(a).getNextStartedActivity().getStringExtra("title"));
        // leaving the live closes its Q&A socket
        c.pause().stop().destroy();
        waitFor(() -> server.openSockets() == 0);
    }

    @Test
    public void trtcLiveEntersRoomShowsTeacherAndQuestions() throws IOException {
        login(MOBILE, PASSWORD);
        ActivityController<TRTCLiveActivity> c = Robolectric.buildActivity(TRTCLiveActivity.class, liveIntent(TRTCLiveActivity.class)).setup();
        TRTCLiveActivity a = c.get();
        waitFor(() -> TITLE.equals(text(a, R.id.txt_title)));
        // the user signature from the server lets the app enter the room
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("加入房间成功"));
        // Joining the room alone does not show the live: the mask stays until the teacher's video
        // arrives.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_mask).getVisibility());

        // In this screen the teacher's streams use the teacher name plus "camera" or "screen" as
        // user ids.
        room().onUserVideoAvailable(TEACHER + "camera", true);
        assertEquals(View.GONE, a.findViewById(R.id.rl_mask).getVisibility());
        waitFor(() -> server.openSockets() == 1);
        waitFor(() -> shows(a, "李敏:", "共七项，课后讲义第12页有汇总。") && shows(a, "赵同学:", "今天的课件在哪里下载？"));

        // the server closes the socket; the teacher's screen share starting connects it again
        server.closeSockets();
        room().onUserVideoAvailable(TEACHER + "screen", true);
        waitFor(() -> server.openSockets() == 1);
        server.reply(2, TEACHER, "群文件里。");
        waitFor(() -> shows(a, "今天的课件在哪里下载？", "李敏:", "群文件里。"));

        // Only the screen share leaves here, yet the mask and its tip come back.
        room().onUserExit(TEACHER + "screen", 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_mask).getVisibility());
        assertEquals("讲师暂时不在...", text(a, R.id.txt_time_tip));

        a.findViewById(R.id.rl_desc_btn).performClick();
        assertEquals(TITLE, shadowOf(a).getNextStartedActivity().getStringExtra("title"));
        // the teacher's camera comes back: its socket replaces the old one, and leaving closes it
        room().onUserVideoAvailable(TEACHER + "camera", true);
        c.pause().stop().destroy();
        // Waiting for zero shows that the socket replaced by the camera event was not left open
        // behind the destroyed screen.
        waitFor(() -> server.openSockets() == 0);
    }

    @Test
    public void liveDescriptionOpensFromTheClass() throws IOException {
        login(MOBILE, PASSWORD);
        ActivityController<TICActivity> c = Robolectric.buildActivity(TICActivity.class, liveIntent(TICActivity.class)).setup();
        TICActivity a = c.get();
        waitFor(() -> TITLE.equals(text(a, R.id.txt_title)));
        a.findViewById(R.id.rl_desc_btn).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Only the target class is checked here; the next screen is then built from this very
        // intent, so it reads the same extras.
        assertEquals(LiveDescActivity.class.getName(), next.getComponent().getClassName());

        LiveDescActivity desc = Robolectric.buildActivity(LiveDescActivity.class, next).setup().get();
        assertEquals(TITLE, text(desc, R.id.txt_toolbar_title));
        assertEquals("近三年法律法规真题逐题讲解。", text(desc, R.id.txt_desc));
        c.pause().stop().destroy();
    }

    @Test
    public void emptyQuestionIsRefusedAndAnExpiredSessionGoesToLogin() throws IOException {
        login(MOBILE, PASSWORD);
        ActivityController<TICActivity> c = Robolectric.buildActivity(TICActivity.class, liveIntent(TICActivity.class)).setup();
        TICActivity a = c.get();
        waitFor(() -> TITLE.equals(text(a, R.id.txt_title)));

        // Whitespace-only input is refused with a toast before any request. The count staying at
        // the two seeded questions confirms nothing was stored.
        ask(a, "   ");
        assertEquals("请输入提问内容", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.comments(LIVE).size());

        // Once the server forgets every token, the next question is answered as an expired
        // session.
        server.expireTokens();
        ask(a, "还能提问吗？");
        waitFor(() -> {
            // Each getNextStartedActivity call takes one intent off the queue. Polling therefore
            // drains the queue until the login screen's intent turns up.
            Intent next = shadowOf(a).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(2, server.comments(LIVE).size());
        c.pause().stop().destroy();
    }

    @Test
    public void liveScreensRefuseWhatCannotBeWatched() throws IOException {
        // no id: the screen closes at once
        assertTrue(Robolectric.buildActivity(TICActivity.class).setup().get().isFinishing());

        // a replay is not a live class
        login(MOBILE, PASSWORD);
        // putExtra overwrites the id of the normal intent, so only the id differs from a watchable
        // class.
        Intent replay = liveIntent(TICActivity.class).putExtra("id", 301);
        TICActivity r = Robolectric.buildActivity(TICActivity.class, replay).setup().get();
        waitFor(() -> "直播已结束".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(r.isFinishing());

        // an account that has not bought the course
        login("13900139000", "abcd1234");
        ActivityController<TICActivity> c = Robolectric.buildActivity(TICActivity.class, liveIntent(TICActivity.class)).setup();
        TICActivity a = c.get();
        waitFor(() -> "您未购买此课程".equals(ShadowToast.getTextOfLatestToast()));
        // The screen never loads the class: no title, no whiteboard and no socket.
        assertEquals("", text(a, R.id.txt_title));
        assertEquals(0, ((FrameLayout) a.findViewById(R.id.video_view_ppt)).getChildCount());
        assertEquals(0, server.openSockets());
        c.pause().stop().destroy();
    }

    private static void ask(Activity a, String question) {
        EditText edit = a.findViewById(R.id.et_question);
        edit.setText(question);
        // Sending through onEditorAction with IME_ACTION_SEND runs the screen's editor listener,
        // as the keyboard's send key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Whether one row of the question list shows all these texts. */
    private static boolean shows(Activity a, String... texts) {
        // All texts must appear in one and the same row, so a question and its answer only match
        // when the answer is shown under that question. Each call lays the list out again, which
        // lets waitFor poll it.
        for (String r : rows(a)) {
            boolean all = true;
            for (String t : texts) all &= r.contains(t);
            if (all) return true;
        }
        return false;
    }
}
