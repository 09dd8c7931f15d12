/*
 * Walks the package screen for package 1 from top to bottom: the header, the free-trial tab, the
 * intro tab and sign-up. On the trial tab the first lesson is played to its end so the server
 * records progress. The player's duration is shortened before play, and each poll advances the
 * main looper by hand so playback can finish. A file click is checked through the download service
 * it starts and a toast, and sign-up through the buy intent it starts.
 */
package com.qx.edu.online.pack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.pack.PackageInfoActivity;
import com.qx.edu.online.activity.pay.BuyActivity;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/** A package before buying: header, free trial videos with progress, intro page, files, sign-up. */
public class PackageInfoTest extends CatalogueTest {

    @Test
    public void showsPlaysTrialIntroFileAndSignsUp() throws Exception {
        loginSeededUser();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen opens, so the play and download steps below run without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PackageInfoActivity info = open(PackageInfoActivity.class, intent(PackageInfoActivity.class).putExtra("id", 1));
        waitFor(() -> "2024注册安全工程师 全科提优班".equals(text(info, R.id.txt_title)));
        assertEquals("¥1980", text(info, R.id.txt_price));
        assertEquals("326", text(info, R.id.txt_student_count));

        // free trial page: the free lessons, the first one chosen; it plays to its end and is reported
        ViewPager pager = info.findViewById(R.id.viewpager);
        // The trial list lives inside the pager's first page, so it is found through that child
        // rather than from the activity.
        RecyclerView trial = pager.getChildAt(0).findViewById(R.id.recyclerview);
        waitFor(() -> trial.getAdapter() != null && trial.getAdapter().getItemCount() == 3);
        assertEquals("1.1 立法目的与适用范围", rowText(trial, 0, R.id.txt_title));
        SuperPlayerView player = info.findViewById(R.id.superVodPlayerView);
        // A 3-second duration keeps the trial short; the recorded watchedSecond below must equal
        // this 3.
        player.setDuration(3);
        info.findViewById(R.id.img_play_btn).performClick();
        waitFor(() -> {
            // Each poll moves the main looper on by one second, which carries the player to its
            // end and lets the progress report reach the server.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return server.progress(MOBILE, 101) != null;
        });
        // Progress is looked up by the account and 101; packageId 1 ties the report to this
        // package.
        Map<String, Object> progress = server.progress(MOBILE, 101);
        assertEquals(3, progress.get("watchedSecond"));
        assertEquals(1, progress.get("packageId"));

        // intro page through its tab: description, files; a file downloads from the address file/list gives
        clickTab(info.findViewById(R.id.tablayout), 1);
        // The tab click must have moved the pager to page 1 before that page's views are read.
        assertEquals(1, pager.getCurrentItem());
        View intro = pager.getChildAt(1);
        assertEquals("四科全覆盖，名师精讲+章节练习+模考，适合首次报考的学员。", text(intro, R.id.txt_desc));
        RecyclerView files = intro.findViewById(R.id.rv_file_list);
        assertEquals("全科提优班课程表.xlsx", rowText(files, 1, R.id.txt_file_name));
        clickRow(files, 1);
        // Row 1 is the second file, and the url extra on the started service must be the server's
        // file address for doc-2.xlsx. That address is built from server.url(), so the check holds
        // on whatever port the server runs.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals("开始下载", toast());
        assertEquals(server.url() + "/xcloud-api/service/file/get/doc-2.xlsx",
                shadowOf(app).getNextStartedService().getStringExtra("url"));

        // sign-up opens the buy screen for this package
        info.findViewById(R.id.ll_sign_up_btn).performClick();
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent buy = shadowOf(info).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        // Both extras are 1 here: the package id, and the type the package screen sends, where the
        // course screen sends 3.
        assertEquals(1, buy.getIntExtra("id", -1));
        assertEquals(1, buy.getIntExtra("type", -1));
    }
}
