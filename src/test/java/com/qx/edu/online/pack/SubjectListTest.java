/*
 * Opens a bought package's subject list the way the mine tab does, expands the first course group
 * and opens its first subject's lessons. Those lessons are then paged from ten to twelve. The time
 * column is checked against the lesson's own begin and end strings, reformatted. The last lesson's
 * click must pass page, liveId, packageId and courseId on to the bought-subject screen.
 */
package com.qx.edu.online.pack;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.pack.LiveListActivity;
import com.qx.edu.online.activity.pack.PackageInfoPurchasedActivity;
import com.qx.edu.online.activity.pack.SubjectListActivity;

import com.qx.edu.online.model.bean.live.Live;
import com.qx.edu.online.presenter.adapter.pack.PackageInfoCourseAdapter;

import org.junit.Test;

import java.text.SimpleDateFormat;

import static org.robolectric.Shadows.shadowOf;

/** The courses and subjects of a bought package, then the lessons of a subject, paged. */
public class SubjectListTest extends CatalogueTest {

    @Test
    public void opensSubjectThenPagesItsLessons() throws Exception {
        loginSeededUser();
        // "my packages" on the mine tab sends id, title and type 0
        SubjectListActivity subjects = open(SubjectListActivity.class, intent(SubjectListActivity.class)
                .putExtra("id", 3).putExtra("title", "法规+管理 双科提优班").putExtra("type", 0));
        ExpandableListView groups = subjects.findViewById(R.id.expandable_listview);
        // Before anything expands, the two course groups are children 0 and 1 of the list view.
        waitFor(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("法规+管理 双科提优班", text(subjects, R.id.txt_toolbar_title));
        assertEquals("安全生产法律法规精讲", text(groups.getChildAt(0), R.id.txt_title));
        assertEquals("安全生产管理精讲", text(groups.getChildAt(1), R.id.txt_title));

        // a group opens on a tap; its first subject opens that subject's lessons
        groups.performItemClick(groups.getChildAt(0), 0, groups.getItemIdAtPosition(0));
        // Once group 0 expands, the list holds four views, and child 1 is the first subject under
        // group 0.
        waitFor(() -> groups.isGroupExpanded(0) && groups.getChildCount() == 4);
        View subject = groups.getChildAt(1);
        assertEquals("第一章 安全生产法", text(subject, R.id.txt_title));
        subject.performClick();
        LiveListActivity lessons = follow(subjects, LiveListActivity.class);
        // The package id 3 given to the subject list is passed on to the lesson screen.
        assertEquals(3, lessons.getIntent().getIntExtra("packageId", -1));

        // its 12 lessons: 10 on a page, the rest on reaching the end
        RecyclerView rows = lessons.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("第一章 安全生产法", text(lessons, R.id.txt_toolbar_title));
        assertEquals("1.1 立法目的与适用范围", rowText(rows, 0, R.id.txt_title));
        assertEquals("视频", rowText(rows, 0, R.id.txt_type));
        // the lesson's time, in the 24-hour clock
        Live first = ((PackageInfoCourseAdapter) rows.getAdapter()).getItem(0);
        // The expected text is built from the lesson's own strings, so it holds for any seeded
        // time. H and M drop leading zeros, so a 09:05 start shows as 9:05, and the end keeps only
        // its time.
        SimpleDateFormat in = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        assertEquals(new SimpleDateFormat("M月d日 H:mm").format(in.parse(first.getBeginTimeStr())) + "-"
                + new SimpleDateFormat("H:mm").format(in.parse(first.getEndTimeStr())), rowText(rows, 0, R.id.txt_time));
        scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals("1.12 本章真题精讲", rowText(rows, 11, R.id.txt_title));

        // Row 11 arrived with the second load, which matches page 2; packageId 3 is the one the
        // subject list was opened with.
        clickRow(rows, 11);
        Intent purchased = shadowOf(lessons).getNextStartedActivity();
        assertEquals(PackageInfoPurchasedActivity.class.getName(), purchased.getComponent().getClassName());
        assertEquals(1, purchased.getIntExtra("id", -1));
        assertEquals(2, purchased.getIntExtra("page", -1));
        assertEquals(112, purchased.getIntExtra("liveId", -1));
        assertEquals(3, purchased.getIntExtra("packageId", -1));
        assertEquals(1, purchased.getIntExtra("courseId", -1));
    }
}
