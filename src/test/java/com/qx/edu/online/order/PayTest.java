/*
 * Carries one course order through every payment path of PayActivity, kept under an
 * ActivityController so it can be paused and resumed like a return from a payment app. Neither
 * Alipay nor WeChat pays, though each records its payType on the order. After each resume the
 * screen checks the order's state, and only once the test marks the order paid does it open
 * PaySuccessActivity and grant the course.
 */
package com.qx.edu.online.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.RadioButton;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.pay.BuyActivity;
import com.qx.edu.online.activity.pay.PayActivity;
import com.qx.edu.online.activity.pay.PaySuccessActivity;
import com.qx.edu.online.pack.CatalogueTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Paying a course order. Alipay's stand-in and WeChat (not installed) leave it unpaid, and the
 * status check on return says nothing; once the order is paid, the check opens the success screen.
 */
public class PayTest extends CatalogueTest {

    @Test
    public void staysUnpaidThroughBillingUntilPaid() throws Exception {
        loginSeededUser();
        // The click clock is taken so the pay button can be tapped twice, with aSecondLater in
        // between.
        takeClickClock();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the course detail's sign-up: BuyActivity.startActivity(context, courseId, 3)
        BuyActivity buy = open(BuyActivity.class, intent(BuyActivity.class).putExtra("id", 3).putExtra("type", 3));
        waitFor(() -> "¥420".equals(text(buy, R.id.txt_price)));
        buy.findViewById(R.id.rl_buy_btn).performClick();
        waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
        ActivityController<PayActivity> controller =
                Robolectric.buildActivity(PayActivity.class, shadowOf(buy).getNextStartedActivity()).setup();
        PayActivity pay = controller.get();
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        waitFor(() -> "420".equals(text(pay, R.id.txt_price)));

        // Alipay (the default) does not pay
        RadioButton ali = pay.findViewById(R.id.rb_ali);
        assertTrue(ali.isChecked());
        pay.findViewById(R.id.rl_pay_btn).performClick();
        waitFor(() -> "支付失败".equals(toast()));
        assertEquals(1, server.order(orderNo).get("state"));
        // The attempt still records its payType, 1, on the order, which stays in state 1.
        assertEquals(1, server.order(orderNo).get("payType"));

        // WeChat: the request goes out, nothing comes back; on return the check finds it unpaid
        pay.findViewById(R.id.rl_wechat_pay_btn).performClick();
        assertFalse(ali.isChecked());
        assertTrue(((RadioButton) pay.findViewById(R.id.rb_wechat)).isChecked());
        // The clock moves on so the throttle lets the second tap on the pay button through.
        aSecondLater();
        pay.findViewById(R.id.rl_pay_btn).performClick();
        // The WeChat request counts as sent once the server records payType 2.
        waitFor(() -> Integer.valueOf(2).equals(server.order(orderNo).get("payType")));
        // Pausing and resuming stands for coming back from WeChat, which sets off the screen's
        // status check.
        controller.pause().resume();
        // The main looper is run a second ahead so anything posted with a delay after the resume
        // runs before the asserts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> true);
        assertNull(shadowOf(pay).peekNextStartedActivity());
        assertFalse(pay.isFinishing());
        // The check found the order unpaid, so nothing started and the screen stayed open.
        assertEquals(1, server.order(orderNo).get("state"));

        // paid (the test's own call): the next check opens the success screen
        assertTrue(server.markPaid(orderNo));
        controller.pause().resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals("支付成功", toast());
        assertTrue(pay.isFinishing());
        // Paying grants the course: its id 3 is now in the account's course list.
        assertTrue(((List<?>) server.account(MOBILE).get("courses")).contains(3));
    }
}
