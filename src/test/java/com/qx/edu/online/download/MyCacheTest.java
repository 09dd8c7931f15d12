/*
 * Follows one cached lesson through the my cache screen. The lesson is downloaded first, then my
 * cache is opened from the intent the select screen started, and its row must show the lesson, its
 * package and the finished state. A click opens the player with the file's path. After the file is
 * deleted, a rebuilt screen offers to load it again and shows a percentage while it loads. After
 * the DAO session is cleared, the row still shows as cached, and a long click deletes the row, the
 * file and the record.
 */
package com.qx.edu.online.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.download.DownloadSelectActivity;
import com.qx.edu.online.activity.download.MyCacheActivity;
import com.qx.edu.online.activity.player.PlayerActivity;
import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.constant.Constant;
import com.qx.edu.online.common.greendao.DBHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** My cache shows a lesson's download progress, plays it, loads a lost file again and deletes it. */
public class MyCacheTest extends DownloadBase {

    /**
     * The cache state text of the first row.
     */
    private static String state(RecyclerView list) {
        return text(row(list, 0), R.id.txt_cache_state);
    }

    @Test
    public void showsProgressPlaysReloadsAndDeletes() throws Exception {
        loginSeededUser();
        // Files are throttled so the reload below is slow enough for a percentage state to be
        // seen.
        server.throttleFiles(16 * 1024);
        DownloadSelectActivity select = DownloadSelectTest.openSubject(1);
        RecyclerView lessons = select.findViewById(R.id.recyclerview);
        waitFor(() -> lessons.getAdapter().getItemCount() > 0);
        row(lessons, 0).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        // the lesson loads before my cache is opened
        runStartedDownloads();
        waitFor(this::downloadsDone);
        select.findViewById(R.id.rl_bottom).performClick();
        Intent toCache = shadowOf(select).getNextStartedActivity();

        ActivityController<MyCacheActivity> cache = Robolectric.buildActivity(MyCacheActivity.class, toCache).setup();
        RecyclerView list = cache.get().findViewById(R.id.recyclerview);
        // Exactly the one lesson, with the package name that openSubject passed.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1.1 立法目的与适用范围", text(row(list, 0), R.id.txt_course_name));
        assertEquals("法规+管理 双科提优班", text(row(list, 0), R.id.txt_package_name));
        assertEquals("缓存成功", state(list));

        File video = new File(Constant.FILE_PATH, "101.mp4");
        row(list, 0).performClick();
        // Clicking a finished row starts PlayerActivity with the file's absolute path and the
        // lesson's title.
        Intent play = shadowOf(cache.get()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), play.getStringExtra("path"));
        assertEquals("1.1 立法目的与适用范围", play.getStringExtra("title"));

        // the file is lost; opened again, the row offers to load it again
        assertTrue(video.delete());
        // The screen is destroyed and rebuilt from the same intent, so the row is bound again
        // while the file is missing.
        cache.pause().stop().destroy();
        cache = Robolectric.buildActivity(MyCacheActivity.class, toCache).setup();
        RecyclerView again = cache.get().findViewById(R.id.recyclerview);
        row(again, 0).performClick();
        confirm("文件不存在");
        waitFor(() -> ShadowToast.showedToast("开始下载"));
        runStartedDownloads();
        // The pattern accepts 1% to 99% only, so an in-between state must be seen before success.
        waitFor(() -> state(again).matches("[1-9][0-9]?%"));
        waitFor(() -> "缓存成功".equals(state(again)) && downloadsDone());
        assertTrue(video.exists());

        // after a restart (a new database session) a finished file still shows as cached
        cache.pause().stop().destroy();
        // DaoSession.clear drops greenDAO's cached entities, so the records are read again from
        // the database, as after a restart.
        BaseApplication.getDaoSession().clear();
        cache = Robolectric.buildActivity(MyCacheActivity.class, toCache).setup();
        RecyclerView restarted = cache.get().findViewById(R.id.recyclerview);
        assertEquals("缓存成功", state(restarted));

        // A long click asks to delete; confirming removes the row, the file and the record.
        row(restarted, 0).performLongClick();
        confirm("删除缓存");
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals(0, restarted.getAdapter().getItemCount());
        assertFalse(video.exists());
        assertEquals(0, DBHelper.queryData("101").size());
    }
}
