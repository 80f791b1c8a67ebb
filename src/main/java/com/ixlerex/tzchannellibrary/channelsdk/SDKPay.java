/*
 * Parses a JSON purchase request and starts a MiCommplatform payment, either for a catalogue
 * product code or for a free amount. pay stores the caller's listener in a static field first,
 * because the shared payResultListener reads that field when the SDK reports back. A later pay
 * call replaces it, so the result reaches only the most recent caller. Malformed JSON is only
 * printed, and then no payment starts and no listener method is called.
 */
package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Activity;

import com.ixlerex.tzchannellibrary.channelsdk.listener.IPayListener;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKPay {
    /**
     * Written by each pay call and read only inside payResultListener.
     */
    private static IPayListener listener;

    /**
     * Both purchase paths answer through this: code 0 is paid; any other result, a cancel
     * included, reaches the current listener as a failure.
     */
    private static final OnPayProcessListener payResultListener = new OnPayProcessListener() {
        @Override
        public void finishPayProcess(int code) {
            if (code == 0) {
                listener.PaySuccess(String.valueOf(code));
            } else {
                listener.PayFail(String.valueOf(code));
            }
        }
    };

    public static void pay(Activity activity, String data, IPayListener listener) {
        SDKPay.listener = listener;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing flag counts as 1, so a request without it takes the product-code path;
            // {"is_productCode":0,"amount":600} takes payByAmount.
            int is_productCode = jsonObject.optInt("is_productCode", 1);
            if (is_productCode == 1) {
                payByProductCode(activity, jsonObject);
            } else {
                payByAmount(activity, jsonObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private static void payByProductCode(Activity activity, JSONObject jsonObject) {
        MiBuyInfo buyInfo = new MiBuyInfo();
        String cpOrderId = jsonObject.optString("cpOrderId");
        buyInfo.setCpOrderId(cpOrderId);
        String productCode = jsonObject.optString("productCode");
        buyInfo.setProductCode(productCode);
        // optInt gives 0 when count is absent or not numeric, and that 0 goes to the SDK
        // unchanged.
        int count = jsonObject.optInt("count");
        buyInfo.setCount(count);
        MiCommplatform.getInstance().miUniPay(activity, buyInfo, payResultListener);
    }

    private static void payByAmount(Activity activity, JSONObject jsonObject) {
        MiBuyInfo buyInfo = new MiBuyInfo();
        //设置订单号
        String cpOrderId = jsonObject.optString("cpOrderId");
        buyInfo.setCpOrderId(cpOrderId);
        String cpUserInfo = jsonObject.optString("cpUserInfo");
        buyInfo.setCpUserInfo(cpUserInfo);
        // As with count, a missing or non-numeric amount becomes 0.
        int amount = jsonObject.optInt("amount");
        buyInfo.setAmount(amount);
        MiCommplatform.getInstance().miUniPay(activity, buyInfo, payResultListener);
    }
}
