/*
 * Pays for an existing order through Alipay or WeChat and confirms the result with the server.
 * initUI stores the order number and source, then loads the server's amount. doPay asks the server
 * for payment parameters and hands them to the chosen SDK. Alipay's result comes back through
 * mHandler. The WeChat result is followed up when a caller invokes updatePayState. Both paths end
 * in requestPayState, which polls the order state once. Only that server state, not the SDK
 * result, triggers the success events and navigation.
 */
package com.qx.edu.online.presenter.presenter.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.qx.edu.online.common.api.response.Response;
import com.qx.edu.online.common.config.BaseConfig;
import com.qx.edu.online.common.event.MessageEvent;
import com.qx.edu.online.common.util.convert.BeanUtil;
import com.qx.edu.online.common.util.ip.IPUtils;
import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.string.StringUtil;
import com.qx.edu.online.common.util.toast.ToastUtils;
import com.qx.edu.online.model.bean.pay.PayResult;
import com.qx.edu.online.model.bean.system.Order;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.subscribe.BaseSubscribe;
import com.qx.edu.online.presenter.ipresenter.pay.IPayPresenter;
import com.qx.edu.online.presenter.iview.pay.IPayView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayPresenter implements IPayPresenter {

    private static final String TAG = PayPresenter.class.getSimpleName();

    private IPayView mView;
    private UserInteractor mInteractor;
    /**
     * Payment parameters from the last successful orderPay response. aliPay and wechatPay read it,
     * so it must be set before either runs.
     */
    private PayResult payResult;
    /**
     * The what-code mHandler uses to tell Alipay results apart from other messages.
     */
    private final int SDK_PAY_FLAG = 233;
    private int mSource = 0;
    private String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    public PayPresenter(IPayView view, UserInteractor interactor) {
        mView = view;
        mInteractor = interactor;
    }

    /**
     * Current order number. It starts as the value from initUI and is replaced by the number
     * returned from orderPay. requestPayState and updatePayState use it.
     */
    private String orderNo;

    @Override
    public void initUI(String orderId, String price, int source) {
        orderNo = orderId;
        mSource = source;
        // Shows the passed-in price at once. initOrderInfo may replace it with the server's
        // amount.
        mView.getPrice().setText(price);
        mView.showLoading();
        initOrderInfo();
    }

    public void initOrderInfo() {
        mInteractor.getOrderPlaceInfo(orderNo, mSource, new BaseSubscribe<Response<Order>>() {
            @Override
            public void onSuccess(Response<Order> response) {
                int recode = response.getRecode();
                String msg = response.getMsg();

                if (response.isSuccess()) {
                    Map<String, Object> info = (Map<String, Object>) response.getData();
                    if (info != null) {
                        // The server's money field overrides the passed-in price, but only when
                        // data is present.
                        mView.getPrice().setText("" + info.get("money"));
                    }
                    mView.hideLoading();
                } else {
                    onError(null);
                    // 异常数据处理
                    BaseConfig.retCodeVerify(PayPresenter.this.mView.getActivity(), recode, msg);
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                super.onError(e);
            }
        });
    }

    @Override
    public void doPay() {
        mView.showLoading();
        // The radio-button read, the IP lookup and the orderPay call all start on a new thread
        // instead of the caller's.
        new Thread() {
            @Override
            public void run() {
                // 1：支付宝，2：微信
                int payType = mView.getAliRadioBtn().isChecked() ? 1 : 2;

                // The payment type is fixed when the thread runs, and the success branch uses that
                // same captured value even if the radio button changes later.
                mInteractor.orderPay(payType, mSource, IPUtils.getNetIp(), orderNo, new BaseSubscribe<Response<PayResult>>() {
                    @Override
                    public void onSuccess(Response<PayResult> response) {
                        int recode = response.getRecode();
                        String msg = response.getMsg();

                        if (response.isSuccess()) {
                            Map<String, Object> info = (Map<String, Object>) response.getData();
                            payResult = BeanUtil.getInstance().map2Bean(info, PayResult.class);
                            // Later state checks use the order number the server returned here.
                            orderNo = payResult.getOrderNo();
                            // 调用支付
                            if (payType == 1) {
                                aliPay();
                            } else {
                                wechatPay();
                            }
                            mView.hideLoading();
                        } else {
                            onError(null);
                            // 异常数据处理
                            BaseConfig.retCodeVerify(PayPresenter.this.mView.getActivity(), recode, msg);
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        super.onError(e);
                    }
                });
            }
        }.start();
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its result
     * map is handed back through mHandler instead of being handled in place.
     */
    private void aliPay() {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(mView.getActivity());
            Map<String, String> result = alipay.payV2(payResult.getOrderInfo(), true);
            LogUtils.i("msp", result.toString());
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        new Thread(payRunnable).start();
        // 弹出支付
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that builds the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Per the code's own note, the asynchronous server notice is authoritative, so
                    // a 9000 status only schedules a server state check after a 1-second delay.
                    // Any other status shows a failure toast and stops there.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 延迟1秒请求支付状态
                        new Handler().postDelayed(() -> requestPayState(), 1000);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        ToastUtils.showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Sends the payment request to WeChat built from the orderPay response. Nothing in this method
     * waits for the result, which is followed up through updatePayState.
     */
    private void wechatPay() {
        // IWXAPI 是第三方app和微信通信的openapi接口
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mView.getActivity(), WECHAT_APP_ID, false);
        // 将该app注册到微信
        msgApi.registerApp(WECHAT_APP_ID);

        PayReq request = new PayReq();
        request.appId = WECHAT_APP_ID;
        request.partnerId = payResult.getPartnerid();
        request.prepayId = payResult.getPrepayid();
        request.nonceStr = payResult.getNoncestr();
        request.timeStamp = payResult.getTimestamp();
        // A fixed package value, unlike the other request fields, which all come from the server
        // response.
        request.packageValue = "Sign=WXPay";
        request.sign = payResult.getSign();
        msgApi.sendReq(request);
    }

    /**
     * Schedules a delayed state check only when WeChat is selected and an order number is set. For
     * Alipay it does nothing, because mHandler already polls.
     */
    public void updatePayState() {
        int payType = mView.getAliRadioBtn().isChecked() ? 1 : 2;
        if (StringUtil.isNullString(orderNo)) {
            return;
        }
        if (payType == 2) {
            // 延迟1秒请求支付状态
            new Handler().postDelayed(() -> requestPayState(), 1000);
        }
    }

    /**
     * Polls the order state once. A state other than 2 leaves the screen unchanged, with no retry.
     */
    public void requestPayState() {
        mInteractor.getOrderState(orderNo, mSource, new BaseSubscribe<Response<PayResult>>() {
            @Override
            public void onSuccess(Response<PayResult> response) {
                int recode = response.getRecode();
                String msg = response.getMsg();

                if (response.isSuccess()) {
                    Map<String, Object> info = (Map<String, Object>) response.getData();
                    PayResult payResult = BeanUtil.getInstance().map2Bean(info, PayResult.class);
                    if (payResult.getState() == 2) {
                        // 刷新订单
                        EventBus.getDefault().post(new MessageEvent("EVENT_UPDATE_ORDER_INFO", orderNo, 2));
                        // 刷新用户信息
                        EventBus.getDefault().post(new MessageEvent("loginEvent"));
                        ToastUtils.showToast("支付成功");
                        // 跳转到支付成功页面
                        mView.toPaySuccessActivity(orderNo);
                        mView.getActivity().finish();
                    }
                } else {
                    // 异常数据处理
                    BaseConfig.retCodeVerify(PayPresenter.this.mView.getActivity(), recode, msg);
                    return;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
