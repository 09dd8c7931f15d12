/*
 * Checks the update download from the main screen. The test server names a newer version and
 * storage permissions are granted in advance, so accepting the update dialog shows a toast and
 * records exactly one service start. Once the service is done, the APK at
 * Constant.FILE_PATH/VersionUtil.APK_NAME must equal the served file. The installer must then be
 * started with a view intent for the package type through the app's file provider.
 */
package com.qx.edu.online.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.qx.edu.online.activity.main.MainActivity;
import com.qx.edu.online.common.constant.Constant;
import com.qx.edu.online.common.util.version.VersionUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The update's download: accepting the update dialog downloads the APK the server names and hands it to the installer. */
public class UpdateDownloadTest extends DownloadBase {

    @Test
    public void acceptingUpdateDownloadsApkOnceAndOpensInstaller() throws Exception {
        // Sets the version the test server reports, so the app shows its update dialog.
        server.setVersion(1, 12);
        // Granted before the activity starts, so the app's permission check passes without a
        // prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
        // the update dialog, not the tabs' loading dialog (a ProgressDialog is an AlertDialog too)
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // The dialog found by the wait, whose message is the update prompt.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到最新版本，请及时更新", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posted, so the toast and the service start exist before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.showedToast("正在下载新版本"));
        // both permissions answer granted; the download starts once
        List<Intent> started = runStartedDownloads();
        // Exactly one start, even though two permissions were checked.
        assertEquals(1, started.size());
        waitFor(this::downloadsDone);

        File apk = new File(Constant.FILE_PATH, VersionUtil.APK_NAME);
        assertArrayEquals(server.file("/api/resources/apk/client.apk"), Files.readAllBytes(apk.toPath()));
        // The installer is started on the application, so its intent is read from the
        // application's shadow.
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI through the app's file provider.
        assertEquals("com.qx.edu.online.fileProvider", install.getData().getAuthority());
    }
}
