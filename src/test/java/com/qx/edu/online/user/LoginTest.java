/*
 * Robolectric tests drive the account screens through the helpers inherited from AccountTest and
 * check the results on both sides of the exchange. Each flow opens a screen, types into its
 * fields, clicks, and then polls with waitFor, because replies and UI updates arrive
 * asynchronously. Results are checked in several places: the latest toast, the values stored in
 * prefs(), and the accounts the server fixture holds. The WeChat cases call Wechat.setTestAccount
 * before clicking the WeChat button. The click then reads that account.
 */
package com.qx.edu.online.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.user.bind.MobileBindActivity;
import com.qx.edu.online.activity.user.login.LoginActivity;
import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.util.md5.MD5Util;
import com.qx.edu.online.fragment.main.MineFragment;
import com.qx.edu.online.model.bean.user.User;
import com.qx.edu.online.model.subscribe.BaseSubscribe;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;
import rx.Observable;

/** Password login, WeChat login, binding a mobile after it. */
public class LoginTest extends AccountTest {

    private static final String WX_ICON = "http://wx.example/head.png";

    /** From the logged-out "mine" tab to the login screen; the profile lands in the tab. */
    @Test
    public void passwordLoginStoresProfileAndTellsTheTabs() {
        // Grants these permissions on the Robolectric application before any screen opens, so
        // permission checks made by the tab or login screen come back granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineFragment mine = openMine();
        // In the logged-out state, tapping the user name starts the login screen, which next()
        // picks up as the following activity.
        mine.getUserNameTextView().performClick();
        LoginActivity login = next(LoginActivity.class);

        type(login, R.id.et_mobile, MOBILE);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.rl_login_btn);
        // The screen finishes only after the server reply is handled, so the preference asserts
        // below must wait for it.
        waitFor(login::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The stored token must be the one the server issued for this mobile, not just any
        // non-empty value.
        assertEquals(server.tokenOf(MOBILE), prefs().getSettingToken());
        assertEquals(1, prefs().getSettingId());
        assertEquals("365218907", prefs().getSettingQQ());
        // The tab is refreshed after the login screen closes, so this polls instead of asserting
        // at once.
        waitFor(() -> "张同学".equals(mine.getUserNameTextView().getText().toString()));
        assertEquals(MOBILE, mine.getAccountTextView().getText().toString());
    }

    /** The sign-in stand-in hands over a new WeChat account; with no mobile it goes on to bind one. */
    @Test
    public void wechatLoginOfNewUserGoesOnToBindMobile() {
        LoginActivity login = open(LoginActivity.class);
        Wechat.setTestAccount("wx-union-1", "wx-open-1", "微信小明", WX_ICON);
        click(login, R.id.ll_wechat_login);
        MobileBindActivity bind = next(MobileBindActivity.class);

        // Login closes itself when handing over to the bind screen.
        assertTrue(login.isFinishing());
        assertEquals("wx-union-1", prefs().getSettingWechatUnionid());
        Dialog loading = ShadowDialog.getLatestDialog();
        // Passes when no dialog was ever shown or when the loading dialog has been dismissed.
        assertFalse(loading != null && loading.isShowing());
        assertTrue(bind.findViewById(R.id.rl_submit_btn).isShown());
    }

