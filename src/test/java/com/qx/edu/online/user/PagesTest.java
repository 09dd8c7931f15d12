/*
 * Checks the smaller screens reached from settings and the mine tab: about, FAQ with the Q&A
 * product its buy button leads to, the web page screen and the share panel. Screens are followed
 * with next(), which opens whatever the previous click started. Static pages are checked by
 * collecting every text under a view. The last test covers the refusals: buying from FAQ while
 * logged out leads to login, and a web screen with no url shows a toast and finishes.
 */
package com.qx.edu.online.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.about.AboutActivity;
import com.qx.edu.online.activity.faq.FAQActivity;
import com.qx.edu.online.activity.pay.BuyActivity;
import com.qx.edu.online.activity.user.login.LoginActivity;
import com.qx.edu.online.activity.user.setting.SettingActivity;
import com.qx.edu.online.activity.web.WebActivity;
import com.qx.edu.online.common.dialog.ShareDialog;
import com.qx.edu.online.fragment.main.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** About, FAQ and its product, the web page screen, sharing the app. */
public class PagesTest extends AccountTest {

    /** Settings → about. */
    @Test
    public void aboutScreen() throws IOException {
        loginSeededUser();
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.rl_about_btn);
        AboutActivity about = next(AboutActivity.class);
        assertEquals("关于我们", text(about, R.id.txt_toolbar_title));
        // The app name is searched among all texts on the screen, so its place in the layout does
        // not matter.
        assertTrue(texts(about.findViewById(android.R.id.content)).contains("示范学堂"));
    }

    /** "mine" → FAQ → buy: the buy screen shows the Q&A product from the server. */
    @Test
    public void faqBuysTheAnswerProduct() throws IOException {
        loginSeededUser();
        MineFragment mine = openMine();
        mine.getView().findViewById(R.id.ll_question_btn).performClick();
        FAQActivity faq = next(FAQActivity.class);
        assertEquals("在线答疑", text(faq, R.id.txt_toolbar_title));

        click(faq, R.id.rl_buy_btn);
        BuyActivity buy = next(BuyActivity.class);
        // The product name comes from the server, so it is awaited before the price is read.
        waitFor(() -> "在线答疑服务（一年）".equals(text(buy, R.id.txt_order_name)));
        assertEquals("¥199", text(buy, R.id.txt_price));
    }

    /** The web page screen, opened with a title and url as BaseActivity.toWebActivity sends them. */
    @Test
    public void webPageScreen() {
        String url = server.url() + "/h5/ad-1.html";
        // Built by hand with only the title and url extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("title", "免费领取 注安备考资料包");
        intent.putExtra("url", url);
        WebActivity web = open(WebActivity.class, intent);
        assertEquals("免费领取 注安备考资料包", text(web, R.id.txt_toolbar_title));
        com.tencent.smtt.sdk.WebView view = web.findViewById(R.id.webview);
        // The screen's WebView, from com.tencent.smtt, must report the url it was given.
        assertEquals(url, view.getUrl());
    }

    /** "mine" → share: the share panel lists its platform; the ShareDialog sheet shows its four. */
    @Test
    public void shareTheApp() {
        MineFragment mine = openMine();
        mine.getView().findViewById(R.id.ll_share_btn).performClick();
        // The share panel is a plain AlertDialog with a title and an item list, read through its
        // shadow.
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(panel.isShowing());
        assertEquals("示范学堂", shadowOf(panel).getTitle().toString());
        assertEquals("微信", shadowOf(panel).getItems()[0].toString());
        // The item click only checks that it can be chosen; nothing after it is asserted.
        shadowOf(panel).clickOnItem(0);

        // ShareDialog is built and shown directly, apart from the panel, to check its four labels.
        ShareDialog sheet = new ShareDialog(mine.getActivity());
        sheet.show();
        List<String> labels = texts(sheet.getWindow().getDecorView());
        assertTrue(labels.containsAll(java.util.Arrays.asList("QQ", "QQ空间", "微信", "朋友圈")));
    }

    /** FAQ's buy and the web screen's missing url: logged out goes to login, no url closes the screen. */
    @Test
    public void faqAndWebRefuse() {
        // Opened with no login first, so the buy click is refused.
        FAQActivity faq = open(FAQActivity.class);
        click(faq, R.id.rl_buy_btn);
        next(LoginActivity.class);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class);
        intent.putExtra("title", "无地址");
        // This intent has a title but no url.
        WebActivity web = open(WebActivity.class, intent);
        assertEquals("目标不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }

    /**
     * Collects text depth-first, each view before its children, so the list follows the order of
     * the view tree.
     */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }
}
