// Stand-in for ShareSDK's WeChat platform (cn.sharesdk.wechat.friends, not served here): WeChat sign-in, which only a test's own setTestAccount call can complete.
package cn.sharesdk.wechat.friends;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    private static HashMap<String, String> sTestAccount;

    /** For tests only: the next sign-in completes with this WeChat account (once). */
    public static synchronized void setTestAccount(String unionid, String openid, String nickname, String icon) {
        HashMap<String, String> account = new HashMap<>();
        account.put("unionid", unionid);
        account.put("userID", openid);
        account.put("nickname", nickname);
        account.put("icon", icon);
        // Always empty here, whereas a real WeChat sign-in in ShareSDK stores the account's access
        // token.
        account.put("token", "");
        account.put("gender", "");
        account.put("country", "");
        account.put("province", "");
        account.put("city", "");
        sTestAccount = account;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, String> takeAccount() {
        synchronized (Wechat.class) {
            HashMap<String, String> account = sTestAccount;
            sTestAccount = null;
            return account;
        }
    }
}
