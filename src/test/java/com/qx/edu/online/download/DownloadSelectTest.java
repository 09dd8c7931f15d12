/*
 * Tests the lesson selection screen for subject 1 and the badge that counts queued lessons. It
 * checks the ten rows' title, type and time range, with the expected times built from the
 * adapter's own lessons. Clicking a lesson starts one download for id 101, whose bytes must equal
 * the server's file at Constant.FILE_PATH/101.mp4. A second click on the cached lesson asks first,
 * deletes the old file, downloads it again and leaves the count at one. openSubject and badge are
 * shared with the other download tests.
 */
package com.qx.edu.online.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.download.DownloadSelectActivity;
import com.qx.edu.online.activity.download.MyCacheActivity;
import com.qx.edu.online.common.constant.Constant;
import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.presenter.adapter.download.DownloadSelectAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/** Choosing lesson videos of a bought subject to cache, with the badge count. */
public class DownloadSelectTest extends DownloadBase {

    /** Opened as the bought package's download menu opens it: subject id and the package title. */
    static DownloadSelectActivity openSubject(int subjectId) {
        // Passes the "id" and "packageName" extras the activity reads.
        Intent intent = new Intent(app(), DownloadSelectActivity.class)
                .putExtra("id", subjectId).putExtra("packageName", "法规+管理 双科提优班");
        return Robolectric.buildActivity(DownloadSelectActivity.class, intent).setup().get();
    }

    /** The number the badge over the "my cache" bar shows ("" when none). */
    static String badge(DownloadSelectActivity activity) {
        View target = activity.findViewById(R.id.txt_download_num);
        // The QBadgeView sits in the overlay of the counter's parent, not among its children;
        // ViewGroupOverlay keeps that group in the private field mOverlayViewGroup, which is read
        // here by reflection.
        ViewGroup overlay = ReflectionHelpers.getField(((ViewGroup) target.getParent()).getOverlay(), "mOverlayViewGroup");
        for (int i = 0; i < overlay.getChildCount(); i++) {
            if (overlay.getChildAt(i) instanceof QBadgeView) {
                // The badge's number is read from its content description.
                return String.valueOf(overlay.getChildAt(i).getContentDescription());
            }
        }
        // Null when no badge view is attached; callers compare with "", so a missing badge fails
        // their check.
        return null;
    }

    @Test
    public void cachesALessonCountsItAndOffersToLoadItAgain() throws Exception {
        loginSeededUser();
        DownloadSelectActivity activity = openSubject(1);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        View first = row(list, 0);
        assertEquals("1.1 立法目的与适用范围", text(first, R.id.txt_title));
        assertEquals("视频", text(first, R.id.txt_type));
        assertEquals("", badge(activity));
        // the lessons' times, minutes padded (the seeded ends fall in every ten minutes of the hour)
        SimpleDateFormat begin = new SimpleDateFormat("M月d日 H:mm"), end = new SimpleDateFormat("H:mm");
        // The minute pattern is padded, so an end time of 10:05 shows as "10:05", not "10:5".
        for (int i = 0; i < 10; i++) {
            // The expected text comes from the adapter's own Live items, so this checks formatting
            // rather than the seeded times.
            Live lesson = ((DownloadSelectAdapter) list.getAdapter()).getItem(i);
            assertEquals(begin.format(lesson.getBeginTime()) + "-" + end.format(lesson.getEndTime()), text(row(list, i), R.id.txt_time));
        }

        first.performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        // The badge counts the lesson as soon as its start is recorded, before any download runs.
        assertEquals("1", badge(activity));
        List<Intent> started = runStartedDownloads();
        // The start intent carries the lesson id under "id".
        assertEquals(101, started.get(0).getIntExtra("id", -1));
        waitFor(this::downloadsDone);
        File video = new File(Constant.FILE_PATH, "101.mp4");
        byte[] served = server.file("/xcloud-api/service/file/get/lesson-101.mp4");
        assertArrayEquals(served, Files.readAllBytes(video.toPath()));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.icon_download_already).getVisibility());

        // a cached lesson: asked before it is loaded again, the count stays
        row(list, 0).performClick();
        confirm("已经缓存过");
        // Confirming deleted the old file before the new download ran, so its absence here shows
        // the reload is real.
        assertFalse(video.exists());
        assertEquals(1, runStartedDownloads().size());
        waitFor(this::downloadsDone);
        assertArrayEquals(served, Files.readAllBytes(video.toPath()));
        // Loading again does not add a second entry to the count.
        assertEquals("1", badge(activity));

        activity.findViewById(R.id.rl_bottom).performClick();
        // The bottom bar opens my cache.
        assertEquals(MyCacheActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
