// Stand-in for the Alipay SDK's PayTask (no Alipay app or server on this machine): payV2 keeps the order
// it was given and answers as the Alipay client does when the payment is not made: resultStatus 6001
// (cancelled by the user), so nothing counts as paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTask {
    public static final List<String> ORDERS = new ArrayList<>();

    public PayTask(Activity activity) {
    }

    public String getVersion() {
        return "15.8.11";
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        synchronized (ORDERS) {
            ORDERS.add(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