    /** SMS code with its countdown, then bind: the account gets the mobile and the WeChat profile. */
    @Test
    public void bindMobileAfterWechatLoginCompletesTheSession() {
        // The tab is opened first so it is alive to receive the profile update checked at the end.
        MineFragment mine = openMine();
        LoginActivity login = open(LoginActivity.class);
        Wechat.setTestAccount("wx-union-2", "wx-open-2", "微信小红", WX_ICON);
        click(login, R.id.ll_wechat_login);
        MobileBindActivity bind = next(MobileBindActivity.class);

        String mobile = "13700137000";
        type(bind, R.id.et_mobile, mobile);
        click(bind, R.id.rl_get_msg_code_btn);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // While the countdown runs, the code button stays disabled and its label is seconds
        // followed by "s", such as "59s".
        assertFalse(bind.findViewById(R.id.rl_get_msg_code_btn).isEnabled());
        assertTrue(text(bind, R.id.txt_get_msg_code_text).matches("\\d+s"));

        type(bind, R.id.et_password, "wxpass123");
        // Uses the code the server recorded as last sent to this mobile.
        type(bind, R.id.et_msg_code, server.lastCode(mobile));
        click(bind, R.id.rl_submit_btn);
        waitFor(bind::isFinishing);

        Map<String, Object> account = server.account(mobile);
        assertEquals("wx-union-2", account.get("unionId"));
        assertEquals("微信小红", account.get("nickName"));
        assertEquals(WX_ICON, account.get("icon"));
        // The server keeps the MD5 of the password, so the comparison is against the hash.
        assertEquals(MD5Util.MD5("wxpass123"), account.get("pwd"));
        assertEquals(server.tokenOf(mobile), prefs().getSettingToken());
        assertEquals(mobile, prefs().getSettingMobile());
        waitFor(() -> "微信小红".equals(mine.getUserNameTextView().getText().toString()));

        // a later WeChat login of the same account goes straight in
        prefs().clear();
        LoginActivity again = open(LoginActivity.class);
        Wechat.setTestAccount("wx-union-2", "wx-open-2", "微信小红", WX_ICON);
        click(again, R.id.ll_wechat_login);
        waitFor(again::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, prefs().getSettingMobile());
    }

    /** The login screen's input checks, the server's refusals, and a WeChat sign-in nobody completes. */
    @Test
    public void loginRefusesBadInput() {
        // Each row holds a mobile, a password and the expected toast. The rows follow the order of
        // the checks: empty mobile, malformed mobile, empty password, then a seven-character
        // password.
        String[][] cases = {
                {"", "", "请填写手机号"},
                {"12345", "", "请填写正确的手机号"},
                {MOBILE, "", "请填写密码"},
                {MOBILE, "1234567", "请填写正确的密码"},
        };
        for (String[] c : cases) {
            // A fresh screen for each case keeps input from the previous case from carrying over.
            LoginActivity login = open(LoginActivity.class);
            type(login, R.id.et_mobile, c[0]);
            type(login, R.id.et_password, c[1]);
            click(login, R.id.rl_login_btn);
            // These checks run before any request is sent, so the toast is already there without
            // waiting.
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }

        LoginActivity wrong = open(LoginActivity.class);
        type(wrong, R.id.et_mobile, MOBILE);
        type(wrong, R.id.et_password, "wrongpass");
        click(wrong, R.id.rl_login_btn);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        LoginActivity unknown = open(LoginActivity.class);
        type(unknown, R.id.et_mobile, "13600136000");
        type(unknown, R.id.et_password, PASSWORD);
        click(unknown, R.id.rl_login_btn);
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the token empty and keeps the screen open.
        assertEquals("", prefs().getSettingToken());
        assertFalse(unknown.isFinishing());

        // This click finds the expected cancel toast.
        click(unknown, R.id.ll_wechat_login);
        waitFor(() -> "微信授权已取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A reply that its handler fails on reaches onError, as a failed request does. */
    @Test
    public void handlerFailureReachesOnError() {
        // A one-element array lets the anonymous subscriber record the error from inside its
        // method.
        Throwable[] seen = new Throwable[1];
        Observable.just(new Response<User>()).subscribe(new BaseSubscribe<Response<User>>() {
            @Override
            public void onSuccess(Response<User> response) {
                throw new IllegalStateException("unreadable");
            }

            @Override
            public void onError(Throwable e) {
                seen[0] = e;
            }
        });
        // Observable.just emits synchronously, so the exception thrown in onSuccess has already
        // been routed to onError when subscribe returns.
        assertEquals("unreadable", seen[0].getMessage());
    }
}
