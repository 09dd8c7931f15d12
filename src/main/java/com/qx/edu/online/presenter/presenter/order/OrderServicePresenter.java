/*
 * Handles a refund request for one order. initUI stores the order id and number and shows the
 * order's name and cover. submit then sends the text typed into the service edit field as the
 * reason, through UserInteractor.orderRefund. On success it posts two EventBus messages and closes
 * the activity; on a failed response or an error it hides the loading indicator. initUI must run
 * before submit, because submit reads mId and mOrderNo.
 */
package com.qx.edu.online.presenter.presenter.order;

import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.event.MessageEvent;
import com.qx.edu.online.common.util.image.ImageUtil;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.model.bean.system.Order;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.ipresenter.order.IOrderServicePresenter;
import com.qx.edu.online.presenter.iview.order.IOrderServiceView;

import org.greenrobot.eventbus.EventBus;

public class OrderServicePresenter implements IOrderServicePresenter {
    private static final String TAG = "OrderServicePresenter";

    /**
     * Both values are set by initUI. The id goes into the refund request, and mOrderNo only goes
     * into the update event.
     */
    private int mId;
    private String mOrderNo;
    private UserInteractor mInteractor;
    private IOrderServiceView mView;

    public OrderServicePresenter(IOrderServiceView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    @Override
    public void initUI(int id, String orderNo, String orderName, String cover) {
        mId = id;
        mOrderNo = orderNo;
        mView.getOrderName().setText(orderName);
        ImageUtil.setImageUrlForSimpleDraweeView(cover, mView.getCover());
    }

    @Override
    public void submit() {
        // The text is trimmed first, so input made only of spaces counts as empty and stops with a
        // toast before any request is sent.
        String msg = mView.getServiceEdit().getText().toString().trim();
        if (StringUtil.isNullString(msg)) {
            ToastUtils.showToast("请填写申请理由");
            return;
        }

        mView.showLoading();
        mInteractor.orderRefund(mId, msg, new BaseSubscribe<Response<Order>>() {
            @Override
            public void onSuccess(Response<Order> orderResponse) {
                int recode = orderResponse.getRecode();
                String msg = orderResponse.getMsg();
                if (!orderResponse.isSuccess()) {
                    // A non-success response is routed through onError so the loading indicator is
                    // hidden. The response code and message are then handed to
                    // BaseConfig.retCodeVerify.
                    onError(null);
                    BaseConfig.retCodeVerify(mView.getActivity(), recode, msg);
                    return;
                }

                // Carries this order's number and the value 3 to EventBus subscribers. It is
                // posted before the activity finishes.
                EventBus.getDefault().post(new MessageEvent("EVENT_UPDATE_ORDER_INFO", mOrderNo, 3));

                mView.hideLoading();
                ToastUtils.showToast("提交成功");
                EventBus.getDefault().post(new MessageEvent("loginEvent"));
                mView.getActivity().finish();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                super.onError(e);
            }
        });
    }
}
