/*
 * Holds app-wide configuration as mutable static strings that stay empty until init() reads them
 * through SystemUtil using the application context. MyApplication.onCreate calls init after
 * storing that context, and WebViewActivity later reads the game URL and IDs when it builds its
 * URL.
 */
package com.ralvenor.huanling.application;

import com.ralvenor.huanling.utils.SystemUtil;

public class Constants {
    /**
     * 网页游戏地址
     */
    public static String WEB_GAME_URL = "";

    /**
     * cp推广id
     */
    public static String CHANNEL_ID = "";

    /**
     * 安卓第三方注册id
     */
    public static String APP_ID = "";

    public static String BUGLY_APPID = "";

    /**
     * 安卓第三方注册id
     */
    public static String CHANNEL_APP_ID = "";

    /**
     * key
     */
    public static String CHANNEL_APP_KEY = "";



    /**
     * Reassigns every field, so a CHANNEL_ID set before this call is replaced by what
     * SystemUtil.getCpsId returns.
     */
    public static void init(){
        WEB_GAME_URL = SystemUtil.getGameUrl(MyApplication.getAppContext());
        CHANNEL_ID = SystemUtil.getCpsId(MyApplication.getAppContext());
        APP_ID = SystemUtil.getId(MyApplication.getAppContext(), "TZ_APP_ID");
        BUGLY_APPID = SystemUtil.getId(MyApplication.getAppContext(), "BUGLY_APP_ID");
        CHANNEL_APP_ID = SystemUtil.getId(MyApplication.getAppContext(), "CHANNEL_APP_ID");
        CHANNEL_APP_KEY = SystemUtil.getId(MyApplication.getAppContext(), "CHANNEL_APP_KEY");

    }

}
