/*
 * Stand-in for the Xiaomi game-centre SDK's platform, a sign-in and billing service that can't be
 * had here. Login always succeeds with an account made fresh at each call; payment always answers
 * unpaid. Tests may put a subclass in place of the instance.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
    /** Code that miUniPay answers: the order was not paid. */
    public static final int UNPAID = -1;

    private static MiCommplatform instance;

    protected MiCommplatform() {
    }

    public static MiCommplatform getInstance() {
        if (instance == null) {
            instance = new MiCommplatform();
        }
        return instance;
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        MiAccountInfo account = new MiAccountInfo(UUID.randomUUID().toString(),
                UUID.randomUUID().toString());
        listener.finishLoginProcess(0, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.i("MiCommplatform", "unpaid order: " + buyInfo);
        listener.finishPayProcess(UNPAID);
    }
}
