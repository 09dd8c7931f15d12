/*
 * Drives the register and forgot-password screens in Robolectric against the shared `server` from
 * AccountTest, then checks both the toasts shown and the account data the server ends up holding.
 * Each case starts at the login screen and follows its link through `openRegister` or
 * `openForget`. `code` then fills in the mobile, requests an SMS code, waits for the 'sent' toast
 * and reads back the code the server issued for that mobile. The tests fill in the form, submit,
 * wait for the screen to finish or for an error toast, and then compare the server's stored
 * nickname, MD5 password and remaining code.
 */
package com.qx.edu.online.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.user.forget.ForgetActivity;
import com.qx.edu.online.activity.user.login.LoginActivity;
import com.qx.edu.online.activity.user.register.RegisterActivity;
import com.qx.edu.online.common.util.md5.MD5Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Register and forgotten password, both from the login screen. */
public class RegisterTest extends AccountTest {

    /**
     * Every call starts from a new login screen, so each case gets a fresh register screen with
     * empty fields; the screen returned is the one opened by the register link.
     */
    private RegisterActivity openRegister() {
        dropStarted();
        click(open(LoginActivity.class), R.id.txt_go_to_register_btn);
        return next(RegisterActivity.class);
    }

    /**
     * Same path as openRegister, through the forgot-password link of a new login screen.
     */
    private ForgetActivity openForget() {
        dropStarted();
        click(open(LoginActivity.class), R.id.txt_forget_password);
        return next(ForgetActivity.class);
    }

    /** Asks for a code on the screen and waits until the server has sent it. */
    private String code(android.app.Activity screen, String mobile) {
        type(screen, R.id.et_mobile, mobile);
        // The toast history is cleared first, so the wait below can only be met by the toast this
        // request produces and not by one left from an earlier step.
        ShadowToast.reset();
        click(screen, R.id.rl_get_msg_code_btn);
        // Only once the screen shows 验证码已发送 (code sent) is the server asked which code it issued
        // for this mobile.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return server.lastCode(mobile);
    }

    /** SMS code, register, back to the login screen; the server keeps the MD5 password. */
    @Test
    public void registerCreatesTheAccountAndGoesToLogin() {
        RegisterActivity register = openRegister();
        String mobile = "13600136000";
        type(register, R.id.et_nickname, "王同学");
        type(register, R.id.et_password, "newuser01");
        // code() types the mobile into its field itself, which is why the mobile is never typed
        // separately in this test.
        type(register, R.id.et_msg_code, code(register, mobile));
        click(register, R.id.rl_register_btn);
        // A successful registration finishes the screen; waiting for that keeps the assertions
        // from running before the server's answer has been handled.
        waitFor(register::isFinishing);

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        next(LoginActivity.class);
        assertEquals("王同学", server.account(mobile).get("nickName"));
        // The server holds the MD5 of the password, not the text, so the expected value is
        // computed with the app's own MD5Util.
        assertEquals(MD5Util.MD5("newuser01"), server.account(mobile).get("pwd"));
    }

