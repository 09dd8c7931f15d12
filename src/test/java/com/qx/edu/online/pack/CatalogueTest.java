/*
 * Holds the helpers the catalogue and order tests share over ServerTest's server and login. Tests
 * open activities fully through Robolectric and follow the intent an activity started into the
 * next screen. They read and click RecyclerView rows after scrolling them into view, and reach
 * into refresh layouts, tab indicators and popup menus by child position. Click throttles can be
 * handed a TestScheduler so repeat taps are allowed only when a test moves time on; the hook is
 * reset after every test.
 */
package com.qx.edu.online.pack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.ServerTest;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** Helpers of the catalogue and purchase tests: open a screen, follow its intents, pull and scroll its lists. */
public abstract class CatalogueTest extends ServerTest {

    /** The clock of the screens' click throttles (RxView.clicks(...).throttleFirst), once taken over. */
    private static TestScheduler sClickClock;

    /** Gives the click throttles a clock the test moves on (before the screen subscribes its clicks). */
    protected static void takeClickClock() {
        // Every computation scheduler is replaced by the test scheduler, so throttleFirst, which
        // runs there, counts time only when the test advances it.
        sClickClock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> sClickClock);
    }

    /** A second passes for the click throttles: the same button takes a tap again. */
    protected static void aSecondLater() {
        // takeClickClock must have been called first, since sClickClock is null until then.
        sClickClock.advanceTimeBy(1, TimeUnit.SECONDS);
    }

    /** Each test starts logged out: the app's preferences object outlives a test, with its token. */
    @After
    public void giveBackClickClock() {
        // All RxJavaHooks are cleared, so the next test gets the real computation scheduler back.
        RxJavaHooks.reset();
    }

    /** The logged-in account orders a package on the server (an unpaid order); returns its number. */
    protected String placeOrder(int packageId) throws IOException {
        // Type 1 orders a package. The body is empty, and all the inputs travel in the query.
        String url = server.url() + "/api/app/order/place?token=" + server.tokenOf(MOBILE) + "&objectId=" + packageId + "&type=1";
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(RequestBody.create(null, new byte[0])).build()).execute()) {
            // The orderNo value is pulled out of the JSON body. (?s) lets .* cross newlines, and
            // if no orderNo is found the whole body comes back unchanged.
            return r.body().string().replaceAll("(?s).*\"orderNo\":\"([^\"]+)\".*", "$1");
        }
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible, so its views are
        // laid out and it has made its requests.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The activity this one started last, opened as the app would open it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Reading the started intent removes it from the shadow's queue, so a second follow needs
        // a second start.
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        }
        return open(type, next);
    }

    protected static String toast() {
        // The text of the latest toast shown, or null if none has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of view id in the row at position of a list (the row is laid out first). */
    protected static String rowText(RecyclerView list, int position, int id) {
        // A row off screen has no view holder, so the list scrolls to it first and waits until it
        // is laid out.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    protected static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the title of tab index in a MagicIndicator's CommonNavigator. */
    protected static void clickTab(View indicator, int index) {
        // The indicator's first child is the navigator; the titles sit two levels further down,
        // one child per tab in tab order.
        ViewGroup navigator = (ViewGroup) ((ViewGroup) indicator).getChildAt(0);
        ViewGroup titles = (ViewGroup) ((ViewGroup) navigator.getChildAt(0)).getChildAt(0);
        titles.getChildAt(index).performClick();
    }

    /** Taps the item titled title in a shown popup menu's list. */
    protected static void chooseMenuItem(PopupWindow popup, String title) {
        View content = popup.getContentView();
        // The popup's content is either the list itself or a group whose first child is the list.
        ListView items = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // The items are matched by their String.valueOf text. The first match is clicked; if
            // none matches, an AssertionError is thrown.
            if (title.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The list is scrolled onto its last row (the refresh layout then loads more). */
    protected static void scrollToEnd(RecyclerView list) {
        // Until the list has a height it cannot scroll. The 100000-pixel scroll is clamped at the
        // last row.
        waitFor(() -> list.getHeight() > 0);
        list.scrollBy(0, 100_000);
    }

    /** The line the refresh layout's footer shows (e.g. "没有更多数据了" once paging has ended). */
    protected static String footerText(View refreshLayout) {
        ViewGroup layout = (ViewGroup) refreshLayout;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof ClassicsFooter) {
                // Child 1 of the ClassicsFooter is taken as the footer's text line.
                return ((TextView) ((ViewGroup) layout.getChildAt(i)).getChildAt(1)).getText().toString();
            }
        }
        throw new AssertionError("no footer");
    }

    /** A finger drags the refresh layout's content down well past its header and lets go. */
    protected static void pullDown(View refreshLayout) {
        // The finger starts 20 px from the top and moves 900 px down.
        drag(refreshLayout, 20, 900);
    }

    /** A finger drags the content up past its footer and lets go. */
    protected static void pullUp(View refreshLayout) {
        // The finger starts 20 px above the bottom and moves 900 px up.
        drag(refreshLayout, refreshLayout.getHeight() - 20, -900);
    }

    private static void drag(View view, float y, float by) {
        // A down event, ten moves 10 ms apart, and an up at 120 ms. For pullDown, y runs 20, 110,
        // 200 and so on to 920 in steps of by/10 = 90.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + by * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + by, 0));
    }
}
