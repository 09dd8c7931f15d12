/*
 * Shared setup for the app's tests against a local Server. Before each test, startServer() starts
 * it and points ServerSwitch.PROPERTY at its url; afterwards stopServer() shuts it down.
 * Subclasses drive activities under Robolectric, use waitFor to let main-looper work and
 * background replies settle, read TextViews with text(), and call loginSeededUser() when a test
 * needs a signed-in account.
 */
package com.qx.edu.online;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.util.md5.MD5Util;
import com.qx.edu.online.common.util.retrofit.ServerSwitch;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stub.server.Server;

import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the backend stand-in runs on a free loopback port and qx.server points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    /** Seeded account (stubs/server/data.json) that owns package 3 and course 5. */
    protected static final String MOBILE = "13800138000";
    protected static final String PASSWORD = "12345678";

    protected Server server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, so repeated runs do not collide.
        server = new Server().start(0);
        System.setProperty(ServerSwitch.PROPERTY, server.url());
        // PreferenceUtils is a static singleton: each test starts logged out, past the agreement
        PreferenceUtils.getInstance().clear();
        PreferenceUtils.getInstance().setAgree(true);
    }

    @After
    public void stopServer() throws IOException {
        // qx.server stays set: a socket that the app reopens after the test still aims at this machine
        server.shutdown();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Each round drains the main looper, then tests the condition, then checks the deadline,
        // so a condition met on the last round still passes.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The 20 ms pause gives network threads time to deliver replies before the next
                // idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static String text(View root, int id) {
        // A non-TextView id throws ClassCastException, and an id no view has throws
        // NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Logs the seeded account in on the server and keeps its token as the app does after login. */
    protected void loginSeededUser() throws IOException {
        String url = server.url() + "/api/app/user/login?mobile=" + MOBILE + "&pwd=" + MD5Util.MD5(PASSWORD);
        // The password is sent as its MD5 value with an empty body. The reply is closed unread
        // because the token is taken from the server object instead.
        new OkHttpClient().newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build())
                .execute().close();
        PreferenceUtils.getInstance().setSettingToken(server.tokenOf(MOBILE));
        PreferenceUtils.getInstance().setSettingMobile(MOBILE);
    }
}
