/*
 * Adds a JavaScript bridge to MyWebView so the page can push data, log lines and toasts to one
 * listener, which also receives the page-load events.
 */
package com.ralvenor.tzlibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

/**
 * The game's WebView: the page calls window.AndroidBridge.sendData / log / toast.
 */
public class MyBridgeWebView extends MyWebView {

    public static final String BRIDGE_NAME = "AndroidBridge";

    private IMyBridgeWebViewListener iMyBridgeWebViewListener;

    public MyBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setiMyBridgeWebViewListener(IMyBridgeWebViewListener listener) {
        this.iMyBridgeWebViewListener = listener;
        // The same listener gets progress and errors from MyWebView.
        setListener(listener);
        // The bridge is registered only here, so the page can reach it only after a listener is
        // set; WebView exposes it to the page from the next load.
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    public class Bridge {

        @JavascriptInterface
        public void sendData(String data) {
            iMyBridgeWebViewListener.DataListener(data);
        }

        @JavascriptInterface
        public void log(String message) {
            iMyBridgeWebViewListener.LogListener(message);
        }

        @JavascriptInterface
        public void toast(String message) {
            iMyBridgeWebViewListener.ToastListener(message);
        }
    }
}
