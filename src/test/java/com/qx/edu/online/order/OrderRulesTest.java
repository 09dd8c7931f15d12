/*
 * Checks two server-side rules through the screens that reach them. Buying package 3, which the
 * seeded account already owns, is refused with a toast: no order is created and no screen starts.
 * A second after-sale request for the same paid order is refused after the first one went through.
 * The order count is taken before the attempt, so the refusal is measured as "no new order".
 */
package com.qx.edu.online.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.order.OrderServiceActivity;
import com.qx.edu.online.activity.pay.BuyActivity;
import com.qx.edu.online.pack.CatalogueTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The rules orders rest on: no second order of a bought package, one after-sale per order. */
public class OrderRulesTest extends CatalogueTest {

    @Test
    public void boughtPackageIsNotOrderedAgainAndAfterSaleIsOnce() throws Exception {
        loginSeededUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The order count before the attempt; the refusal must leave it unchanged.
        int before = server.orders(MOBILE).size();
        // Package 3 is already the account's.
        BuyActivity buy = open(BuyActivity.class, intent(BuyActivity.class).putExtra("id", 3).putExtra("type", 1));
        waitFor(() -> "¥1080".equals(text(buy, R.id.txt_price)));
        buy.findViewById(R.id.rl_buy_btn).performClick();
        waitFor(() -> "您已购买过该产品,请到个人中心查看".equals(toast()));
        // On refusal the buy screen stays open and starts nothing.
        assertFalse(buy.isFinishing());
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertEquals(before, server.orders(MOBILE).size());

        // the after-sale screen as my orders opens it, twice for the same paid order
        Map<String, Object> order = server.orders(MOBILE).get(0);
        // The same intent is used for both screens, built the way the order list opens after-sale:
        // the id, number and title of the older paid order.
        Intent service = intent(OrderServiceActivity.class).putExtra("id", (int) order.get("id"))
                .putExtra("orderNo", (String) order.get("orderNo")).putExtra("orderName", (String) order.get("title"));
        OrderServiceActivity first = open(OrderServiceActivity.class, service);
        ((EditText) first.findViewById(R.id.et_service)).setText("重复购买");
        first.findViewById(R.id.rl_submit_btn).performClick();
        // The first request succeeds, which finishes its screen.
        waitFor(first::isFinishing);
        OrderServiceActivity again = open(OrderServiceActivity.class, service);
        ((EditText) again.findViewById(R.id.et_service)).setText("重复购买");
        again.findViewById(R.id.rl_submit_btn).performClick();
        waitFor(() -> "该售后已被处理".equals(toast()));
        // The second request is answered with the already-handled toast and leaves its screen
        // open.
        assertFalse(again.isFinishing());
        // The state 3 set by the first request is unchanged.
        assertEquals(3, server.order((String) order.get("orderNo")).get("state"));
    }
}
