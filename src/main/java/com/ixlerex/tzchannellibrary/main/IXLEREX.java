/*
 * Singleton facade that routes game calls to the channel SDK wrappers and relays their outcomes to
 * one ISDKListener set through setListener. Login, LogOut, pay and onBackPressed each wrap
 * SDKLogin, SDKLogOut or SDKPay with an adapter that forwards results to that listener. Only the
 * login adapter checks the listener for null, so setListener has to run before logout, pay or
 * goodsLssue results arrive. userAgreed passes the user's consent to MiCommplatform and then
 * starts login.
 */
package com.ixlerex.tzchannellibrary.main;

import android.app.Activity;
import android.app.Application;

import com.ixlerex.tzchannellibrary.channelsdk.SDKLogOut;
import com.ixlerex.tzchannellibrary.channelsdk.SDKLogin;
import com.ixlerex.tzchannellibrary.channelsdk.SDKPay;
import com.ixlerex.tzchannellibrary.channelsdk.listener.ILogOutListener;
import com.ixlerex.tzchannellibrary.channelsdk.listener.ILoginListener;
import com.ixlerex.tzchannellibrary.channelsdk.listener.IPayListener;
import com.ixlerex.tzchannellibrary.ixlerex.listener.ISDKListener;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

public class IXLEREX {
    private static IXLEREX instance;
    private ISDKListener listener;
    //channel
    private String APP_ID;
    private String APP_KEY;

    public static IXLEREX getInstance() {
        if (instance == null) {
            instance = new IXLEREX();
        }
        return instance;
    }

    public void setListener(ISDKListener listener) {
        this.listener = listener;
    }

    public String getAPP_ID() {
        return APP_ID;
    }

    public String getAPP_KEY() {
        return APP_KEY;
    }

    public void sdkInit(Application application) {

    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void Login(Activity activity) {
        SDKLogin.ucSdkLogin(activity, new ILoginListener() {
            @Override
            public void LoginSuccess(String uid, String token, String ext) {
                if (listener != null) {
                    listener.LoginSuccess(uid, token, ext);
                }
            }

            @Override
            public void LoginFail(String msg, int code) {
                if (listener != null) {
                    listener.LoginFail(msg, code);
                }
            }
        });
    }

    public void LogOut(Activity activity) {
        SDKLogOut.ucSdkLogout(activity, new ILogOutListener() {
            @Override
            public void LogOutListener() {
                IXLEREX.this.listener.exit();
            }
        });
    }

    public void pay(Activity activity, String msg) {
        SDKPay.pay(activity, msg, new IPayListener() {
            @Override
            public void PaySuccess(String msg) {
                // SDKPay calls PaySuccess only for result code 0, so msg here is "0".
                listener.PaySuccess(msg);
            }

            @Override
            public void PayFail(String msg) {
                // The SDK's code text is dropped; the listener always gets an empty message and
                // code 1005.
                listener.PayFail("", 1005);
            }

            @Override
            public void PayCancel(String msg) {
                // SDKPay's result handler calls only PaySuccess and PayFail, so on that path a
                // cancel arrives through PayFail, not here.
                listener.PayCancel();
            }

            @Override
            public void CallCarrierPay(String msg) {
                listener.CallCarrierPay();
            }
        });
    }

    public void roleUpgrade(Activity activity, String msg) {
    }

    public void reportUserData(Activity activity, String msg) {
    }

    public boolean goodsLssue(String data) {
        // Passes the data on with the channel name "xiaomi" and an empty third argument, and
        // returns true whatever the listener does.
        listener.goodsLssue("xiaomi", data,"");
        return true;
    }

    public void goodMiss(String data) {
    }


    public void userAgreed(Activity activity){
        // Consent reaches the SDK before login starts, because Login runs next in the same call.
        MiCommplatform.getInstance().onUserAgreed(activity);
        Login(activity);
    }

    public void onBackPressed(Activity activity)
    {
        // The back key uses the same logout path as LogOut, so the listener's exit runs once
        // SDKLogOut calls back.
        SDKLogOut.ucSdkLogout(activity, new ILogOutListener() {
            @Override
            public void LogOutListener() {
                IXLEREX.this.listener.exit();
            }
        });
    }

}
