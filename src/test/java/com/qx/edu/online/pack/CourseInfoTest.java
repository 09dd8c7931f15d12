/*
 * Drives the course detail screen for course 3 against the seeded server data. It checks the
 * header fields, the subject tags and the packages that contain the course. It then follows a
 * package row to the package screen. Last, it presses sign-up and reads the intent the screen
 * starts instead of opening the buy screen.
 */
package com.qx.edu.online.pack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.course.CourseInfoActivity;
import com.qx.edu.online.activity.pack.PackageInfoActivity;
import com.qx.edu.online.activity.pay.BuyActivity;

import org.junit.Test;

/** A course's detail with its subjects as tags and the packages that hold it; sign-up opens the buy screen. */
public class CourseInfoTest extends CatalogueTest {

    @Test
    public void showsCourseAndSignsUp() throws Exception {
        // Signs in before the screen opens, so the screen starts with a session already in place.
        loginSeededUser();
        // the course tab starts it through CourseInfoActivity.startActivity(context, id)
        CourseInfoActivity course = open(CourseInfoActivity.class, intent(CourseInfoActivity.class).putExtra("id", 3));
        waitFor(() -> "安全生产技术基础精讲".equals(text(course, R.id.txt_title)));
        assertEquals("¥420", text(course, R.id.txt_price));
        assertEquals("398", text(course, R.id.txt_student_count));
        assertEquals("机械、电气、特种设备、防火防爆、危化品技术基础。", text(course, R.id.txt_desc));
        ViewGroup tags = course.findViewById(R.id.tag_view);
        // The tag names are read from children 0 and 2, so the two subjects sit at the even
        // positions among the four children.
        waitFor(() -> tags.getChildCount() == 4);
        assertEquals("机械安全", ((TextView) tags.getChildAt(0)).getText().toString());
        assertEquals("电气安全", ((TextView) tags.getChildAt(2)).getText().toString());

        RecyclerView packages = course.findViewById(R.id.package_list);
        waitFor(() -> packages.getAdapter().getItemCount() == 5);
        assertEquals("2024注册安全工程师 全科提优班", rowText(packages, 0, R.id.txt_title));
        clickRow(packages, 0);
        // The package row passes its own id, 1, not the course id 3.
        assertEquals(1, follow(course, PackageInfoActivity.class).getIntent().getIntExtra("id", -1));

        course.findViewById(R.id.ll_sign_up_btn).performClick();
        // The start is awaited with peek, which leaves it queued; getNextStartedActivity on the
        // next line then takes it off the queue.
        waitFor(() -> shadowOf(course).peekNextStartedActivity() != null);
        Intent buy = shadowOf(course).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        // Both extras are 3 here: id is the course id, and 3 is the type the course screen sends,
        // where the package screen sends 1.
        assertEquals(3, buy.getIntExtra("id", -1));
        assertEquals(3, buy.getIntExtra("type", -1));
    }
}
