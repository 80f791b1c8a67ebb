/*
 * Subclass of MiCommplatform that a test swaps into its static singleton by reflection, so login
 * and payment answers can be scripted per test.
 */
package com.ralvenor.huanling;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A test's own channel platform, put in place of the stand-in's instance: it answers the login
 * codes queued in loginCodes (then succeeds) and payCode to every order, which it keeps.
 */
public class TestPlatform extends MiCommplatform {
    public final Deque<Integer> loginCodes = new ArrayDeque<>();
    public int payCode;
    public MiBuyInfo lastOrder;

    public static TestPlatform install() throws Exception {
        TestPlatform platform = new TestPlatform();
        setInstance(platform);
        return platform;
    }

    public static void uninstall() throws Exception {
        setInstance(null);
    }

    /**
     * Writes the private static field instance directly; getInstance returns whatever it holds,
     * and null makes it build a fresh default platform on the next call.
     */
    private static void setInstance(MiCommplatform platform) throws Exception {
        Field field = MiCommplatform.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, platform);
    }

    @Override
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        Integer code = loginCodes.poll();
        if (code == null) {
            super.miLogin(activity, listener);
        } else {
            // A queued code is answered with a null account; with the queue empty the default
            // login succeeds.
            listener.finishLoginProcess(code, null);
        }
    }

    @Override
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        lastOrder = buyInfo;
        // payCode starts at 0, and the order is kept for the test to inspect.
        listener.finishPayProcess(payCode);
    }
}
