/*
 * Checks the refusals the lesson and document screens make, and what a failed download leaves
 * behind. The test server's video URL for a lesson is changed between steps, so a lesson has no
 * video, a stream, or a file the server cannot serve. Refusal cases end by checking that no cache
 * record was written and no service start was recorded. The failure case checks that the record
 * keeps an empty path, that no partial file remains, and that loading it again is refused once the
 * video is gone. It reuses DownloadSelectTest.openSubject and the helpers in DownloadBase.
 */
package com.qx.edu.online.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.download.DocumentDownloadActivity;
import com.qx.edu.online.activity.download.DownloadSelectActivity;
import com.qx.edu.online.activity.download.MyCacheActivity;
import com.qx.edu.online.activity.player.PlayerActivity;
import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.greendao.DBHelper;
import com.qx.edu.online.common.greendao.cache.CourseCache;
import com.qx.edu.online.common.util.md5.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The checks the download screens make, and a download that fails. */
public class DownloadRulesTest extends DownloadBase {

    /**
     * Path prefix the test server serves files under; the video URLs set below point into it.
     */
    private static final String FILES = "/xcloud-api/service/file/get/";

    @Test
    public void lessonsThatCannotBeCachedAreRefused() throws Exception {
        loginSeededUser();
        // Lesson 101 (row 0) gets no video and 102 (row 1) gets an m3u8 stream, and each is
        // expected to be refused with its own toast.
        server.setVideoUrl(101, null);
        server.setVideoUrl(102, FILES + "lesson-102.m3u8");
        DownloadSelectActivity activity = DownloadSelectTest.openSubject(1);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        row(list, 0).performClick();
        waitFor(() -> ShadowToast.showedToast("课程错误 无法下载"));
        row(list, 1).performClick();
        waitFor(() -> ShadowToast.showedToast("直播/录播课程不能下载"));
        // Refused clicks add nothing to the badge, which stays empty.
        assertEquals("", DownloadSelectTest.badge(activity));

        // a lesson of a course the user has not bought
        login("13900139000", "abcd1234");
        // After switching to a user without this purchase, the same subject is opened again, and
        // row 2 must be refused for that user.
        activity = DownloadSelectTest.openSubject(1);
        RecyclerView other = activity.findViewById(R.id.recyclerview);
        waitFor(() -> other.getAdapter().getItemCount() == 10);
        row(other, 2).performClick();
        waitFor(() -> ShadowToast.showedToast("您未购买此课程"));

        // Taken together, the refusals wrote no cache record and recorded no service start.
        assertEquals(0, DBHelper.queryAll(0).size());
        assertEquals(null, shadowOf(app()).getNextStartedService());
    }

    @Test
    public void aFailedDownloadShowsAsFailed() throws Exception {
        loginSeededUser();
        // A URL under the file prefix whose download is expected to fail.
        server.setVideoUrl(101, FILES + "gone-101.mp4");
        DownloadSelectActivity select = DownloadSelectTest.openSubject(1);
        RecyclerView lessons = select.findViewById(R.id.recyclerview);
        waitFor(() -> lessons.getAdapter().getItemCount() > 0);
        row(lessons, 0).performClick();
        // peek leaves the start queued, so runStartedDownloads below still receives it.
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        select.findViewById(R.id.rl_bottom).performClick();
        // My cache is opened before the download runs, so its row shows the failure as it happens.
        MyCacheActivity cache = Robolectric.buildActivity(MyCacheActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        RecyclerView list = cache.findViewById(R.id.recyclerview);

        List<Intent> started = runStartedDownloads();
        // Waits for both the row's failed state and the service's self-stop, so the checks below
        // read the final state.
        waitFor(() -> "缓存失败".equals(text(row(list, 0), R.id.txt_cache_state)) && downloadsDone());
        // The failed download leaves its record with an empty path rather than removing it.
        assertEquals("", ((CourseCache) DBHelper.queryData("101").get(0)).getPath());
        // No file whose name begins with the lesson id is left in the save folder.
        assertEquals(0, new File(started.get(0).getStringExtra("savePath")).list((dir, name) -> name.startsWith("101")).length);

        // loading it again when the lesson has no video any more
        server.setVideoUrl(101, null);
        // With the video URL now removed, confirming the reload ends in a toast and no service
        // start.
        row(list, 0).performClick();
        confirm("文件不存在");
        waitFor(() -> ShadowToast.showedToast("文件错误 无法下载"));
        assertEquals(null, shadowOf(app()).getNextStartedService());
    }

    @Test
    public void documentAndPlayerScreensCheckWhatTheyAreGiven() throws Exception {
        loginSeededUser();
        // a lost document is offered again
        DocumentDownloadActivity docs = openDocuments(3);
        RecyclerView list = docs.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Downloads the first document so there is a cached file to lose.
        row(list, 0).performClick();
        runStartedDownloads();
        waitFor(this::downloadsDone);
        // The path stored in the record, not a rebuilt one, names the file that is deleted.
        File file = new File(((CourseCache) DBHelper.queryData("1000004").get(0)).getPath());
        assertTrue(file.delete());
        // With its file gone, the row asks before loading again instead of opening; confirming
        // gives exactly one new start, which writes the same path again.
        row(list, 0).performClick();
        confirm("文件已失效");
        assertEquals(1, runStartedDownloads().size());
        waitFor(() -> file.exists() && downloadsDone());

        // a package without documents closes its screen
        DocumentDownloadActivity none = openDocuments(2);
        // Package 2 has no documents; the screen closes itself once the list is known, so this
        // waits for that.
        waitFor(none::isFinishing);
        assertTrue(ShadowToast.showedToast("暂无可下载的文档"));

        // the player without a file
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(app(), PlayerActivity.class).putExtra("title", "x")).setup().get();
        // A PlayerActivity started with a title but no "path" extra finishes during setup.
        assertTrue(player.isFinishing());
        assertTrue(ShadowToast.showedToast("视频不存在"));
    }

    private static DocumentDownloadActivity openDocuments(int packageId) {
        Intent intent = new Intent(app(), DocumentDownloadActivity.class).putExtra("id", packageId).putExtra("packageName", "班");
        return Robolectric.buildActivity(DocumentDownloadActivity.class, intent).setup().get();
    }

    private void login(String mobile, String password) throws Exception {
        // The password is sent as its MD5Util.MD5 digest in the query string, with the mobile
        // number.
        String url = server.url() + "/api/app/user/login?mobile=" + mobile + "&pwd=" + MD5Util.MD5(password);
        new OkHttpClient().newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build())
                .execute().close();
        // The response is closed unread; the token comes from server.tokenOf and is stored in
        // PreferenceUtils, so screens opened afterwards act as this user.
        PreferenceUtils.getInstance().setSettingToken(server.tokenOf(mobile));
    }
}
