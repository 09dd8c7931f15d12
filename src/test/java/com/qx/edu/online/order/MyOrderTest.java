/*
 * Checks the order list on both of its tabs. The seeded account's two paid orders are mixed with
 * ten unpaid orders placed over HTTP. The pager's two lists must page ten rows at a time and copy
 * an order number on long press. A paid order's after-sale button opens OrderServiceActivity, and
 * an unpaid order's pay button opens PayActivity. The static tab helper is also used by
 * OrderServiceTest to reach a tab's list.
 */
package com.qx.edu.online.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.order.MyOrderActivity;
import com.qx.edu.online.activity.order.OrderServiceActivity;
import com.qx.edu.online.activity.pay.PayActivity;
import com.qx.edu.online.pack.CatalogueTest;
import com.qx.edu.online.presenter.adapter.order.MyOrderViewPagerAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** My orders: two tabs, 10 a page, pay an unpaid order, the after-sale entry of a paid one. */
public class MyOrderTest extends CatalogueTest {

    /** The order list of tab pos. */
    static RecyclerView tab(ViewPager pager, int pos) {
        // The pager adapter holds one list adapter per tab, but its child views come in no fixed
        // order, so the page is matched by adapter identity.
        RecyclerView.Adapter adapter = ((MyOrderViewPagerAdapter) pager.getAdapter()).getAdapter(pos);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.recyclerview);
            if (list.getAdapter() == adapter) return list;
        }
        // This is thrown when the tab's page has not been created as a pager child yet.
        throw new AssertionError("no page " + pos);
    }

    @Test
    public void tabsPagesPaysAndOpensAfterSale() throws Exception {
        loginSeededUser();
        // two paid orders come with the account, the newer under refund; ten unpaid ones are added
        String url = server.url() + "/api/app/order/refund?token=" + server.tokenOf(MOBILE) + "&reason=x&orderId=" + server.orders(MOBILE).get(1).get("id");
        // The newer seeded order, index 1, is put under refund by posting to the server directly
        // with an empty body.
        new OkHttpClient().newCall(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build()).execute().close();
        String newest = null;
        // Package 3 is left out because the account already owns it and a second order of it is
        // refused (see OrderRulesTest). The last one placed, package 11, is the newest.
        for (int id : new int[]{1, 2, 4, 5, 6, 7, 8, 9, 10, 11}) newest = placeOrder(id);

        MyOrderActivity orders = open(MyOrderActivity.class, intent(MyOrderActivity.class));
        assertEquals("我的订单", text(orders, R.id.txt_toolbar_title));
        ViewPager pager = orders.findViewById(R.id.viewpager);
        RecyclerView all = tab(pager, 0);
        // The first page holds ten rows, all of them the new unpaid orders with the newest first.
        // The two paid orders only come with the next page, which brings the count to 12.
        waitFor(() -> all.getAdapter().getItemCount() == 10);
        assertEquals(newest, rowText(all, 0, R.id.txt_order_no));
        assertEquals("待付款", rowText(all, 0, R.id.txt_state));
        assertEquals("¥880", rowText(all, 0, R.id.txt_price));
        scrollToEnd(all);
        waitFor(() -> all.getAdapter().getItemCount() == 12);
        // Row 11 is the older seeded order, index 0; row 10 is the one under refund.
        assertEquals("已完成", rowText(all, 11, R.id.txt_state));
        assertEquals("法规+管理 双科提优班", rowText(all, 11, R.id.txt_order_name));

        // a long press copies the order number
        all.findViewHolderForAdapterPosition(11).itemView.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        Map<String, Object> seeded = server.orders(MOBILE).get(0);
        // The clipboard gets exactly the order number of that row.
        assertEquals(seeded.get("orderNo"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the paid order's after-sale button
        View service = all.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.rl_service);
        assertEquals(View.VISIBLE, service.getVisibility());
        service.performClick();
        OrderServiceActivity refund = follow(orders, OrderServiceActivity.class);
        assertEquals("法规+管理 双科提优班", text(refund, R.id.txt_order_name));
        // The after-sale screen receives the order's server id as the int extra "id".
        assertEquals(seeded.get("id"), refund.getIntent().getIntExtra("id", -1));

        // the row of the order under refund, reused for the paid one, reads as the layout gives it
        RecyclerView.ViewHolder reused = all.findViewHolderForAdapterPosition(10);
        assertEquals("售后中", text(reused.itemView, R.id.txt_service));
        // The holder of row 10 is rebound with row 11's data. This proves that binding sets the
        // button's text and enabled state for every row, instead of keeping the refund row's
        // disabled "售后中" values.
        all.getAdapter().bindViewHolder(reused, 11);
        assertEquals("申请售后", text(reused.itemView, R.id.txt_service));
        assertTrue(reused.itemView.findViewById(R.id.rl_service).isEnabled());

        // the unfinished tab: only the ten unpaid ones
        clickTab(orders.findViewById(R.id.tablayout), 1);
        // Tapping the tab title moves the pager itself.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView unpaid = tab(pager, 1);
        waitFor(() -> unpaid.getAdapter().getItemCount() == 10);
        scrollToEnd(unpaid);
        // The list's parent is the refresh layout; its footer turns to the end-of-data line once
        // the second page comes back empty.
        waitFor(() -> "没有更多数据了".equals(footerText((View) unpaid.getParent())));
        assertEquals(10, unpaid.getAdapter().getItemCount());

        // pay one of them
        unpaid.scrollToPosition(0);
        // After scrolling back to the top, row 0 must be laid out again before its pay button can
        // be tapped.
        waitFor(() -> unpaid.findViewHolderForAdapterPosition(0) != null);
        unpaid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_pay).performClick();
        PayActivity pay = follow(orders, PayActivity.class);
        // Row 0 of the unfinished tab is the newest unpaid order, package 11 at 880.
        assertEquals(newest, pay.getIntent().getStringExtra("orderNo"));
        waitFor(() -> "880".equals(text(pay, R.id.txt_price)));
    }
}
