/*
 * Page-load events a MyWebView reports: progress, a failed load's description, page finish.
 */
package com.ralvenor.tzlibrary.View;

public interface IMyWebViewListener {

    void progressListener(int newProgress);

    void loadErrorListener(String errorMsg);

    void webLoadFinish();
}
