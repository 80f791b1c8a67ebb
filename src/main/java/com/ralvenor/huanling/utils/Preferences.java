/*
 * Lazily created singleton over the app's private "huanling" preferences file, reading and writing
 * strings.
 */
package com.ralvenor.huanling.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvenor.huanling.application.MyApplication;

/**
 * App-wide settings, kept in the SharedPreferences of the application context.
 */
public class Preferences {

    private static Preferences prefer;

    public static Preferences getPrefer() {
        if (prefer == null) {
            prefer = new Preferences();
        }
        return prefer;
    }

    /**
     * Looked up from the application context on every call, so MyApplication must have its context
     * set before first use.
     */
    private SharedPreferences getShared() {
        return MyApplication.getAppContext().getSharedPreferences("huanling", Context.MODE_PRIVATE);
    }

    public String getString(String key, String def) {
        return getShared().getString(key, def);
    }

    public void putString(String key, String value) {
        // commit writes synchronously, so the value is stored when putString returns.
        getShared().edit().putString(key, value).commit();
    }
}
