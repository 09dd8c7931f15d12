/*
 * Opens the bought-subject screen for subject 9 with the extras the lesson list sends. It checks
 * the lesson rows, the live notice, a replay played to its end with progress recorded, the
 * download menu and the two live-class states. Time moves only when the test advances the main
 * looper, so playback is driven by polling in one-second steps. Later steps depend on earlier
 * ones: the replay needs the lesson detail loaded, and the two live-row clicks reuse the same
 * screen and play button.
 */
package com.qx.edu.online.pack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.download.DownloadSelectActivity;
import com.qx.edu.online.activity.live.TICActivity;
import com.qx.edu.online.activity.pack.PackageInfoPurchasedActivity;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/** A bought subject: lessons, the live notice, play with progress recorded, the download menu, enter a live. */
public class PurchasedSubjectTest extends CatalogueTest {

    @Test
    public void playsLessonShowsNoticeDownloadMenuAndEntersLive() throws Exception {
        loginSeededUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as the lesson list of the bought course 5 sends it (its "packageId" is the course id there)
        PackageInfoPurchasedActivity screen = open(PackageInfoPurchasedActivity.class,
                intent(PackageInfoPurchasedActivity.class).putExtra("id", 9).putExtra("page", 1)
                        .putExtra("liveId", 301).putExtra("packageId", 5).putExtra("courseId", 5));
        waitFor(() -> "法规冲刺直播".equals(text(screen, R.id.txt_title)));
        assertEquals("402", text(screen, R.id.txt_student_count));
        RecyclerView lessons = screen.findViewById(R.id.rv_course);
        assertEquals(3, lessons.getAdapter().getItemCount());
        // Row 0 is a replay and row 1 a live class already begun; row 2 is used at the end as one
        // still to come.
        assertEquals("回放", rowText(lessons, 0, R.id.txt_type));
        assertEquals("直播", rowText(lessons, 1, R.id.txt_type));

        // the notice shows the coming live class
        RecyclerView notice = screen.findViewById(R.id.rv_live_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(1, notice.getAdapter().getItemCount());
        assertEquals("法规冲刺直播：高频考点串讲", rowText(notice, 0, R.id.txt_title));
        assertEquals("直播预告", rowText(notice, 0, R.id.txt_type));

        // the chosen replay plays to its end and its progress is recorded
        View play = screen.findViewById(R.id.img_play);
        // the lesson's detail has come back (its answer stops any playback)
        waitFor(() -> play.getVisibility() == View.VISIBLE && !ShadowDialog.getLatestDialog().isShowing());
        SuperPlayerView player = screen.findViewById(R.id.superVodPlayerView);
        // A 2-second duration, matched by watchedSecond below.
        player.setDuration(2);
        play.performClick();
        waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return server.progress(MOBILE, 301) != null;
        });
        Map<String, Object> progress = server.progress(MOBILE, 301);
        assertEquals(2, progress.get("watchedSecond"));
        // Unlike the package screen's trial, this report carries subjectId 9, the screen's id
        // extra.
        assertEquals(9, progress.get("subjectId"));

        // download menu: caching videos of this subject
        screen.findViewById(R.id.rl_download_btn).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The menu is a popup window, and the item is picked by its label.
        chooseMenuItem(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), "视频缓存");
        Intent cache = shadowOf(screen).getNextStartedActivity();
        assertEquals(DownloadSelectActivity.class.getName(), cache.getComponent().getClassName());
        // The cache screen gets the subject id 9 and the screen's title as packageName.
        assertEquals(9, cache.getIntExtra("id", -1));
        assertEquals("法规冲刺直播", cache.getStringExtra("packageName"));

        // a live class that has begun: the time since it started, no play button; enter it
        clickRow(lessons, 1);
        // The time layout turning visible marks that the chosen live row has been shown.
        waitFor(() -> screen.findViewById(R.id.ll_time_layout).getVisibility() == View.VISIBLE);
        assertEquals("已经上课：", text(screen, R.id.txt_time_tip));
        assertEquals(View.GONE, play.getVisibility());
        screen.findViewById(R.id.rl_enter_btn).performClick();
        Intent live = shadowOf(screen).getNextStartedActivity();
        assertEquals(TICActivity.class.getName(), live.getComponent().getClassName());
        // The id comes from the chosen live row, not from the liveId 301 the screen was opened
        // with; subjectId stays 9.
        assertEquals(203, live.getIntExtra("id", -1));
        assertEquals(9, live.getIntExtra("subjectId", -1));

        // then a live class still to come: the time until it starts
        clickRow(lessons, 2);
        // The same tip field now shows the countdown-to-start text, so the tip follows the chosen
        // row's start time.
        waitFor(() -> "距离上课还有：".equals(text(screen, R.id.txt_time_tip)));
    }
}
