// Stand-in for ShareSDK's OnekeyShare panel (cn.sharesdk.onekeyshare, not served here): a simple chooser dialog listing the platforms; no platform client is installed here, so a chosen share reports onError.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {

    private static final String[] PLATFORMS = {Wechat.NAME};
    private static final String[] PLATFORM_LABELS = {"微信"};

    /**
     * These setters only store values, and only the title is read, as the dialog title;
     * OnekeyShare itself sends this text, image and url to the platform chosen.
     */
    private final HashMap<String, Object> mParams = new HashMap<>();
    private PlatformActionListener mCallback;

    public void disableSSOWhenAuthorize() {
        mParams.put("disableSSO", true);
    }

    public void setTitle(String title) {
        mParams.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        mParams.put("titleUrl", titleUrl);
    }

    public void setUrl(String url) {
        mParams.put("url", url);
    }

    public void setImageUrl(String imageUrl) {
        mParams.put("imageUrl", imageUrl);
    }

    public void setText(String text) {
        mParams.put("text", text);
    }

    public void setSite(String site) {
        mParams.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        mParams.put("siteUrl", siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    /** Shows the chooser; picking a platform or dismissing the panel is reported to the callback. */
    public void show(Context context) {
        new AlertDialog.Builder(context)
                .setTitle((String) mParams.get("title"))
                .setItems(PLATFORM_LABELS, (dialog, which) -> {
                    Platform platform = ShareSDK.getPlatform(PLATFORMS[which]);
                    if (mCallback != null) {
                        mCallback.onError(platform, Platform.ACTION_SHARE,
                                new IllegalStateException(PLATFORM_LABELS[which] + "客户端未安装，无法分享"));
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (mCallback != null) mCallback.onCancel(null, Platform.ACTION_SHARE);
                })
                .show();
    }
}
