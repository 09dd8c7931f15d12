/*
 * Drives the documents screen of package 3 from a click to an open file. It waits for the three
 * documents to load, clicks the first to queue a download, and uses DownloadBase to hand the
 * recorded start to the service. It then checks that the saved bytes match what the server serves
 * and that the row shows its downloaded icon. A second click on the now cached row must open the
 * file through the app's file provider instead of downloading it again.
 */
package com.qx.edu.online.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.download.DocumentDownloadActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The document download screen of a bought package. */
public class DocumentDownloadTest extends DownloadBase {

    @Test
    public void listsDocumentsDownloadsOneAndOpensIt() throws Exception {
        loginSeededUser();
        Intent intent = new Intent(app(), DocumentDownloadActivity.class)
                .putExtra("id", 3).putExtra("packageName", "法规+管理 双科提优班");
        DocumentDownloadActivity activity = Robolectric.buildActivity(DocumentDownloadActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Package 3 is the one whose list holds three documents.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View first = row(list, 0);
        assertEquals("安全生产法律法规讲义.pdf", text(first, R.id.txt_title));
        assertEquals(View.GONE, first.findViewById(R.id.icon_download_already).getVisibility());

        first.performClick();
        // The click only records a service start; nothing is downloaded until runStartedDownloads
        // hands that start to a service instance.
        List<Intent> started = runStartedDownloads();
        assertEquals(1, started.size());
        waitFor(this::downloadsDone);
        // The file is named by the document id 1000004 inside the savePath the start intent
        // carries, not by the title shown in the row.
        File saved = new File(started.get(0).getStringExtra("savePath"), "1000004.pdf");
        assertArrayEquals(server.file("/xcloud-api/service/file/get/doc-4.pdf"), Files.readAllBytes(saved.toPath()));
        // The row is taken again after a new layout pass so the check reads the row as it is bound
        // now.
        first = row(list, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.icon_download_already).getVisibility());

        first.performClick();
        // The open intent is read from the activity's shadow, since the activity itself starts the
        // viewer.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals("com.qx.edu.online.fileProvider", open.getData().getAuthority());
        assertTrue(open.getData().getPath().endsWith("/1000004.pdf"));
    }
}
