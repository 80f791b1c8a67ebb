package com.ralvenor.huanling.utils;

import android.widget.Toast;

import com.ralvenor.huanling.application.MyApplication;

public class ToastUtils {

    /**
     * Posted to the main thread, since calls from the page's bridge arrive on another one.
     */
    public static void show(final String message) {
        MyApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
