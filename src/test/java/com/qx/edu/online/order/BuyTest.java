/*
 * Drives the buy screen against the test server as the seeded user. It opens BuyActivity with the
 * extras a package detail's sign-up sends and adds the first add-on row. It then places the order
 * and checks that three totals agree: the one on screen, the price handed to PayActivity, and the
 * money in the order the server now holds.
 */
package com.qx.edu.online.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.pay.BuyActivity;
import com.qx.edu.online.activity.pay.PayActivity;
import com.qx.edu.online.pack.CatalogueTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Map;

/** The buy screen: the product, add-on packages changing the total, placing the order. */
public class BuyTest extends CatalogueTest {

    @Test
    public void addsAPackageAndPlacesTheOrder() throws Exception {
        loginSeededUser();
        // The permissions are granted before the screen is built, so it starts with them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as the package detail's sign-up sends it
        BuyActivity buy = open(BuyActivity.class, intent(BuyActivity.class).putExtra("id", 1)
                .putExtra("cover", "").putExtra("orderName", "2024注册安全工程师 全科提优班").putExtra("price", "1980")
                .putExtra("type", 1));
        // The order name is waited for before the price fields are read.
        waitFor(() -> "2024注册安全工程师 全科提优班".equals(text(buy, R.id.txt_order_name)));
        assertEquals("购买产品", text(buy, R.id.txt_toolbar_title));
        assertEquals("¥1980", text(buy, R.id.txt_price));
        assertEquals("1980", text(buy, R.id.txt_total_price));

        RecyclerView addOns = buy.findViewById(R.id.recyclerview);
        assertEquals(3, addOns.getAdapter().getItemCount());
        assertEquals("2024注册安全工程师 全科强化班", rowText(addOns, 0, R.id.txt_order_name));
        assertEquals("¥2680", rowText(addOns, 0, R.id.txt_price));
        // Clicking the add-on adds its price to the base: 1980 + 2680 = 4660, and the total shows
        // it with a decimal part, as "4660.0".
        clickRow(addOns, 0);
        assertEquals("4660.0", text(buy, R.id.txt_total_price));

        buy.findViewById(R.id.rl_buy_btn).performClick();
        waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent pay = shadowOf(buy).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("4660.0", pay.getStringExtra("price"));
        // Placing the order also finishes the buy screen.
        assertTrue(buy.isFinishing());
        Map<String, Object> order = server.order(pay.getStringExtra("orderNo"));
        // The new order is in state 1: placed but not paid.
        assertEquals(1, order.get("state"));
        // BigDecimal.equals also compares scale, so the server must hold the money as 4660 with
        // scale 0, not 4660.00.
        assertEquals(new BigDecimal(4660), order.get("money"));
        // The title names the main product and counts all items, the add-on included: 2.
        assertEquals("2024注册安全工程师 全科提优班 等2件", order.get("title"));
    }
}
