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

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the catalogue and purchase tests: open a screen, follow its intents, pull and scroll its lists. */
public abstract class CatalogueTest extends ServerTest {

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The activity this one started last, opened as the app would open it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        }
        return open(type, next);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of view id in the row at position of a list (the row is laid out first). */
    protected static String rowText(RecyclerView list, int position, int id) {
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
        ViewGroup navigator = (ViewGroup) ((ViewGroup) indicator).getChildAt(0);
        ViewGroup titles = (ViewGroup) ((ViewGroup) navigator.getChildAt(0)).getChildAt(0);
        titles.getChildAt(index).performClick();
    }

    /** Taps the item titled title in a shown popup menu's list. */
    protected static void chooseMenuItem(PopupWindow popup, String title) {
        View content = popup.getContentView();
        ListView items = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The list is scrolled onto its last row (the refresh layout then loads more). */
    protected static void scrollToEnd(RecyclerView list) {
        waitFor(() -> list.getHeight() > 0);
        list.scrollBy(0, 100_000);
    }

    /** A finger drags the refresh layout's content down well past its header and lets go. */
    protected static void pullDown(View refreshLayout) {
        drag(refreshLayout, 20, 900);
    }

    /** A finger drags the content up past its footer and lets go. */
    protected static void pullUp(View refreshLayout) {
        drag(refreshLayout, refreshLayout.getHeight() - 20, -900);
    }

    private static void drag(View view, float y, float by) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + by * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + by, 0));
    }
}
