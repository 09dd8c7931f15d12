/*
 * Base for the download tests, built on ServerTest, that plays the system's part for
 * DownloadService. runStartedDownloads drains the service starts the app recorded and delivers
 * each one to a single ServiceController. It builds a new instance only when none exists or the
 * last one stopped itself, and downloadsDone reports that stop. Tests therefore call
 * runStartedDownloads after the click that starts work, then wait on downloadsDone. It also clears
 * FileProvider's cached roots before each test, lays out RecyclerViews so their rows exist, and
 * answers confirm dialogs by title.
 */
package com.qx.edu.online.download;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.ServerTest;
import com.qx.edu.online.service.download.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Runs the DownloadService the app starts as the system would: one instance takes every start until it stops itself. */
abstract class DownloadBase extends ServerTest {

    /**
     * Controller of the instance now taking starts: null before the first start, and replaced once
     * that instance has stopped itself.
     */
    private ServiceController<DownloadService> service;
    /**
     * Grows across all starts in a test, so each startCommand gets a new, increasing id, as the
     * system gives them.
     */
    private int startId;

    /** FileProvider keeps its roots in a static cache; each test has new storage folders. */
    @Before
    public void forgetFileProviderRoots() {
        // Without this, a root cached by an earlier test would still point at that test's storage
        // folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** The system destroys a service that stopped itself; its download threads end with it. */
    @After
    public void destroyService() {
        if (service != null) service.destroy();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Hands every start the app made since the last call to the service; returns those intents. */
    protected List<Intent> runStartedDownloads() {
        List<Intent> started = new ArrayList<>();
        Intent intent;
        // Loops until no start is left, so starts recorded while earlier ones are being handled
        // are delivered in the same call.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            started.add(intent);
            // A running instance takes the start without another onCreate; a self-stopped one is
            // destroyed and replaced, as the system would create a fresh service for a later
            // start.
            if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
                if (service != null) service.destroy();
                service = Robolectric.buildService(DownloadService.class, intent).create();
            }
            // Example: the three starts from "download all" give one create and startCommand ids
            // 1, 2 and 3 on that one instance.
            service.withIntent(intent).startCommand(0, ++startId);
        }
        return started;
    }

    /** True once the running service has stopped itself (its queue is empty). */
    protected boolean downloadsDone() {
        // False until a start has been handed over, so waiting on it before runStartedDownloads
        // would never succeed.
        return service != null && shadowOf(service.get()).isStoppedBySelf();
    }

    /** The row view at a position, after a layout pass of the list. */
    protected static View row(RecyclerView list, int position) {
        // A tall exact size so the rows the tests read get laid out; a position that still has no
        // holder after layout yields null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Waits for the confirm dialog with this title and answers it (OK). */
    protected static void confirm(String title) {
        waitFor(() -> {
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            // Matching the title and isShowing skips an earlier dialog that is still the latest
            // one recorded.
            return shown != null && shown.isShowing() && title.equals(String.valueOf(shadowOf(shown).getTitle()));
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted to the main looper before the caller goes on.
        ShadowLooper.idleMainLooper();
    }
}
