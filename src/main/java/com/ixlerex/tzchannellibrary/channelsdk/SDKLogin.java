/*
 * Starts the MiCommplatform login flow and turns its numeric result into ILoginListener calls.
 * Code 0 forwards the account's uid and session id, code -18006 produces no callback at all, and
 * every other code is reported as a failure with the fixed code 1004.
 */
package com.ixlerex.tzchannellibrary.channelsdk;

import android.app.Activity;

import com.ixlerex.tzchannellibrary.channelsdk.listener.ILoginListener;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class SDKLogin {

    public static void ucSdkLogin(final Activity activity, final ILoginListener listener) {
        MiCommplatform.getInstance().miLogin(activity,
                new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {

                        switch (code) {
                            case 0:
                                // 处理登录成功逻辑
                                String uid = accountInfo.getUid();
                                String session = accountInfo.getSessionId();
                                // The session id is passed as the token argument and ext is left
                                // empty, so a caller receives (uid, sessionId, "").
                                listener.LoginSuccess(uid, session, "");
                                break;
                            case -18006:
                                // 操作正在执行中，不回调
                                break;
                            default:
                                // 处理其他登录情况
                                listener.LoginFail("登陆失败", 1004);
                                break;
                        }
                    }
                });
    }
}
