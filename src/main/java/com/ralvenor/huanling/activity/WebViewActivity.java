/*
 * Hosts a web game in a WebView and bridges it to the IXLEREX channel SDK. SDK login callbacks build
 * the game URL from the session token and device details, then load it. The page talks back
 * through DataListener to start payments or report role data, and payment results return to it by
 * calling ChannelSDK.payResponse in JavaScript. A splash layer covers the WebView during each load
 * and is hidden by progressListener once a real page finishes, while an error panel offers a
 * reload. After destroyWebView the main WebView reference is null, and several callbacks check for
 * that.
 */
package com.ralvenor.huanling.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.orhanobut.logger.Logger;
import com.ralvenor.huanling.R;
import com.ralvenor.huanling.application.Constants;
import com.ralvenor.huanling.application.MyApplication;
import com.ralvenor.huanling.utils.ISBangs;
import com.ralvenor.huanling.utils.SystemUtil;
import com.ralvenor.huanling.utils.ToastUtils;
import com.ralvenor.tzlibrary.View.IMyBridgeWebViewListener;
import com.ralvenor.tzlibrary.View.IMyWebViewListener;
import com.ralvenor.tzlibrary.View.MyWebView;
import com.ralvenor.tzlibrary.utils.ImgValues;
import com.ixlerex.tzchannellibrary.main.IXLEREX;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 网页游戏入口
 */
public class WebViewActivity extends BaseActivity implements IMyBridgeWebViewListener, IMyWebViewListener {

    /**
     * Splash cover shown while a game URL loads; only progressListener hides it.
     */
    private FrameLayout webSplash;

    private MyWebView payWebview;

    private LinearLayout errorShow;

