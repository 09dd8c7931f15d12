/*
 * Walks the refund path from the order list: the paid order's after-sale button opens
 * OrderServiceActivity. A reason made only of spaces is refused on the screen without any request,
 * while a real reason moves the order to state 3 and stores the text. The order list, still open
 * underneath, must then show the row under after-sale with a disabled button, without being
 * reopened.
 */
package com.qx.edu.online.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.order.MyOrderActivity;
import com.qx.edu.online.activity.order.OrderServiceActivity;
import com.qx.edu.online.pack.CatalogueTest;

import org.junit.Test;

import java.util.Map;

/** An after-sale (refund) request for a paid order; it needs a reason, and the order list follows. */
public class OrderServiceTest extends CatalogueTest {

    @Test
    public void asksForReasonThenRequestsRefund() throws Exception {
        loginSeededUser();
        // The click clock is taken before any screen subscribes its clicks, so the second tap on
        // the submit button can be let through with aSecondLater.
        takeClickClock();
        MyOrderActivity orders = open(MyOrderActivity.class, intent(MyOrderActivity.class));
        RecyclerView all = MyOrderTest.tab(orders.findViewById(R.id.viewpager), 0);
        // Only the two seeded orders exist; row 1 is the older paid one.
        waitFor(() -> all.getAdapter().getItemCount() == 2);
        assertEquals("法规+管理 双科提优班", rowText(all, 1, R.id.txt_order_name));
        all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_service).performClick();
        OrderServiceActivity refund = follow(orders, OrderServiceActivity.class);
        assertEquals("申请售后", text(refund, R.id.txt_toolbar_title));
        String orderNo = refund.getIntent().getStringExtra("orderNo");

        // no reason given (spaces only): the screen asks for one and sends nothing
        ((EditText) refund.findViewById(R.id.et_service)).setText("   ");
        refund.findViewById(R.id.rl_submit_btn).performClick();
        // The toast comes at once and nothing is sent, so the order stays in state 2.
        assertEquals("请填写申请理由", toast());
        assertFalse(refund.isFinishing());
        assertEquals(2, server.order(orderNo).get("state"));

        // The clock moves on so the throttle lets the second tap on submit through.
        aSecondLater();
        ((EditText) refund.findViewById(R.id.et_service)).setText("课程与报考科目不符");
        refund.findViewById(R.id.rl_submit_btn).performClick();
        waitFor(refund::isFinishing);
        assertEquals("提交成功", toast());
        Map<String, Object> order = server.order(orderNo);
        assertEquals(3, order.get("state"));
        assertEquals("课程与报考科目不符", order.get("reason"));

        // the order list shows it in after-sale, its button disabled
        assertEquals("售后中", rowText(all, 1, R.id.txt_state));
        View service = all.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_service);
        assertFalse(service.isEnabled());
        assertEquals("售后中", text(service, R.id.txt_service));
    }
}
