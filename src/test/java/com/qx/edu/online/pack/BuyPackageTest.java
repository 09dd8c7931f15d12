/*
 * Checks the package list reached from a live's sign-up. It is opened with the live id 201 and
 * lists the three packages holding that live. Tapping a row opens that package's detail, while a
 * row's own buy button goes straight to the buy screen as a package purchase.
 */
package com.qx.edu.online.pack;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.pack.BuyPackageActivity;
import com.qx.edu.online.activity.pack.PackageInfoActivity;
import com.qx.edu.online.activity.pay.BuyActivity;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/** "立即报名" lists the packages that hold a live; a row opens the package, its button the buy screen. */
public class BuyPackageTest extends CatalogueTest {

    @Test
    public void listsPackagesOfALiveAndBuysOne() throws Exception {
        loginSeededUser();
        // the home screen's live row sends the live id as "id"
        BuyPackageActivity list = open(BuyPackageActivity.class, intent(BuyPackageActivity.class).putExtra("id", 201));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("立即报名", text(list, R.id.txt_toolbar_title));
        assertEquals("2024注册安全工程师 全科强化班", rowText(rows, 0, R.id.txt_title));
        assertEquals("¥2680", rowText(rows, 0, R.id.txt_price));
        assertEquals("考前冲刺 直播密训班", rowText(rows, 1, R.id.txt_title));

        clickRow(rows, 1);
        // Row 1 is package 6.
        assertEquals(6, follow(list, PackageInfoActivity.class).getIntent().getIntExtra("id", -1));

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_buy).performClick();
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent buy = shadowOf(list).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), buy.getComponent().getClassName());
        // The buy button of row 0 sends package 2 with type 1, the type a package purchase uses.
        assertEquals(2, buy.getIntExtra("id", -1));
        assertEquals(1, buy.getIntExtra("type", -1));
    }
}
