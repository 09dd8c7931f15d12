/*
 * Starts the app from its splash screen under Robolectric and checks the main screen against
 * ServerTest's server: the version-check dialog, the home, courses and mine tabs, pull-to-refresh,
 * paging, and the login session. start() first destroys the screens of earlier starts, then
 * follows the splash's started intent into MainActivity. Every controller built through open() is
 * recorded so closeScreens() and the @After hook can destroy it, and the hook also clears
 * preferences. Gestures are built from synthetic MotionEvents, and the main looper is idled
 * explicitly after taps and scrolls so posted work runs before the asserts. findAll walks the view
 * tree where a view has no id of its own.
 */
package com.qx.edu.online.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.qx.edu.online.R;
import com.qx.edu.online.ServerTest;
import com.qx.edu.online.activity.main.MainActivity;
import com.qx.edu.online.activity.splash.SplashActivity;
import com.qx.edu.online.activity.user.login.LoginActivity;
import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.util.md5.MD5Util;
import com.qx.edu.online.presenter.adapter.base.BaseTabAdapter;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The version check, the three tabs and the session, from the app's start against the stand-in. */
public class MainTabsTest extends ServerTest {

    /**
     * The main screen of the latest start(). tab() reads its fragments, so every test calls
     * start() before touching a tab.
     */
    private MainActivity main;
    /**
     * Controllers in the order they were opened, including the splash and login screens.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** The app's start: the splash waits 1 s and opens the main screen (the agreement is accepted). */
    private MainActivity start() {
        // The previous MainActivity and its subscribers are gone before a second start builds a
        // new one, as the version test does.
        closeScreens();
        SplashActivity splash = open(Robolectric.buildActivity(SplashActivity.class));
        // The splash's one-second delay is run by advancing the looper clock instead of sleeping.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Building the main screen from the intent the splash really started keeps that intent's
        // extras and flags.
        main = open(Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()));
        return main;
    }

    private <T extends Activity> T open(ActivityController<T> screen) {
        screens.add(screen);
        // The controller is recorded before setup, so it is destroyed later even if setup throws.
        return screen.setup().get();
    }

    /** The app keeps its EventBus subscribers in statics that outlive a test: its screens are destroyed. */
    @After
    public void loggedOutAgain() {
        closeScreens();
        PreferenceUtils.getInstance().clear();
    }

    private void closeScreens() {
        // pause, stop and destroy follow the lifecycle order; the idle afterwards lets work posted
        // while destroying run too.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        ShadowLooper.idleMainLooper();
    }

    private View tab(int index) {
        // Fragment index 0 is the home tab, 1 courses and 2 mine, as the tests use them.
        return main.getFragments().get(index).getView();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent nextStarted() {
        // Intents from all screens queue on the application. Each call takes the oldest one, so
        // taps are checked in the order they were made.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as 0, so waitFor can poll it before the first response
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps row {@code position} of a list. */
    private static void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // already bound can be tapped.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger drags the page down past the header; a page scrolled down is first dragged back to its top. */
    private static void pullToRefresh(View refreshLayout) {
        // The first scrolling view found depth-first is taken as the page content.
        // canScrollVertically(-1) is true when it is scrolled down, so one drag brings it back to
        // the top and a second of idling lets that settle before the refreshing drag.
        if (((View) findAll(refreshLayout, ScrollingView.class).get(0)).canScrollVertically(-1)) {
            drag(refreshLayout);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        drag(refreshLayout);
    }

    private static void drag(View refreshLayout) {
        // All events share down time t. Ten moves of 100 px at 10 ms steps carry the finger from y
        // 100 to y 1100, and it is lifted there at t + 120 ms: a 1000 px pull.
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + i * 100, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 1100, 0));
    }

    /** Scrolling a list to its end loads its next page. */
    private static void scrollToEnd(RecyclerView list) {
        // 100000 px is far past any page's content, so the list ends at its bottom. Idling lets
        // the load-more request go out.
        list.scrollBy(0, 100_000);
        ShadowLooper.idleMainLooper();
    }

    /** The seeded user studied a lesson of course 1 (subject 1) in package 3 for 600 s. */
    private void studied(int lessonId) throws IOException {
        // The progress endpoint is called with a fresh OkHttpClient and the token only, not
        // through the app, so the app sees it only on its next load. 600 s of watching is what the
        // mine tab later shows as "10".
        String url = server.url() + "/api/app/relUserCourse/recordSchedule?token=" + server.tokenOf(MOBILE)
                + "&packageId=3&courseId=1&subjectId=1&liveId=" + lessonId + "&watchedSecond=600";
        new OkHttpClient().newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build())
                .execute().close();
    }

    // ---------------------------------------------------------------- version check

    /** The shown dialog that is not the loading dialog, or null. */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The loading dialog is a ProgressDialog and is skipped, so the first other dialog
            // still showing is the update prompt.
            if (d.isShowing() && !(d instanceof ProgressDialog)) return d;
        }
        return null;
    }

    private static String message(Dialog dialog) {
        // Both dialog kinds the app shows put their text under android.R.id.message, so one lookup
        // serves both tests.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void newerVersionOffersOptionalUpdate() {
        // As the two version tests show, the first number is the minimum and the second the
        // latest: (1, 12) gives the optional prompt and (12, 12) the forced one.
        server.setVersion(1, 12);
        start();
        waitFor(() -> updateDialog() != null);
        AlertDialog dialog = (AlertDialog) updateDialog();
        assertEquals("检测到最新版本，请及时更新", message(dialog));
        // The negative button only closes the prompt: the main screen keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void versionBelowMinForcesUpdateAndCurrentVersionAsksNothing() {
        start();
        View home = tab(0);
        // Waiting for the package list gives the version check time to answer before asserting
        // that no prompt came.
        waitFor(() -> count(home.findViewById(R.id.course_recyclerview)) > 0);
        assertNull(updateDialog());

        server.setVersion(12, 12);
        start();
        waitFor(() -> updateDialog() != null);
        // The forced prompt is an appcompat AlertDialog, unlike the framework dialog of the
        // optional one.
        assertTrue(updateDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertEquals("已不支持当前版本，请及时更新", message(updateDialog()));
        // back does not close the forced update
        Dialog forced = updateDialog();
        // Back reaches the dialog directly and does not close it.
        forced.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(forced.isShowing());
    }

    // ---------------------------------------------------------------- home tab

    @Test
    public void homeShowsServerContentRefreshesAndOpensItsTargets() throws IOException {
        loginSeededUser();
        // The progress is stored before the first load, so the continue card shows lesson 101 from
        // the start.
        studied(101);
        start();
        View home = tab(0);
        RecyclerView lives = home.findViewById(R.id.live_recyclerview);
        RecyclerView packages = home.findViewById(R.id.course_recyclerview);
        View card = home.findViewById(R.id.ll_continue);
        // The banner's pages live in a ViewPager nested inside banner_cb, found by type.
        ViewPager banner = findAll(home.findViewById(R.id.banner_cb), ViewPager.class).get(0);
        // the ad loads on its own request: its click is there once it is back
        waitFor(() -> count(lives) > 0 && count(packages) > 0 && card.getVisibility() == View.VISIBLE
                && banner.getAdapter() != null && home.findViewById(R.id.img_ad).hasOnClickListeners());
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals(3, count(lives));
        assertEquals(3, count(packages));
        assertEquals("安全生产法律法规精讲", text(card, R.id.txt_package_name));
        assertEquals("1.1 立法目的与适用范围", text(card, R.id.txt_next_course));

        // pull to refresh shows what changed on the server since
        studied(102);
        // The adapter instance is kept to prove, by identity, that the refresh rebuilt the banner.
        Object banners = banner.getAdapter();
        pullToRefresh(home.findViewById(R.id.refreshLayout));
        waitFor(() -> text(card, R.id.txt_next_course).equals("1.2 安全生产工作格局") && count(packages) == 3
                && count(lives) == 3 && banner.getAdapter() != banners);

        card.performClick();
        // The card carries the last progress: course 1, lesson 102, package 3 and its 600 watched
        // seconds.
        Intent purchased = nextStarted();
        assertEquals("com.qx.edu.online.activity.pack.PackageInfoPurchasedActivity", className(purchased));
        assertEquals(1, purchased.getIntExtra("id", -1));
        assertEquals(102, purchased.getIntExtra("liveId", -1));
        assertEquals(3, purchased.getIntExtra("packageId", -1));
        assertEquals(1, purchased.getIntExtra("courseId", -1));
        assertEquals(600, purchased.getIntExtra("watchedSecond", -1));

        // The first banner child opens a web page with that banner's link.
        banner.getChildAt(0).performClick();
        Intent web = nextStarted();
        assertEquals("com.qx.edu.online.activity.web.WebActivity", className(web));
        assertTrue(web.getStringExtra("url").endsWith("/h5/banner-1.html"));

        home.findViewById(R.id.img_ad).performClick();
        web = nextStarted();
        assertEquals("免费领取 注安备考资料包", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("/h5/ad-1.html"));

        tapRow(lives, 0);
        Intent buy = nextStarted();
        assertEquals("com.qx.edu.online.activity.pack.BuyPackageActivity", className(buy));
        // The first live row is live 201, which leads to buying its package.
        assertEquals(201, buy.getIntExtra("id", -1));

        tapRow(packages, 1);
        Intent info = nextStarted();
        assertEquals("com.qx.edu.online.activity.pack.PackageInfoActivity", className(info));
        assertEquals(2, info.getIntExtra("id", -1));

        // "View more" switches the main pager to the courses page, index 1.
        home.findViewById(R.id.ll_view_more_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    // ---------------------------------------------------------------- courses tab

    private static RecyclerView list(ViewPager pages, int pos) {
        // The ViewPager only holds pages already created, each a TabLayout knowing its position.
        // Asking for a page not yet created fails loudly.
        for (int i = 0; i < pages.getChildCount(); i++) {
            BaseTabAdapter.TabLayout page = (BaseTabAdapter.TabLayout) pages.getChildAt(i);
            if (page.getPos() == pos) return page.findViewById(R.id.recyclerview);
        }
        throw new AssertionError("no page " + pos);
    }

    @Test
    public void coursesTabShowsCoursesAndFilteredPagedPackages() {
        start();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_nav_bar)).selectTab(1);
        View courses = tab(1);
        ViewPager pages = courses.findViewById(R.id.view_pager);
        RecyclerView courseList = list(pages, 0), packageList = list(pages, 1);
        // The first loads give 6 courses and a first page of 10 packages.
        waitFor(() -> count(courseList) == 6 && count(packageList) == 10);
        tapRow(courseList, 0);
        Intent course = nextStarted();
        assertEquals("com.qx.edu.online.activity.course.CourseInfoActivity", className(course));
        assertEquals(1, course.getIntExtra("id", -1));

        // the "套餐" title opens the package page with its type filter; scrolling to the end loads page 2
        findAll(courses.findViewById(R.id.tab_layout), ClipPagerTitleView.class).get(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, pages.getCurrentItem());
        // The type filter sits two levels above the package list, in the same page.
        View filter = ((View) packageList.getParent().getParent()).findViewById(R.id.rg_btn);
        assertEquals(View.VISIBLE, filter.getVisibility());
        scrollToEnd(packageList);
        // Page 2 adds 2 packages: 10 + 2 = 12.
        waitFor(() -> count(packageList) == 12);

        ((RadioButton) filter.findViewById(R.id.rb_strengthen)).setChecked(true);
        waitFor(() -> count(packageList) == 6);
        tapRow(packageList, 0);
        Intent pack = nextStarted();
        assertEquals("com.qx.edu.online.activity.pack.PackageInfoActivity", className(pack));
        assertEquals(2, pack.getIntExtra("id", -1));
    }

    // ---------------------------------------------------------------- mine tab

    @Test
    public void mineShowsProfileStatsLivesAndOwnedItemsWithItsButtons() throws IOException {
        loginSeededUser();
        studied(101);
        // The permissions are granted before start, so the screen finds them already held.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        View mine = tab(2);
        RecyclerView lives = mine.findViewById(R.id.rv_today_live);
        RecyclerView packages = mine.findViewById(R.id.rv_my_course);
        RecyclerView courses = mine.findViewById(R.id.rv_my_course_only);
        View card = mine.findViewById(R.id.ll_continue);
        // Waiting on all four lists and the card makes sure each section's request has answered
        // before asserting.
        waitFor(() -> text(mine, R.id.txt_course_num).equals("2") && count(lives) > 0 && count(packages) > 0
                && count(courses) > 0 && card.getVisibility() == View.VISIBLE);
        assertEquals(MOBILE, text(mine, R.id.txt_account));
        assertEquals("10", text(mine, R.id.txt_study_time));
        // the profile the server sent is kept and shows in the header from the next refresh on
        pullToRefresh(mine.findViewById(R.id.refreshLayout));
        waitFor(() -> text(mine, R.id.txt_user_name).equals("张同学"));
        // A user who owns courses gets no recommendation section.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_recommend_course).getVisibility());
        assertEquals("1.1 立法目的与适用范围", text(card, R.id.txt_next_course));

        tapRow(lives, 0);
        Intent live = nextStarted();
        assertEquals("com.qx.edu.online.activity.live.TICActivity", className(live));
        // The live row passes the same id and subjectId extras the live screens read.
        assertEquals(203, live.getIntExtra("id", -1));
        assertEquals(9, live.getIntExtra("subjectId", -1));
        tapRow(packages, 0);
        Intent subjects = nextStarted();
        assertEquals("com.qx.edu.online.activity.pack.SubjectListActivity", className(subjects));
        assertEquals(3, subjects.getIntExtra("id", -1));
        // Type 0 marks a package and type 1 a single course, as the next tap shows.
        assertEquals(0, subjects.getIntExtra("type", -1));
        tapRow(courses, 0);
        subjects = nextStarted();
        assertEquals(5, subjects.getIntExtra("id", -1));
        assertEquals(1, subjects.getIntExtra("type", -1));
        card.performClick();
        assertEquals(101, nextStarted().getIntExtra("liveId", -1));

        // The arrays run in step: button i opens screens[i] under com.qx.edu.online.activity.
        int[] buttons = {R.id.rl_setting, R.id.ll_my_order_btn, R.id.ll_my_cache_btn, R.id.ll_question_btn};
        String[] screens = {"user.setting.SettingActivity", "order.MyOrderActivity", "download.MyCacheActivity",
                "faq.FAQActivity"};
        for (int i = 0; i < buttons.length; i++) {
            mine.findViewById(buttons[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("com.qx.edu.online.activity." + screens[i], className(nextStarted()));
        }
        mine.findViewById(R.id.ll_share_btn).performClick();
        ShadowLooper.idleMainLooper();
        // Share opens an alert dialog whose title is the app name.
        assertEquals("示范学堂", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    // ---------------------------------------------------------------- session

    @Test
    public void loginTokenIsKeptAndSentAndExpiryReturnsToLogin() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        View mine = tab(2);
        // Logged out, the name slot shows the login label, and tapping it opens the login screen.
        assertEquals("登录/注册", text(mine, R.id.txt_user_name));
        mine.findViewById(R.id.txt_user_name).performClick();
        ShadowLooper.idleMainLooper();
        Intent toLogin = nextStarted();
        assertEquals(LoginActivity.class.getName(), className(toLogin));

        // The login screen is opened through open(), so it is destroyed with the others.
        LoginActivity login = open(Robolectric.buildActivity(LoginActivity.class, toLogin));
        ((EditText) login.findViewById(R.id.et_mobile)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.rl_login_btn).performClick();
        // The still-open mine tab updates by itself after the login, with no restart.
        waitFor(() -> text(mine, R.id.txt_user_name).equals("张同学") && text(mine, R.id.txt_course_num).equals("2"));
        assertEquals(server.tokenOf(MOBILE), PreferenceUtils.getInstance().getSettingToken());
        assertTrue(login.isFinishing());

        // the server forgets the token: the next refresh clears the session and opens the login screen
        server.expireTokens();
        pullToRefresh(mine.findViewById(R.id.refreshLayout));
        waitFor(() -> text(mine, R.id.txt_user_name).equals("登录/注册"));
        assertEquals("登录失效", ShadowToast.getTextOfLatestToast());
        // Expiry leaves the stored token as an empty string.
        assertEquals("", PreferenceUtils.getInstance().getSettingToken());
        Intent relogin = nextStarted();
        assertEquals(LoginActivity.class.getName(), className(relogin));
        // Only the SINGLE_TOP bit is compared; other flags may be set too.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, relogin.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // the agreement stays accepted: the next start goes straight to the main screen
        SplashActivity splash = open(Robolectric.buildActivity(SplashActivity.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), className(shadowOf(splash).getNextStartedActivity()));
    }

    // ---------------------------------------------------------------- rules and states

    private static List<String> startedScreens() {
        List<String> names = new ArrayList<>();
        // Drains every queued intent, so the check covers all screens started so far.
        for (Intent i; (i = nextStarted()) != null; ) names.add(className(i));
        return names;
    }

    @Test
    public void loggedOutHomeHidesContinueCardWithoutAskingToLogIn() {
        start();
        View home = tab(0);
        waitFor(() -> count(home.findViewById(R.id.course_recyclerview)) == 3);
        pullToRefresh(home.findViewById(R.id.refreshLayout));
        // A refresh while logged out still gives 3 packages; the refresh also runs the
        // continue-card request without a token.
        waitFor(() -> count(home.findViewById(R.id.course_recyclerview)) == 3);
        assertEquals(View.GONE, home.findViewById(R.id.ll_continue).getVisibility());
        // Logged out, nothing in the queue is the login screen, even after the refresh.
        assertFalse(startedScreens().contains(LoginActivity.class.getName()));
    }

    @Test
    public void mineRecommendsPackagesWhenLoggedOutOrOwningNothing() throws IOException {
        start();
        View mine = tab(2);
        RecyclerView recommended = mine.findViewById(R.id.rv_recommend_course);
        // Logged out, the mine tab shows 3 recommended packages.
        waitFor(() -> count(recommended) == 3);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_recommend_course).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rl_setting).getVisibility());
        assertEquals("0", text(mine, R.id.txt_course_num));
        for (int id : new int[]{R.id.ll_today_live, R.id.ll_my_course, R.id.ll_my_course_only}) {
            assertEquals(View.GONE, mine.findViewById(id).getVisibility());
        }
        mine.findViewById(R.id.ll_my_order_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The order button needs a session, so logged out it opens the login screen.
        assertEquals(LoginActivity.class.getName(), className(nextStarted()));
        tapRow(recommended, 0);
        // The first recommendation is package 1.
        assertEquals(1, nextStarted().getIntExtra("id", -1));

        // logged in as the account that owns nothing: still the recommendations, no own sections
        String url = server.url() + "/api/app/user/login?mobile=13900139000&pwd=" + MD5Util.MD5("abcd1234");
        new OkHttpClient().newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build())
                .execute().close();
        PreferenceUtils.getInstance().setSettingToken(server.tokenOf("13900139000"));
        start();
        View mine2 = tab(2);
        // The settings button being visible shows the session is active; the recommendations stay
        // because this account owns nothing.
        waitFor(() -> mine2.findViewById(R.id.rl_setting).getVisibility() == View.VISIBLE
                && count(mine2.findViewById(R.id.rv_recommend_course)) == 3);
        assertEquals(View.VISIBLE, mine2.findViewById(R.id.ll_recommend_course).getVisibility());
        assertEquals(View.GONE, mine2.findViewById(R.id.ll_my_course).getVisibility());
    }

    @Test
    public void packagePagingStopsAtTheEndAndRefreshStartsAgain() {
        start();
        ViewPager pages = tab(1).findViewById(R.id.view_pager);
        RecyclerView packageList = list(pages, 1);
        waitFor(() -> count(packageList) == 10);
        scrollToEnd(packageList);
        waitFor(() -> count(packageList) == 12);
        scrollToEnd(packageList);
        // The list's third parent is the page's TabLayout. It reports no more once the last page
        // has loaded.
        waitFor(() -> ((BaseTabAdapter.TabLayout) packageList.getParent().getParent().getParent()).isNoMore());
        // The fruitless third load added nothing: still 12 packages.
        assertEquals(12, count(packageList));
        // The list's direct parent is its refresh layout, which takes the drag.
        pullToRefresh((View) packageList.getParent());
        // Refresh starts paging again from the first page of 10.
        waitFor(() -> count(packageList) == 10);
    }

    @Test
    public void bottomBarTabsShareItsWidthEqually() {
        start();
        ViewGroup tabs = main.findViewById(R.id.bottom_navigation_bar_item_container);
        assertEquals(3, tabs.getChildCount());
        for (int i = 1; i < 3; i++) {
            // The last argument is a one-pixel tolerance for rounding when the width is split
            // three ways.
            assertEquals(tabs.getChildAt(0).getWidth(), tabs.getChildAt(i).getWidth(), 1);
        }
    }

    private static <T> List<T> findAll(View root, Class<T> type) {
        // Depth-first and in child order, the root included, so index 0 is the first match met
        // from the top.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
