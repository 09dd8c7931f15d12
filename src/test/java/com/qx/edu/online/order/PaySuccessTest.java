/*
 * Checks both exits of the pay success screen. "Check order" starts MyOrderActivity and leaves the
 * success screen open. "Back home" finishes the success screen and the orders screen but not the
 * main screen, which is opened first so there is something for the back-home action to keep.
 */
package com.qx.edu.online.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.main.MainActivity;
import com.qx.edu.online.activity.order.MyOrderActivity;
import com.qx.edu.online.activity.pay.PaySuccessActivity;
import com.qx.edu.online.pack.CatalogueTest;

import org.junit.Test;

/** The pay success screen opens the orders or goes back to the main screen. */
public class PaySuccessTest extends CatalogueTest {

    @Test
    public void checksOrdersOrGoesHome() throws Exception {
        loginSeededUser();
        // The main screen is opened first so that back-home has a screen beneath it to keep.
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        // as the pay screen sends it once the order is paid
        PaySuccessActivity success = open(PaySuccessActivity.class, intent(PaySuccessActivity.class).putExtra("orderNo", "QX1"));
        assertEquals("支付成功", text(success, R.id.txt_toolbar_title));

        success.findViewById(R.id.rl_check_order).performClick();
        MyOrderActivity orders = follow(success, MyOrderActivity.class);
        // Opening the orders keeps the success screen open.
        assertFalse(success.isFinishing());

        success.findViewById(R.id.rl_back_home).performClick();
        // Going home finishes the success screen and the orders screen above the main screen, but
        // not the main screen itself.
        assertTrue(success.isFinishing());
        assertTrue(orders.isFinishing());
        assertFalse(main.isFinishing());
    }
}
