package com.ralvenor.tzlibrary.View;

/**
 * What the game page sends through the bridge, beside the page's progress and errors.
 */
public interface IMyBridgeWebViewListener extends IMyWebViewListener {

    void DataListener(String data);

    void LogListener(String message);

    void ToastListener(String message);
}
