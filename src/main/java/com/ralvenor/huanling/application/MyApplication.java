/*
 * Sets up process-wide state, keeping the application context, the current activity context and a
 * main-thread Handler in static fields. onCreate stores the context first, because Constants.init
 * reads it. It then fills Constants, resolves the channel id from the clipboard or preferences so
 * that it replaces the manifest's, and configures logging.
 */
package com.ralvenor.huanling.application;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.oasissdk.common.OasisApplication;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.ralvenor.huanling.utils.Preferences;
import com.ralvenor.huanling.utils.SystemUtil;

public class MyApplication extends OasisApplication {

    private static Context appContext;
    /**
     * Written by WebViewActivity.initViews; null until then.
     */
    public static Context curContext;
    /**
     * Created at class load and bound to the main looper, so posted work runs on the UI thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Constants.init();
        initCpsId();
        initLogger();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context getCurContext() {
        return curContext;
    }

    //获取主线程的handler
    public static Handler getMainHandler() {
        return mHandler;
    }

    //初始化cpsid，剪贴板内容格式为 xmsy_cps:<id>
    private void initCpsId() {
        String cpsId = SystemUtil.getClipeBoardContent(this);

        // COPY_CPS_ID makes the clipboard check one-shot: empty means never checked, "over" means
        // checked with no marker found, and anything else is a saved id.
        String cpsVal = Preferences.getPrefer().getString("COPY_CPS_ID", "");
        if (TextUtils.isEmpty(cpsVal)) {
            if (cpsId.contains("xmsy_cps:")) {
                // Takes everything after the marker, so "xmsy_cps:1024" gives "1024", and saves it
                // for later launches.
                int startIndex = cpsId.indexOf("xmsy_cps:") + "xmsy_cps".length();
                Constants.CHANNEL_ID = cpsId.substring(startIndex + 1, cpsId.length());

                Preferences.getPrefer().putString("COPY_CPS_ID", Constants.CHANNEL_ID);
            } else {
                Preferences.getPrefer().putString("COPY_CPS_ID", "over");
            }
        } else {
            if (!"over".equals(cpsVal)) {
                Constants.CHANNEL_ID = cpsVal;
            }
        }
    }

    /**
     * 设置日志输出
     */
    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false) // 是否显示线程信息
                .methodCount(2) // 方法数
                .methodOffset(7) // 调用栈偏移
                .tag("TZ") // 全局标签
                .build();

        // isLoggable always returns false, so this adapter prints nothing and the format settings
        // above have no visible effect.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {

            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }


}
