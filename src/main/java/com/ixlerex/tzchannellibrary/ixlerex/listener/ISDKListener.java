/*
 * Callbacks the channel layer uses for login, re-login, payment, goods delivery and exit;
 * BaseActivity implements them and registers itself through IXLEREX.getInstance().setListener.
 */
package com.ixlerex.tzchannellibrary.ixlerex.listener;

/**
 * Channel results that IXLEREX hands to the game's activity.
 */
public interface ISDKListener {

    void LoginSuccess(String uid, String token, String ext);

    void LoginFail(String msg, int code);

    void ReLoginSuccess(String token, String ext);

    void PaySuccess(String msg);

    void PayFail(String msg, int code);

    void PayCancel();

    void CallCarrierPay();

    void goodsLssue(String channel, String data, String ext);

    void exit();
}