    /**
     * Last SDK login token, kept in a static field so it outlives this instance; only LoginSuccess
     * writes it, and ReLoginSuccess leaves it unchanged.
     */
    public static String token;


    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initViews() {
        // Registers this activity as the current context that MyApplication holds statically.
        MyApplication.curContext = this;

        webSplash = findViewById(R.id.web_splash);
        payWebview = findViewById(R.id.pay_webview);
        myWebview = findViewById(R.id.webview);
        errorShow = findViewById(R.id.web_error_ll);
        // Starts hidden; loadErrorListener shows it and the retry tap below hides it again.
        errorShow.setVisibility(View.INVISIBLE);

        myWebview.setiMyBridgeWebViewListener(this);
        payWebview.setListener(this);

        payWebview.getSettings().setJavaScriptEnabled(true);
        myWebview.getSettings().setJavaScriptEnabled(true);


        // Retry clears the WebView's error flag, covers it with the splash and reloads the same
        // URL, so progressListener hides the splash again when the reload completes.
        findViewById(R.id.web_error_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebview.setErrorStatus(false);
                webSplash.setVisibility(View.VISIBLE);
                errorShow.setVisibility(View.INVISIBLE);
                myWebview.reload();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyboardListener();
        ImgValues.readAssetsTxt(this);
    }

    /**
     * SDK登录成功监听
     */
    @Override
    public void LoginSuccess(final String uid, final String token, final String ext) {
        Log.i("kk", uid + "      " + ext);

        // The value is stored in the static field first. The URL is loaded only from inside the
        // callback, because loadWebUrl puts notch_height into the query string and that height
        // arrives asynchronously.
        WebViewActivity.token = token;
        ISBangs.nochHeight(this, new ISBangs.INochHeightListener() {
            @Override
            public void Height(int notch_height) {
                WebViewActivity.this.notch_height = notch_height;
                loadWebUrl(uid, token, ext);
            }
        });
    }

    /**
     * 取消退出页面
     */
    @Override
    public void exitanCancel() {
        super.exitanCancel();
        // Blanks the current game and keeps the splash up; progressListener ignores about:blank,
        // so the splash stays until the next login loads the game.
        myWebview.loadUrl("about:blank");

        webSplash.setVisibility(View.VISIBLE);
        // Clearing history on every visited-page update keeps back navigation from returning to
        // the old session's pages.
        myWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                view.clearHistory();
            }
        });
        // A fresh SDK login ends in LoginSuccess, which loads the game again.
        IXLEREX.getInstance().Login(this);
    }

    @Override
    public void ReLoginSuccess(final String token, final String ext) {
        // Wipes all web storage so the new account does not see the previous account's page data,
        // then loads with an empty uid and the previous notch height.
        WebStorage.getInstance().deleteAllData();
        myWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                view.clearHistory();
            }
        });
        loadWebUrl("", token, ext);
    }

    /**
     * SDK登录失败监听
     */
    @Override
    public void LoginFail(String msg, int code) {
        super.LoginFail(msg, code);
        Logger.i(msg);
        showLoginFailDialog();
    }

    /**
     * 登录失败弹窗提示
     */
    private void showLoginFailDialog() {

        // Positive retries the SDK login and negative ends the process; the dialog is not
        // cancelable, so one of the two must be chosen.
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:
                        IXLEREX.getInstance().Login(WebViewActivity.this);
                        break;
                    case AlertDialog.BUTTON_NEGATIVE:
                        System.exit(0);
                        break;
                }
            }
        };
        showChoiceDialog("登录失败，是否重新登录", clickListener);
    }

    /**
     * SDK支付成功监听
     */
    @Override
    public void PaySuccess(String msg) {

        // Success is reported as code 200 with an empty mgs. The JSON text is placed inside a
        // single-quoted JavaScript string, so payResponse receives it as a string, not an object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", 200);
            jsonObject.put("mgs", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        myWebview.loadUrl("javascript:ChannelSDK.payResponse('" + jsonObject + "')");
        Logger.i(msg);
    }

    /**
     * SDK支付失败监听
     */
    @Override
    public void PayFail(String msg, int code) {

        JSONObject jsonObject = new JSONObject();
        try {
            // Passes the SDK's own failure code and message through unchanged.
            jsonObject.put("code", code);
            jsonObject.put("mgs", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        myWebview.loadUrl("javascript:ChannelSDK.payResponse('" + jsonObject + "')");
        Logger.i(msg + "    " + code);
    }

    /**
     * SDK支付取消监听
     */
    @Override
    public void PayCancel() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The page sees a cancel as code 1004 with mgs "cancel", distinct from the 200 sent on
            // success.
            jsonObject.put("code", 1004);
            jsonObject.put("mgs", "cancel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        myWebview.loadUrl("javascript:ChannelSDK.payResponse('" + jsonObject + "')");
        Logger.i("取消");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void loadErrorListener(String errorMsg) {
        errorShow.setVisibility(View.VISIBLE);
    }

    @Override
    public void progressListener(int newProgress) {
        // myWebview is null after destroyWebView, so late progress callbacks are ignored.
        if (myWebview == null) {
            return;
        }
        //隐藏闪图
        if (newProgress == 100) {
            String url = myWebview.getUrl();
            if (url == null) {
                return;
            }
            // about:blank is loaded by exitanCancel and destroyWebView; finishing it must not
            // uncover a blank page.
            if (url.equals("about:blank")) {
                return;
            }
            webSplash.setVisibility(View.GONE);
        }
    }

    @Override
    public void webLoadFinish() {

    }

    @Override
    public void DataListener(String data) {
        //接收网游提交的支付与角色信息---------->
        Logger.i("H5---->" + data);
        try {
            // Expected shape is {"type": ..., "param": {...}}. For actionPayFun,
            // param.url.pay_param is handed to the SDK pay flow, and for reportRoleInfo the whole
            // param object is forwarded as text. Other types are ignored, and malformed JSON is
            // only printed.
            JSONObject jsonObject = new JSONObject(data);

            String type = jsonObject.optString("type", "");
            JSONObject param = jsonObject.optJSONObject("param");

            if ("actionPayFun".equals(type)) {
                JSONObject url = param.optJSONObject("url");
                String pay_param = url.optString("pay_param");
                IXLEREX.getInstance().pay(this, pay_param);
            }
            if ("reportRoleInfo".equals(type)) {
                IXLEREX.getInstance().reportUserData(this, param.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView();
    }

    /**
     * 加载游戏连接
     *
     * @param uid
     * @param token
     * @param ext
     */
    private void loadWebUrl(String uid, String token, String ext) {
        // Appends the session and device values as query parameters, and Uri.Builder encodes each
        // one; notch_height comes from the field LoginSuccess last set.
        String webUrl = Constants.WEB_GAME_URL;
        Uri.Builder uriBuilder = Uri.parse(webUrl).buildUpon();
        uriBuilder.appendQueryParameter("platform", "android");
        uriBuilder.appendQueryParameter("app_id", Constants.APP_ID);
        uriBuilder.appendQueryParameter("channel_id", Constants.CHANNEL_ID);
        uriBuilder.appendQueryParameter("notch_height", String.valueOf(notch_height));
        uriBuilder.appendQueryParameter("bottom_height", "0");
        uriBuilder.appendQueryParameter("token", token);
        uriBuilder.appendQueryParameter("uuid", uid);
        uriBuilder.appendQueryParameter("ext", ext);
        uriBuilder.appendQueryParameter("phone_model", SystemUtil.getSystemModel());
        uriBuilder.appendQueryParameter("sys_ver", SystemUtil.getSystemVersion());
        // Spaces are stripped from the CPU name, so "ARM v8" becomes "ARMv8"; an empty or null
        // name is sent as an empty value.
        String cpu = SystemUtil.getCpuName();
        if (TextUtils.isEmpty(cpu)) {
            uriBuilder.appendQueryParameter("cpu_name", "");
        } else {
            uriBuilder.appendQueryParameter("cpu_name", cpu.replaceAll(" ", ""));
        }

        String url = uriBuilder.toString();

        Logger.i("loadWebUrl--" + url);
        // Shows the splash before loading so it covers the page until progressListener sees 100
        // percent.
        webSplash.setVisibility(View.VISIBLE);
        if (myWebview != null) {
            myWebview.loadUrl(url);
        }
    }


    @Override
    public void LogListener(String message) {
        Logger.i("H5调用-->" + message);
    }

    @Override
    public void ToastListener(String message) {
        ToastUtils.show(message);
    }

    //防止内存泄露，WebView只要被引用，就不会被销毁。
    public void destroyWebView() {
        if (myWebview == null) {
            return;
        }
        myWebview.clearHistory();
        myWebview.clearCache(true);
        myWebview.loadUrl("about:blank");
        myWebview.freeMemory();
        myWebview.pauseTimers();
        myWebview = null;
    }
}
