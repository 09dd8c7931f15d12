/*
 * Opens the ShareSDK one-key share panel for a web link. shareUrl fills an OnekeyShare with the
 * title, text, link and thumbnail, and uses a fixed network logo when no thumbnail is given. It
 * then attaches a listener that only logs the outcome and shows the panel using the application
 * context.
 */
package com.qx.edu.online.common.util.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.qx.edu.online.common.application.BaseApplication;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.string.StringUtil;

import java.util.HashMap;

public class ShareUtil {

    private static final String TAG = "ShareUtil";

    public static void shareUrl(String title, String text, String imageUrl, String url) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(url);
        // url在微信、Facebook等平台中使用
        oks.setUrl(url);
        // imageUrl是缩略图的网络地址，必须是图片的网络路径，本地路径微信不支持
        if (StringUtil.isNullString(imageUrl)) {
            // Used whenever StringUtil.isNullString returns true for imageUrl.
            imageUrl = "https://www.edu-portal.example/xcloud-api/service/file/get/logo-512_1560323138210.png";
        }
        oks.setImageUrl(imageUrl);
        oks.setText(text);
        oks.setSite("星原学堂");
        oks.setSiteUrl(BaseConfig.DOMAIN_NAME);
        // Every outcome is written through LogUtils.d, so nothing reaches Logcat unless
        // BaseConfig.isDebug is set, and no result is passed back to the caller.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action,
                                   HashMap<String, Object> res) {
                LogUtils.d(TAG, "onComplete");

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.d(TAG, "onError");
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtils.d(TAG, "onCancel");
            }
        });

        oks.show(BaseApplication.getContext());
    }

}
