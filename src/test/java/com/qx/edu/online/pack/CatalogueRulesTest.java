/*
 * Checks the refusals the catalogue screens make. A guest who signs up is sent to login. Unknown
 * package and course ids close their screen with a toast, and a bought package or a course it
 * includes refuses sign-up. A subject of a course not bought refuses to play. On a free trial, the
 * player's "next" control moves to the following lesson and stops on its cover.
 */
package com.qx.edu.online.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.course.CourseInfoActivity;
import com.qx.edu.online.activity.pack.PackageInfoActivity;
import com.qx.edu.online.activity.pack.PackageInfoPurchasedActivity;
import com.qx.edu.online.activity.user.login.LoginActivity;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the catalogue screens keep: unknown and bought products, sign-in, lessons not bought, "next" video. */
public class CatalogueRulesTest extends CatalogueTest {

    @Test
    public void signUpNeedsLoginAndRefusesUnknownOrBoughtProducts() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // logged out: signing up goes to the login screen
        PackageInfoActivity guest = open(PackageInfoActivity.class, intent(PackageInfoActivity.class).putExtra("id", 1));
        waitFor(() -> "¥1980".equals(text(guest, R.id.txt_price)));
        guest.findViewById(R.id.ll_sign_up_btn).performClick();
        // follow fails unless the activity started is LoginActivity.
        follow(guest, LoginActivity.class);

        loginSeededUser();
        // Id 99 matches no package; the detail screen finishes itself after the toast.
        PackageInfoActivity unknown = open(PackageInfoActivity.class, intent(PackageInfoActivity.class).putExtra("id", 99));
        waitFor(unknown::isFinishing);
        assertEquals("该套餐不存在", toast());
        CourseInfoActivity noCourse = open(CourseInfoActivity.class, intent(CourseInfoActivity.class).putExtra("id", 99));
        waitFor(noCourse::isFinishing);
        assertEquals("课程不存在", toast());

        // package 3 and (through it) course 1 are the account's already
        PackageInfoActivity bought = open(PackageInfoActivity.class, intent(PackageInfoActivity.class).putExtra("id", 3));
        waitFor(() -> "¥1080".equals(text(bought, R.id.txt_price)));
        bought.findViewById(R.id.ll_sign_up_btn).performClick();
        waitFor(() -> "您已购买过该产品,请到个人中心查看".equals(toast()));
        assertNull(shadowOf(bought).getNextStartedActivity());
        // Course 1 counts as bought through package 3.
        CourseInfoActivity course = open(CourseInfoActivity.class, intent(CourseInfoActivity.class).putExtra("id", 1));
        waitFor(() -> "¥380".equals(text(course, R.id.txt_price)));
        // The toast is reset so the waitFor below is not satisfied by the identical toast the
        // package screen just gave.
        ShadowToast.reset();
        course.findViewById(R.id.ll_sign_up_btn).performClick();
        waitFor(() -> "您已购买过该产品,请到个人中心查看".equals(toast()));
        assertNull(shadowOf(course).getNextStartedActivity());
    }

    @Test
    public void lessonOfCourseNotBoughtIsRefusedAndNextPicksTheNextTrial() throws Exception {
        loginSeededUser();
        // subject 5 belongs to course 3, which the account has not bought
        PackageInfoPurchasedActivity notBought = open(PackageInfoPurchasedActivity.class,
                intent(PackageInfoPurchasedActivity.class).putExtra("id", 5).putExtra("liveId", 151));
        waitFor(() -> "您未购买此课程".equals(toast()));
        // The play button stays visible, and tapping it gives a second refusal toast.
        assertEquals(View.VISIBLE, notBought.findViewById(R.id.img_play).getVisibility());
        notBought.findViewById(R.id.img_play).performClick();
        assertEquals("课程不存在 无法播放", toast());

        // free trial: "next" on the player picks the next lesson and stops, showing its cover
        PackageInfoActivity info = open(PackageInfoActivity.class, intent(PackageInfoActivity.class).putExtra("id", 1));
        RecyclerView trial = ((ViewPager) info.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.recyclerview);
        // Row data for the trial list arrives later, so both the adapter and its three rows are
        // waited for.
        waitFor(() -> trial.getAdapter() != null && trial.getAdapter().getItemCount() == 3);
        info.findViewById(R.id.img_play_btn).performClick();
        // Playing hides the cover mask.
        waitFor(() -> info.findViewById(R.id.rl_masking).getVisibility() == View.GONE);
        SuperPlayerView player = info.findViewById(R.id.superVodPlayerView);
        // The "next" control is child 1 of the small controller.
        View next = player.getVodControllerSmall().getChildAt(1);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        // After "next" the mask shows again and the play state is 4.
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_masking).getVisibility());
        assertEquals(4, player.getPlayState());
        // Row 1, the lesson after the one that was playing, may not be laid out yet, so both its
        // holder and its title colour are waited for.
        waitFor(() -> trial.findViewHolderForAdapterPosition(1) != null && ((TextView) trial.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.txt_title)).getCurrentTextColor() == 0xFF2286C9);
    }
}