    /** SMS code and a new password; the old one no longer works on the server. */
    @Test
    public void forgotPasswordSetsANewOne() {
        ForgetActivity forget = openForget();
        String mobile = "13900139000";
        type(forget, R.id.et_password, "changed123");
        type(forget, R.id.et_password_confirm, "changed123");
        type(forget, R.id.et_msg_code, code(forget, mobile));
        click(forget, R.id.rl_submit_btn);
        waitFor(forget::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        next(LoginActivity.class);
        assertEquals(MD5Util.MD5("changed123"), server.account(mobile).get("pwd"));
        // After a successful reset the server holds no code for this mobile any more; the
        // reused-code case at the end of registerAndForgetRefuseBadInput depends on a code working
        // only once.
        assertNull(server.lastCode(mobile));
    }

    /** The forms' checks, a wrong code (3001), an existing user (3002) and a code used twice. */
    @Test
    public void registerAndForgetRefuseBadInput() {
        // Each row holds nickname, mobile, password, SMS code and the expected toast. The toast is
        // asserted straight after the click with no wait, so every one of these refusals comes
        // from the form itself: an empty nickname, an empty mobile, 'short' (5 characters against
        // a minimum of 8) and the code '12345'.
        String[][] cases = {
                {"", "13600136000", "newuser01", "123456", "请输入昵称"},
                {"王同学", "", "newuser01", "123456", "请输入手机号"},
                {"王同学", "13600136000", "short", "123456", "密码长度不能小于8位"},
                {"王同学", "13600136000", "newuser01", "12345", "请输入正确的验证码"},
        };
        for (String[] c : cases) {
            // A new screen for each row, so text typed for an earlier row cannot hide the field
            // under test.
            RegisterActivity register = openRegister();
            type(register, R.id.et_nickname, c[0]);
            type(register, R.id.et_mobile, c[1]);
            type(register, R.id.et_password, c[2]);
            type(register, R.id.et_msg_code, c[3]);
            click(register, R.id.rl_register_btn);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        RegisterActivity empty = openRegister();
        click(empty, R.id.rl_get_msg_code_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Asking for a code with no mobile gives the same toast as submitting without one, and the
        // get-code button must still be enabled afterwards.
        assertTrue(empty.findViewById(R.id.rl_get_msg_code_btn).isEnabled());

        RegisterActivity wrongCode = openRegister();
        type(wrongCode, R.id.et_nickname, "王同学");
        type(wrongCode, R.id.et_password, "newuser01");
        String sent = code(wrongCode, "13600136000");
        // The typed code never matches the one sent: 000000 is used unless that is what the server
        // sent, in which case 111111 is used.
        type(wrongCode, R.id.et_msg_code, sent.equals("000000") ? "111111" : "000000");
        click(wrongCode, R.id.rl_register_btn);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrongCode.isFinishing());
        // The wrong code (3001) leaves the screen open and creates no account for this mobile.
        assertNull(server.account("13600136000"));

        // MOBILE already has an account on the server, so registering it again fails with 用户已存在
        // (3002) even with a valid code.
        RegisterActivity exists = openRegister();
        type(exists, R.id.et_nickname, "新名字");
        type(exists, R.id.et_password, "newuser01");
        type(exists, R.id.et_msg_code, code(exists, MOBILE));
        click(exists, R.id.rl_register_btn);
        waitFor(() -> "用户已存在".equals(ShadowToast.getTextOfLatestToast()));

        ForgetActivity mismatch = openForget();
        type(mismatch, R.id.et_mobile, MOBILE);
        type(mismatch, R.id.et_password, "changed123");
        type(mismatch, R.id.et_password_confirm, "changed124");
        type(mismatch, R.id.et_msg_code, "123456");
        click(mismatch, R.id.rl_submit_btn);
        // This is checked with no wait, so the mismatch is refused in the form before any request
        // is made. The toast text here contains a space, unlike the settings screen's version.
        assertEquals("两次密码输入不一致 请检查后重新输入", ShadowToast.getTextOfLatestToast());

        ForgetActivity first = openForget();
        String once = code(first, MOBILE);
        type(first, R.id.et_password, "changed123");
        type(first, R.id.et_password_confirm, "changed123");
        type(first, R.id.et_msg_code, once);
        click(first, R.id.rl_submit_btn);
        waitFor(first::isFinishing);
        // This screen does not call code(), which is the step that normally fills the mobile, so
        // the mobile is typed by hand.
        ForgetActivity again = openForget();
        type(again, R.id.et_mobile, MOBILE);
        type(again, R.id.et_password, "changed456");
        type(again, R.id.et_password_confirm, "changed456");
        type(again, R.id.et_msg_code, once);
        click(again, R.id.rl_submit_btn);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The second submit reused 'once' and was refused, so the password is still the one set by
        // the first reset.
        assertEquals(MD5Util.MD5("changed123"), server.account(MOBILE).get("pwd"));
    }
}
