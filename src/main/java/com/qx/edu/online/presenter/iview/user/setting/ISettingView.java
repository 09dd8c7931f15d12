/*
 * Exposes the settings screen's avatar, a Fresco SimpleDraweeView, and the text views showing user
 * name, WeChat and QQ.
 */
package com.qx.edu.online.presenter.iview.user.setting;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.presenter.iview.base.IBaseView;

public interface ISettingView extends IBaseView{
    SimpleDraweeView getUserIcon();

    TextView getUserName();

    TextView getWechat();

    TextView getQQ();
}
