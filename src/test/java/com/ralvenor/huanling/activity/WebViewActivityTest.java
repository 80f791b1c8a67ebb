/*
 * Robolectric tests of WebViewActivity through its real WebView: the page's bridge calls, scripted
 * login and pay answers from TestPlatform, load progress and errors, lifecycle, dialogs and the
 * keyboard listener. Results are read mostly from the last URL the WebView loaded, since game
 * loads, pay responses as javascript: URLs and blanking all show up there, and from view
 * visibility and the dialogs shown. Posted main-thread work runs only when a test idles the main
 * looper.
 */
package com.ralvenor.huanling.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.ixlerex.tzchannellibrary.main.IXLEREX;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;
import com.ralvenor.huanling.R;
import com.ralvenor.huanling.TestPlatform;
import com.ralvenor.huanling.application.Constants;
import com.ralvenor.tzlibrary.View.MyBridgeWebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private ActivityController<WebViewActivity> controller;
    private WebViewActivity activity;
    private MyBridgeWebView webview;

    @Before
    public void setUp() {
        // Only builds the controller; launch runs the lifecycle, so a test can install a
        // TestPlatform before the activity logs in.
        controller = Robolectric.buildActivity(WebViewActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        // The platform singleton is static and would otherwise carry over into the next test.
        TestPlatform.uninstall();
    }

    private void launch() {
        activity = controller.setup().get();
        webview = activity.findViewById(R.id.webview);
    }

    private String lastUrl() {
        return shadowOf(webview).getLastLoadedUrl();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private MyBridgeWebView.Bridge bridge() {
        // The object the webview registered under BRIDGE_NAME, so tests call it as the page would.
        return (MyBridgeWebView.Bridge) shadowOf(webview).getJavascriptInterface(MyBridgeWebView.BRIDGE_NAME);
    }

    private static String payMessage(String payParam) throws Exception {
        // pay_param is itself a JSON string nested inside param.url, e.g.
        // {"type":"actionPayFun","param":{"url":{"pay_param":"{...}"}}}.
        JSONObject url = new JSONObject().put("pay_param", payParam);
        return new JSONObject().put("type", "actionPayFun")
                .put("param", new JSONObject().put("url", url)).toString();
    }

    private static String payResponse(int code, String mgs) {
        // The exact javascript: URL the activity is expected to load to hand a pay result back to
        // the page.
        return "javascript:ChannelSDK.payResponse('{\"code\":" + code + ",\"mgs\":\"" + mgs + "\"}')";
    }

    private AlertDialog latestDialog(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        return dialog;
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the looper so work the click posts has run before the test checks.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void refusedLoginAsksAndTheRetryLoadsTheGame() throws Exception {
        // -102 answers the first login; the retry finds the queue empty and succeeds.
        TestPlatform.install().loginCodes.add(-102);
        launch();
        // A failed login loads no game URL.
        assertNull(lastUrl());

        click(latestDialog("登录失败，是否重新登录"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(lastUrl().startsWith(Constants.WEB_GAME_URL + "?"));
        assertEquals(WebViewActivity.token, Uri.parse(lastUrl()).getQueryParameter("token"));
    }

    @Test
    public void pageStartsPaymentsAndHearsTheResult() throws Exception {
        launch();
        String byProduct = payMessage("{\"cpOrderId\":\"o1\",\"productCode\":\"p1\",\"count\":2}");
        bridge().sendData(byProduct);
        // Before install, MiCommplatform's own instance answers UNPAID (-1), which reaches the
        // page as 1005.
        assertEquals(payResponse(1005, ""), lastUrl()); // the stand-in answers unpaid

        // From here pay code 0 answers, and it reaches the page as 200.
        TestPlatform platform = TestPlatform.install();
        bridge().sendData(byProduct);
        assertEquals("cpOrderId=o1 productCode=p1 count=2 cpUserInfo=null amount=0", platform.lastOrder.toString());
        assertEquals(payResponse(200, ""), lastUrl());
        // A cancel from the channel reaches the page as 1004 with mgs "cancel".
        activity.PayCancel();
        assertEquals(payResponse(1004, "cancel"), lastUrl());

        // is_productCode 2 takes the amount path: no product code or count, but cpUserInfo and
        // amount are set.
        String byAmount = payMessage("{\"is_productCode\":2,\"cpOrderId\":\"o2\",\"cpUserInfo\":\"u\",\"amount\":600}");
        bridge().sendData(byAmount);
        assertEquals("cpOrderId=o2 productCode=null count=0 cpUserInfo=u amount=600", platform.lastOrder.toString());
        assertEquals(payResponse(200, ""), lastUrl());
        // -1 again maps to 1005.
        platform.payCode = -1;
        bridge().sendData(byAmount);
        assertEquals(payResponse(1005, ""), lastUrl());
    }

    @Test
    public void roleDataMalformedAndUnknownMessagesLoadNothing() {
        launch();
        String game = lastUrl();
        // Role data, malformed JSON and an unknown type must each pass without loading anything or
        // throwing.
        bridge().sendData("{\"type\":\"reportRoleInfo\",\"param\":{\"roleId\":\"r1\"}}");
        bridge().sendData("{not json");
        bridge().sendData("{\"type\":\"other\",\"param\":{}}");
        assertEquals(game, lastUrl());
    }

    @Test
    public void pageLogsAndToasts() {
        final List<String> logged = new ArrayList<>();
        // Captures Logger output so the page's log line can be checked with its prefix.
        Logger.addLogAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }

            @Override
            public void log(int priority, String tag, String message) {
                logged.add(message);
            }
        });
        launch();
        bridge().log("hi");
        bridge().toast("hello");
        // The toast is posted to the main handler, so it shows only after idling.
        shadowOf(getMainLooper()).idle();
        // Removes the capturing adapter so it does not leak into other tests.
        Logger.clearLogAdapters();
        assertTrue(logged.contains("H5调用-->hi"));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashHidesAtFullProgressAndErrorPanelRetries() {
        launch();
        WebChromeClient chrome = shadowOf(webview).getWebChromeClient();
        // Simulates a failed load, which turns on the view's error state.
        shadowOf(webview).getWebViewClient().onReceivedError(webview, -2, "offline", lastUrl());
        assertEquals(View.VISIBLE, visibility(R.id.web_error_ll));
        chrome.onProgressChanged(webview, 100);
        assertEquals(View.VISIBLE, visibility(R.id.web_splash)); // no progress while in error

        // Tapping the retry text hides the panel, reloads once and lifts the error gate, so full
        // progress now hides the splash.
        activity.findViewById(R.id.web_error_text).performClick();
        assertEquals(View.INVISIBLE, visibility(R.id.web_error_ll));
        assertEquals(1, shadowOf(webview).getReloadInvocations());
        chrome.onProgressChanged(webview, 100);
        assertEquals(View.GONE, visibility(R.id.web_splash));
    }

    @Test
    public void destroyBlanksAndDropsTheWebView() {
        launch();
        // Destroy loads about:blank and drops the activity's webview reference; later progress no
        // longer hides the splash.
        controller.pause().stop().destroy();
        assertEquals("about:blank", lastUrl());
        assertNull(activity.myWebview);
        shadowOf(webview).getWebChromeClient().onProgressChanged(webview, 100);
        assertEquals(View.VISIBLE, visibility(R.id.web_splash));
    }

    @Test
    public void backThenCancelBlanksAndLogsInAgain() {
        launch();
        String oldToken = WebViewActivity.token;
        WebChromeClient chrome = shadowOf(webview).getWebChromeClient();
        // Full progress first, so the splash is hidden before exit is cancelled.
        chrome.onProgressChanged(webview, 100);

        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        latestDialog("是否退出游戏").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // runOneTask runs just the next queued task, so the blanked page can be checked before the
        // rest of the queue logs in again.
        shadowOf(getMainLooper()).runOneTask();
        assertEquals("about:blank", lastUrl());
        // After blanking the splash shows again, and full progress does not hide it.
        chrome.onProgressChanged(webview, 100);
        assertEquals(View.VISIBLE, visibility(R.id.web_splash));

        // Idling runs the remaining work: a fresh login with a new token and a game reload
        // carrying it.
        shadowOf(getMainLooper()).idle();
        assertNotEquals(oldToken, WebViewActivity.token);
        assertEquals(WebViewActivity.token, Uri.parse(lastUrl()).getQueryParameter("token"));
    }

    @Test
    public void logOutAndBackAskThenConfirmFinishes() {
        launch();
        // LogOut ends in the same exit dialog as back; dismissing it leaves the activity running.
        IXLEREX.getInstance().LogOut(activity);
        latestDialog("是否退出游戏").dismiss();

        activity.onBackPressed();
        click(latestDialog("是否退出游戏"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reLoginLoadsTheGameWithTheNewTokenAndNoUid() {
        launch();
        // A re-login has no uid, so uuid is empty while token and ext come from the call.
        activity.ReLoginSuccess("tok2", "e2");
        Uri uri = Uri.parse(lastUrl());
        assertEquals("tok2", uri.getQueryParameter("token"));
        assertEquals("", uri.getQueryParameter("uuid"));
        assertEquals("e2", uri.getQueryParameter("ext"));
    }

    @Test
    public void contentHeightFollowsTheVisibleFrame() {
        launch();
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        Rect frame = new Rect();
        content.getWindowVisibleDisplayFrame(frame);
        // Forces a layout pass so the listener added by keyboardListener runs.
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(frame.height(), content.getLayoutParams().height);
    }
}
