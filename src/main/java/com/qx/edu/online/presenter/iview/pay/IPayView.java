/*
 * Payment screen contract. It exposes an info area, WeChat Pay and Alipay radio buttons and the
 * actual price label, and jumps to the success page by order number.
 */
package com.qx.edu.online.presenter.iview.pay;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qx.edu.online.presenter.iview.base.IBaseView;

public interface IPayView extends IBaseView {

    RelativeLayout getInfoRelativeLayout();

    /**
     * 获取微信支付按钮
     * @return
     */
    RadioButton getWechatRadioBtn();

    /**
     * 获取支付宝按钮
     * @return
     */
    RadioButton getAliRadioBtn();


    /**
     * 获取实际支付价格
     */
    TextView getPrice();

    /**
     * 跳转到支付成功页面
     */
    void toPaySuccessActivity(String orderNo);
}
