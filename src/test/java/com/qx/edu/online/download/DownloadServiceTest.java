/*
 * Checks that the service runs several downloads at once and reports their progress. "Download
 * all" on package 3's documents records three starts, which one service instance takes. An
 * EventBus subscriber collects every DownloadInfo posted. Each file must match the served bytes
 * and be stored as its CourseCache path, and each id's events must be progress events that end in
 * a single STATUS_OVER. All three ids must also appear before the first STATUS_OVER.
 */
package com.qx.edu.online.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.download.DocumentDownloadActivity;
import com.qx.edu.online.common.greendao.DBHelper;
import com.qx.edu.online.common.greendao.cache.CourseCache;
import com.qx.edu.online.common.util.download.DownloadInfo;
import com.qx.edu.online.service.download.DownloadService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The background downloads, started three at once by "download all" on the documents screen. */
public class DownloadServiceTest extends DownloadBase {

    public static class Events {
        final List<DownloadInfo> seen = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void on(DownloadInfo info) {
            seen.add(info);
        }
    }

    @Test
    public void downloadsSeveralAtOnceIntoTheFolderWritesPathsAndPostsProgress() throws Exception {
        loginSeededUser();
        // Throttled so the transfers last long enough to overlap, which the final assertion needs.
        server.throttleFiles(16);
        Intent intent = new Intent(app(), DocumentDownloadActivity.class)
                .putExtra("id", 3).putExtra("packageName", "法规+管理 双科提优班");
        DocumentDownloadActivity activity = Robolectric.buildActivity(DocumentDownloadActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            activity.findViewById(R.id.rl_bottom).performClick();
            List<Intent> started = runStartedDownloads();
            assertEquals(3, started.size());
            waitFor(this::downloadsDone);

            String[] names = {"1000004.pdf", "1000005.pdf", "1000006.docx"};
            String[] served = {"doc-4.pdf", "doc-5.pdf", "doc-6.docx"};
            for (int i = 0; i < 3; i++) {
                // The ids 1000004 to 1000006 follow the order of the starts, matching names and
                // served.
                int id = 1000004 + i;
                File file = new File(started.get(i).getStringExtra("savePath"), names[i]);
                assertArrayEquals(server.file("/xcloud-api/service/file/get/" + served[i]), Files.readAllBytes(file.toPath()));
                // The record is looked up by the id as a string, and its path is the file's
                // absolute path.
                assertEquals(file.getAbsolutePath(), ((CourseCache) DBHelper.queryData("" + id).get(0)).getPath());
                List<DownloadInfo> mine = new ArrayList<>();
                for (DownloadInfo e : events.seen) if (e.getId() == id) mine.add(e);
                // More than two events means at least two progress events before the final one.
                assertTrue(mine.size() > 2);
                for (DownloadInfo e : mine.subList(0, mine.size() - 1)) {
                    assertEquals(DownloadService.STATUS_DOWNLOAD, e.getDownloadStatus());
                    // Every progress event already carries the full size as its total.
                    assertEquals(file.length(), e.getTotal());
                    assertTrue(e.getProgress() > 0 && e.getProgress() <= e.getTotal());
                }
                // Only the last event for each id reports the download as over.
                assertEquals(DownloadService.STATUS_OVER, mine.get(mine.size() - 1).getDownloadStatus());
            }
            // all three were under way before the first one ended
            int firstOver = 0;
            while (!DownloadService.STATUS_OVER.equals(events.seen.get(firstOver).getDownloadStatus())) firstOver++;
            assertEquals(3, events.seen.subList(0, firstOver).stream().mapToInt(DownloadInfo::getId).distinct().count());
        } finally {
            // Unregistered in finally so the default bus does not keep this subscriber for later
            // tests.
            EventBus.getDefault().unregister(events);
        }
    }
}
