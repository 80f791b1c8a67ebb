/*
 * Channel login outcome: uid, token and ext on success, or a failure message and code.
 */
package com.ixlerex.tzchannellibrary.channelsdk.listener;

public interface ILoginListener {

    void LoginSuccess(String uid, String token, String ext);

    void LoginFail(String msg, int code);
}
