/*
 * Checks the app's launch flow under Robolectric. SplashActivity is started and its next intent
 * followed into AgreeActivity or MainActivity. The main screen's pager and bottom bar are then
 * checked to stay in step, along with the back key handling. Agreement state lives in
 * PreferenceUtils, which ServerTest resets before each test.
 */
package com.qx.edu.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.qx.edu.online.activity.agree.AgreeActivity;
import com.qx.edu.online.activity.main.MainActivity;
import com.qx.edu.online.activity.splash.SplashActivity;
import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.application.BaseApplication;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The app's start (with the backend stand-in up), the agreement and the main shell. */
public class StartTest extends ServerTest {

    private static Intent splashThen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by one second, so work the splash screen posted within that
        // time runs before its next started activity is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunAgreesThenOpensMainWithThreeTabs() {
        // Cleared after ServerTest set it, so the splash screen must route to AgreeActivity.
        PreferenceUtils.getInstance().setAgree(false);
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        Intent next = splashThen();
        assertEquals(AgreeActivity.class.getName(), next.getComponent().getClassName());

        AgreeActivity agree = Robolectric.buildActivity(AgreeActivity.class, next).setup().get();
        WebView page = agree.findViewById(R.id.web_content);
        assertEquals("file:///android_asset/agree_secret.html", page.getUrl());
        ((RadioButton) agree.findViewById(R.id.server_radio)).setChecked(true);
        assertEquals("file:///android_asset/agree_user.html", page.getUrl());
        agree.findViewById(R.id.rl_agree_btn).performClick();
        Intent main = shadowOf(agree).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The shell has three pages. Selecting tab 2 must move the pager and moving the pager must
        // move the bar, so the link is checked in both directions.
        assertEquals(3, pager.getAdapter().getCount());
        BottomNavigationBar bar = activity.findViewById(R.id.bottom_nav_bar);
        bar.selectTab(2);
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, bar.getCurrentSelectedPosition());

        // back twice closes the app
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // A second press right after the warning must finish the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        // a later start goes straight to the main screen
        assertEquals(MainActivity.class.getName(), splashThen().getComponent().getClassName());
    }

    @Test
    public void backBeforeAgreeingShowsHintAndCloses() {
        PreferenceUtils.getInstance().setAgree(false);
        // Built without an intent, since only the back button is under test.
        AgreeActivity agree = Robolectric.buildActivity(AgreeActivity.class).setup().get();
        agree.findViewById(R.id.rl_back_btn).performClick();
        assertEquals("阅读并同意用户协议后即可正常使用", ShadowToast.getTextOfLatestToast());
        assertTrue(agree.isFinishing());
    }
}
