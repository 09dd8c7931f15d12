// Stand-in for ShareSDK (cn.sharesdk.framework, not served here): hands out the platforms it knows (WeChat only).
package cn.sharesdk.framework;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    /** A new platform object for {@code name}, or null for a platform this build does not have. */
    public static Platform getPlatform(String name) {
        return Wechat.NAME.equals(name) ? new Wechat() : null;
    }
}
