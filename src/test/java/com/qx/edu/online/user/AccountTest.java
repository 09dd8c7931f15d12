/*
 * Base for the account tests. It opens activities through Robolectric controllers it remembers, so
 * a test can resume them, and all of them are torn down afterwards. next() turns the app's own
 * started intents into real screens, which is how a test follows a click from one screen to the
 * next. dropStarted clears that queue when screens started on the way are not wanted. loginAs
 * signs in over HTTP against the test server and stores only the token; the rest are small helpers
 * for typing, clicking, toasts and preferences.
 */
package com.qx.edu.online.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.qx.edu.online.R;
import com.qx.edu.online.ServerTest;
import com.qx.edu.online.activity.main.MainActivity;
import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.fragment.main.MineFragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

import com.qx.edu.online.common.util.md5.MD5Util;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The account screens' tests: opening screens the way the app does, typing, clicking, reading. */
abstract class AccountTest extends ServerTest {

    /**
     * Controllers in the order they were opened; closeScreens walks the list backwards so later
     * screens are closed first.
     */
    private final List<ActivityController<?>> mOpened = new ArrayList<>();

    /** Destroys the screens, so their EventBus subscribers do not outlive the test. */
    @After
    public void closeScreens() {
        for (int i = mOpened.size() - 1; i >= 0; i--) {
            try {
                // Pause, stop and destroy in that order, the lifecycle a finishing screen goes
                // through.
                mOpened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent must name the requested class, so next() fails when the app started a
        // different screen than the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the returned activity is already resumed and
        // visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        mOpened.add(c);
        return c.get();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Waits for the next screen the app starts, checks its class and opens it. */
    protected <T extends Activity> T next(Class<T> type) {
        // peek waits without taking the intent; the get call below then removes it, so the
        // following next() sees the start after it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return open(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The main screen on its "mine" tab (logged out, the home tab's start also opens the login screen: dropped). */
    protected MineFragment openMine() {
        // Page 2 is taken as the mine tab; the fragment is then found by type, not by its
        // position.
        MainActivity main = open(MainActivity.class);
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The fragment and its view only appear once the page change is processed, so both are
        // awaited.
        waitFor(() -> mine(main) != null && mine(main).getView() != null);
        // Clears starts made while the main screen opened, so a later next() sees only what the
        // test's own clicks start.
        dropStarted();
        return mine(main);
    }

    /** Forgets the screens started so far. */
    protected static void dropStarted() {
        // The condition itself takes each intent off the queue until none is left, so the loop
        // needs no body.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /**
     * Returns null until the fragment manager holds the mine fragment, which is what openMine
     * waits on.
     */
    private static MineFragment mine(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        return null;
    }

    /** Leaves and comes back to a screen this test opened (pause, then resume). */
    protected void resume(Activity a) {
        for (ActivityController<?> c : mOpened) {
            // Only controllers this test opened can be resumed; any other activity is passed over.
            if (c.get() == a) c.pause().resume();
        }
        waitFor(() -> true);
    }

    /** Logs an account in on the server and keeps only its token, as the app does right after login. */
    protected String loginAs(String mobile, String password) throws IOException {
        // The password is sent as its MD5, the form the login request takes here.
        String url = server.url() + "/api/app/user/login?mobile=" + mobile + "&pwd=" + MD5Util.MD5(password);
        // The empty body makes this a POST; the response is closed unread, because the token is
        // taken from the server's record next.
        new OkHttpClient().newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build())
                .execute().close();
        // Only the token is saved, so profile fields such as the id stay unset in preferences.
        PreferenceUtils.getInstance().setSettingToken(server.tokenOf(mobile));
        return server.tokenOf(mobile);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Waits for a toast with this text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static PreferenceUtils prefs() {
        return PreferenceUtils.getInstance();
    }
}
