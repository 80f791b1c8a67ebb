/*
 * Base screen for the game: a subclass supplies the layout and view setup, and onCreate then
 * registers the activity as the IXLEREX listener before reporting user agreement. Of the
 * ISDKListener callbacks it only logs login failure, carrier pay and goods delivery, and answers
 * exit with a confirm dialog; login success, re-login and the pay results are left to subclasses.
 * The back key goes to IXLEREX instead of closing the activity, and keyboardListener is an opt-in
 * helper that keeps the content height matched to the visible window.
 */
package com.ralvenor.huanling.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ixlerex.tzchannellibrary.ixlerex.listener.ISDKListener;
import com.ixlerex.tzchannellibrary.main.IXLEREX;
import com.orhanobut.logger.Logger;
import com.ralvenor.tzlibrary.View.MyBridgeWebView;

/**
 * Description : 页面基类，接收渠道SDK的回调
 */
public abstract class BaseActivity extends Activity implements ISDKListener {

    protected MyBridgeWebView myWebview;

    /**
     * 刘海高度(px)
     */
    protected int notch_height;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView runs first so initViews can find views in the layout.
        setContentView(getLayoutId());
        initViews();
        // The listener is set before userAgreed so any result that call reports already reaches
        // this activity.
        IXLEREX.getInstance().setListener(this);
        // 同意协议后登录
        IXLEREX.getInstance().userAgreed(this);
    }

    @Override
    public void LoginFail(String msg, int code) {
        Logger.i("LoginFail " + code);
    }

    /**
     * 取消退出页面
     */
    public void exitanCancel() {
        Logger.i("exitanCancel");
    }

    @Override
    public void CallCarrierPay() {
        Logger.i("CallCarrierPay");
    }

    @Override
    public void goodsLssue(String channel, String data, String ext) {
        Logger.i("goodsLssue " + channel + " " + data);
    }

    /**
     * 退出游戏弹窗
     */
    @Override
    public void exit() {
        // One listener serves both buttons and which tells them apart: confirm finishes the
        // activity, cancel hands over to exitanCancel.
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:
                        finish();
                        break;
                    case AlertDialog.BUTTON_NEGATIVE:
                        exitanCancel();
                        break;
                }
            }
        };
        showChoiceDialog("是否退出游戏", clickListener);
    }

    /**
     * 确认/取消弹窗，不可取消，必须选择其一
     */
    protected void showChoiceDialog(String message, DialogInterface.OnClickListener clickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("确认", clickListener);
        builder.setNegativeButton("取消", clickListener);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 返回键交给渠道退出流程
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never finishes the activity by
        // itself; in the tests it leads to the exit dialog.
        IXLEREX.getInstance().onBackPressed(this);
    }

    /**
     * 全屏时adjustResize无效：软键盘弹出或收起时，内容高度跟随可见区域
     */
    protected void keyboardListener() {
        // Needs setContentView to have run, since it takes the first child of the content frame;
        // each call adds another layout listener.
        final View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                content.getWindowVisibleDisplayFrame(frame);
                ViewGroup.LayoutParams params = content.getLayoutParams();
                // Writing only on a change matters: requestLayout causes another global layout, so
                // an unconditional write would re-request layout on every pass. A frame of 2200 px
                // that drops to 1400 px when the keyboard opens sets the height to 1400, and the
                // next pass finds them equal and stops.
                if (params.height != frame.height()) {
                    params.height = frame.height();
                    content.requestLayout();
                }
            }
        });
    }
}
