/*
 * Tests the settings screen of the account logged in before each test: showing the profile,
 * uploading an avatar, editing the nickname and password, binding WeChat, logging out, and the
 * refusals of the edit screen and the server. `openSetting` reaches settings through the mine
 * tab's button and waits until the profile name from the server appears. Each row opens a
 * `SettingEditActivity`, and its toolbar save action submits the edit. Results are checked in
 * three places: toasts, the stored preferences from `prefs()`, and the server's account map. The
 * WeChat sign-in completes only after `Wechat.setTestAccount` has primed it, and one sign-in uses
 * up that account.
 */
package com.qx.edu.online.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.qx.edu.online.R;
import com.qx.edu.online.activity.user.login.LoginActivity;
import com.qx.edu.online.activity.user.setting.SettingActivity;
import com.qx.edu.online.activity.user.setting.SettingEditActivity;
import com.qx.edu.online.common.util.md5.MD5Util;
import com.qx.edu.online.fragment.main.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import cn.sharesdk.wechat.friends.Wechat;

/** The settings screen and what it leads to, for the logged-in seeded account. */
public class SettingTest extends AccountTest {

    /**
     * The mine tab that openSetting went through, kept so that logout can check that tab once the
     * settings screen has finished.
     */
    private MineFragment mine;

    @Before
    public void login() throws IOException {
        loginSeededUser();
        // Granted before each test, so these permission checks pass for the screens without a
        // system dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The settings screen, opened from the "mine" tab's settings button. */
    private SettingActivity openSetting() {
        mine = openMine();
        mine.getSettingBtn().performClick();
        SettingActivity setting = next(SettingActivity.class);
        // The name comes from the server's profile, so the screen counts as ready only once it
        // shows the seeded name 张同学.
        waitFor(() -> "张同学".equals(text(setting, R.id.txt_user_name)));
        return setting;
    }

    private SettingEditActivity edit(SettingActivity setting, int row) {
        dropStarted();
        click(setting, row);
        return next(SettingEditActivity.class);
    }

    private static void save(SettingEditActivity edit) {
        // Saving is a toolbar menu item (R.id.action_save), not a button, so the shadow's
        // clickMenuItem triggers it.
        shadowOf(edit).clickMenuItem(R.id.action_save);
    }

    /** The screen fills from the server's profile (only the token was kept at login). */
    @Test
    public void settingsShowAndRefreshTheProfile() {
        // Empty before the settings screen has loaded the profile; it is filled by the time the
        // screen shows the name.
        assertEquals("", prefs().getSettingUserName());
        SettingActivity setting = openSetting();
        assertEquals("设置", text(setting, R.id.txt_toolbar_title));
        assertEquals("365218907", text(setting, R.id.txt_qq));
        assertEquals("未绑定", text(setting, R.id.txt_wechat));
        assertEquals("张同学", prefs().getSettingUserName());
        assertTrue(prefs().getSettingIcon().endsWith("/head-1.png"));
    }

    /** The image the picker hands back is compressed, uploaded and set as the icon. */
    @Test
    public void changeAvatarUploadsTheCompressedImage() throws IOException {
        SettingActivity setting = openSetting();
        dropStarted();
        click(setting, R.id.rl_user_icon_btn);
        // The icon row starts the picker for a result; its intent is kept so that the answer can
        // be delivered to that same request.
        Intent picker = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertTrue(picker.getType().startsWith("image/"));

        File photo = new File(setting.getCacheDir(), "capture.png");
        // A 1600x1200 solid blue PNG in the cache dir is the photo the picker returns; its file
        // size is the limit the upload has to come in under.
        Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the system picker answers with its documents provider's uri for the image
        Uri picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A42");
        // The resolver serves the picked uri by opening the PNG again on each read. The
        // IOException is wrapped because the supplier cannot throw checked exceptions.
        shadowOf(setting.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try {
                return new FileInputStream(photo);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        shadowOf(setting).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        String icon = (String) server.account(MOBILE).get("icon");
        assertTrue(icon.startsWith(server.url()) && icon.endsWith(".jpg"));
        // The server's url is cut off the front of the icon address, leaving the path under which
        // the server stored the upload.
        byte[] uploaded = server.file(icon.substring(server.url().length()));
        // The first two bytes are 0xFF 0xD8, the JPEG start-of-image marker. Together with the
        // .jpg name and the smaller size than the PNG, this shows the app recompressed the image
        // as JPEG before uploading it.
        assertEquals((byte) 0xFF, uploaded[0]);
        assertEquals((byte) 0xD8, uploaded[1]);
        assertTrue(uploaded.length < photo.length());
        // The stored icon may change after the toast, so it is waited for rather than asserted at
        // once.
        waitFor(() -> icon.equals(prefs().getSettingIcon()));
    }

    /** A new nickname; the settings row shows it on return. */
    @Test
    public void editNickname() {
        SettingActivity setting = openSetting();
        SettingEditActivity edit = edit(setting, R.id.rl_user_name_btn);
        EditText name = edit.findViewById(R.id.et_nickname);
        assertTrue(name.isShown());
        // One edit screen serves several rows; for the name row the nickname field is visible and
        // its hint is the current name.
        assertEquals("张同学", name.getHint().toString());

        name.setText("张三丰");
        save(edit);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("张三丰", server.account(MOBILE).get("nickName"));
        // The row is checked only after resume(setting), when the settings screen comes back to
        // the front.
        resume(setting);
        assertEquals("张三丰", text(setting, R.id.txt_user_name));
    }

    /** A new password; the session ends and the login screen opens. */
    @Test
    public void changePasswordLogsOut() {
        SettingActivity setting = openSetting();
        SettingEditActivity edit = edit(setting, R.id.rl_password_btn);
        assertTrue(edit.findViewById(R.id.ll_update_password).isShown());
        type(edit, R.id.et_old_password, PASSWORD);
        type(edit, R.id.et_new_password, "newpass88");
        type(edit, R.id.et_new_password_confirm, "newpass88");
        // Cleared just before saving, so next(LoginActivity.class) at the end finds the login
        // screen opened by this logout.
        dropStarted();
        save(edit);
        // An empty stored token shows the app has logged out; the asserts below check that the
        // server dropped its token too and that settings has closed.
        waitFor(() -> "".equals(prefs().getSettingToken()));

        assertEquals("修改成功 请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MD5Util.MD5("newpass88"), server.account(MOBILE).get("pwd"));
        assertNull(server.tokenOf(MOBILE));
        assertTrue(setting.isFinishing());
        next(LoginActivity.class);
    }

    /** The sign-in stand-in hands over a WeChat account, which is bound to this one. */
    @Test
    public void bindWechatToTheAccount() {
        SettingActivity setting = openSetting();
        // Primes the next WeChat sign-in with union id wx-union-7; binding sends it to the server,
        // which keeps it as unionId.
        Wechat.setTestAccount("wx-union-7", "wx-open-7", "微信张", "");
        click(setting, R.id.rl_wechat_btn);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已绑定", text(setting, R.id.txt_wechat));
        assertEquals("wx-union-7", server.account(MOBILE).get("unionId"));
    }

    /** Logout after confirming; the server forgets the token and the "mine" tab shows logged out. */
    @Test
    public void logout() {
        SettingActivity setting = openSetting();
        // The course list must be visible before logout, so the GONE check afterwards shows the
        // logout itself changed it.
        waitFor(() -> mine.getMyCourseLayout().getVisibility() == View.VISIBLE);
        click(setting, R.id.rl_exit_btn);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Nothing is logged out until the dialog's positive button is pressed.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(setting::isFinishing);

        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getSettingToken());
        assertNull(server.tokenOf(MOBILE));
        waitFor(() -> "登录/注册".equals(mine.getUserNameTextView().getText().toString()));
        // the bought packages go with the account; the recommended ones show instead
        assertEquals(View.GONE, mine.getMyCourseLayout().getVisibility());
        assertEquals(View.VISIBLE, mine.getRecommendPackageLayout().getVisibility());
    }

    /** The edit screen's checks, a taken QQ (3009), a wrong old password (3011), a WeChat bound elsewhere (3010). */
    @Test
    public void settingsRefuseBadInput() throws IOException {
        SettingActivity setting = openSetting();
        SettingEditActivity nickname = edit(setting, R.id.rl_user_name_btn);
        save(nickname);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

        SettingEditActivity password = edit(setting, R.id.rl_password_btn);
        type(password, R.id.et_old_password, PASSWORD);
        // 'short' has 5 characters, fewer than 8. The confirmation is still empty, so the length
        // toast appearing shows that length is checked before the two fields are compared.
        type(password, R.id.et_new_password, "short");
        save(password);
        assertEquals("密码长度不能小于8位", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_new_password, "newpass88");
        type(password, R.id.et_new_password_confirm, "newpass89");
        save(password);
        assertEquals("两次密码输入不一致请检查后重新输入", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_old_password, "wrongpass");
        // New password and confirmation now match and only the old password is wrong, so the
        // request reaches the server, which refuses it (3011) while the edit screen stays open.
        type(password, R.id.et_new_password_confirm, "newpass88");
        save(password);
        waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(password.isFinishing());

        // the seeded account binds a WeChat; the second account may not take it, nor its QQ
        Wechat.setTestAccount("wx-union-8", "wx-open-8", "微信张", "");
        // The seeded account binds wx-union-8 first, so the second account's attempt below
        // collides with it.
        click(setting, R.id.rl_wechat_btn);
        waitFor(() -> "已绑定".equals(text(setting, R.id.txt_wechat)));

        // The second account, named 李同学, opens settings directly rather than through the mine tab.
        loginAs("13900139000", "abcd1234");
        SettingActivity other = open(SettingActivity.class);
        waitFor(() -> "李同学".equals(text(other, R.id.txt_user_name)));
        // The seeded account's sign-in used up the primed account, so this sign-in is cancelled
        // and shows 微信授权已取消.
        click(other, R.id.rl_wechat_btn);
        waitFor(() -> "微信授权已取消".equals(ShadowToast.getTextOfLatestToast()));
        Wechat.setTestAccount("wx-union-8", "wx-open-8", "微信张", "");
        SettingActivity other2 = open(SettingActivity.class);
        waitFor(() -> "李同学".equals(text(other2, R.id.txt_user_name)));
        // Primed again with the same union id, the sign-in completes, but the server refuses it
        // because the seeded account already holds it (3010).
        click(other2, R.id.rl_wechat_btn);
        waitFor(() -> "该微信已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        resume(other2);
        assertEquals("未绑定", text(other2, R.id.txt_wechat));
        // Nothing was bound: the row still reads 未绑定 and the second account's unionId on the
        // server stays empty.
        assertEquals("", server.account("13900139000").get("unionId"));

        SettingEditActivity qq = edit(other2, R.id.rl_qq_btn);
        // 365218907 is the seeded account's QQ, as shown in settingsShowAndRefreshTheProfile, so
        // the server refuses it (3009) and the edit screen stays open.
        type(qq, R.id.et_qq, "365218907");
        save(qq);
        waitFor(() -> "该QQ已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(qq.isFinishing());
    }
}
