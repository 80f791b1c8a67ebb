/*
 * Wires a WebChromeClient and a WebViewClient in the constructor and forwards their events to one
 * optional listener, with errorStatus as the gate shared between them.
 */
package com.ralvenor.tzlibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that reports progress, a failed load and a finished page to its listener. After a
 * failed load no progress is reported until setErrorStatus(false).
 */
public class MyWebView extends WebView {

    private IMyWebViewListener listener;

    /**
     * Set by any load error and cleared only through setErrorStatus; it gates progress only, not
     * error or finish reports.
     */
    private boolean errorStatus;

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The listener may be unset, so every callback checks for null first.
                if (listener != null && !errorStatus) {
                    listener.progressListener(newProgress);
                }
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                errorStatus = true;
                if (listener != null) {
                    listener.loadErrorListener(description);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.webLoadFinish();
                }
            }
        });
    }

    public void setListener(IMyWebViewListener listener) {
        this.listener = listener;
    }

    /**
     * Callers clear this after a retry; otherwise progress stays silent for the rest of the view's
     * life.
     */
    public void setErrorStatus(boolean errorStatus) {
        this.errorStatus = errorStatus;
    }
}
