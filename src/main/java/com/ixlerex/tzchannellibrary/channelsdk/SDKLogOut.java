package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Activity;

import com.ixlerex.tzchannellibrary.channelsdk.listener.ILogOutListener;

public class SDKLogOut {

    /**
     * This channel's SDK has no logout call of its own, so the logout is reported done at once.
     */
    public static void ucSdkLogout(Activity activity, ILogOutListener listener) {
        listener.LogOutListener();
    }
}
