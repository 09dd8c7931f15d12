// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served here): billing stand-in that never pays; every payment comes back as cancelled by the user (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * The activity is ignored here, whereas the Alipay SDK shows its cashier over it.
     */
    public PayTask(Activity activity) {
    }

    /** Answers like the SDK when the user leaves the cashier without paying. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
