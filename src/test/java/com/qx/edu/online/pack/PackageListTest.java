/*
 * Opens the package list with no extras and checks its first page of ten rows. A load-more then
 * fails on an expired session and succeeds on retry. A pull-to-refresh drops the list back to ten
 * rows, and a row click opens the package screen.
 */
package com.qx.edu.online.pack;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.pack.PackageInfoActivity;
import com.qx.edu.online.activity.pack.PackageListActivity;

import org.junit.Test;

import java.io.IOException;

/** The package list, started by intent, pages 10 at a time and refreshes. */
public class PackageListTest extends CatalogueTest {

    @Test
    public void listsPagesRefreshesAndOpensAPackage() throws IOException {
        PackageListActivity list = open(PackageListActivity.class, intent(PackageListActivity.class));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("精选课程", text(list, R.id.txt_toolbar_title));
        assertEquals("2024注册安全工程师 全科提优班", rowText(rows, 0, R.id.txt_title));

        // a failed load-more (an expired session) asks for the same page again
        loginSeededUser();
        // With the tokens expired the load-more fails; the footer's finished text is awaited so
        // the failed request has ended before the retry.
        server.expireTokens();
        scrollToEnd(rows);
        waitFor(() -> "加载完成".equals(footerText(list.findViewById(R.id.refreshLayout))));
        loginSeededUser();
        // up a little and back down to the end
        rows.scrollBy(0, -100);
        rows.scrollBy(0, 50);
        scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 12);

        rows.scrollToPosition(0);
        waitFor(() -> !rows.canScrollVertically(-1));
        pullDown(list.findViewById(R.id.refreshLayout));
        // Refresh replaces the rows with the first page, so the count goes from 12 back to 10.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);

        clickRow(rows, 1);
        // Row 1 is a different package from row 0, as the awaited title shows.
        PackageInfoActivity info = follow(list, PackageInfoActivity.class);
        waitFor(() -> "2024注册安全工程师 全科强化班".equals(text(info, R.id.txt_title)));
    }
}
