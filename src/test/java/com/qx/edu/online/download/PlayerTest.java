/*
 * Downloads lesson 101, opens it from my cache and plays it in PlayerActivity. It advances the
 * main looper so the player shows a current position of one second. It then enters full screen
 * through the small controller, where the back button is hidden. A back key returns to the window
 * without finishing, and the back button then closes the player.
 */
package com.qx.edu.online.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.download.DownloadSelectActivity;
import com.qx.edu.online.activity.download.MyCacheActivity;
import com.qx.edu.online.activity.player.PlayerActivity;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** A cached lesson plays offline in the player. */
public class PlayerTest extends DownloadBase {

    @Test
    public void playsACachedLessonFullScreenAndBack() throws Exception {
        loginSeededUser();
        DownloadSelectActivity select = DownloadSelectTest.openSubject(1);
        RecyclerView lessons = select.findViewById(R.id.recyclerview);
        waitFor(() -> lessons.getAdapter().getItemCount() > 0);
        row(lessons, 0).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        runStartedDownloads();
        waitFor(this::downloadsDone);
        select.findViewById(R.id.rl_bottom).performClick();
        // My cache is built from the intent the select screen's bottom bar started.
        MyCacheActivity cache = Robolectric.buildActivity(MyCacheActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        row(cache.findViewById(R.id.recyclerview), 0).performClick();
        // The player intent that my cache started for the row, carrying the file path and title.
        Intent play = shadowOf(cache).getNextStartedActivity();

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        SuperPlayerView view = player.findViewById(R.id.player);
        // Advances the main looper's clock by 1.5 seconds so playback has started and passed one
        // second.
        shadowOf(player.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1, view.getPlayState());
        // The current position is shown as minutes and seconds.
        assertEquals("00:01", view.getVodControllerSmall().getTvCurrent().getText().toString());

        // full screen hides the back button; back returns to the window
        ViewGroup controls = view.getVodControllerSmall();
        // The last child of the small controller is clicked as the full-screen control.
        controls.getChildAt(controls.getChildCount() - 1).performClick();
        View back = player.findViewById(R.id.rl_back_btn);
        assertEquals(View.GONE, back.getVisibility());
        // In full screen the back key is consumed to leave full screen, not to finish.
        assertTrue(player.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        // The back button finishes the player.
        assertTrue(player.isFinishing());
    }
}
