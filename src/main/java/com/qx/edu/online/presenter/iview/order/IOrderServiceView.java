/*
 * Service screen for one order that exposes the text input, the order's cover image and the order
 * name label.
 */
package com.qx.edu.online.presenter.iview.order;

import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qx.edu.online.presenter.iview.base.IBaseView;

public interface IOrderServiceView extends IBaseView {

    EditText getServiceEdit();

    SimpleDraweeView getCover();

    TextView getOrderName();

}
