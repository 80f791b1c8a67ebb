/*
 * Reports the height of the screen cutout at the top so the game can keep clear of it.
 */
package com.ralvenor.huanling.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * 刘海屏高度
 */
public class ISBangs {

    public interface INochHeightListener {
        void Height(int height);
    }

    /**
     * Once the window is laid out, hands the top cutout inset in px to the listener, 0 without one.
     */
    public static void nochHeight(Activity activity, final INochHeightListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        // Posted to the decor view so it runs after the window is attached; before that
        // getRootWindowInsets gives null.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                int height = 0;
                // Cutout insets exist from API 28 (P), so older devices and screens without a
                // cutout report 0.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    WindowInsets insets = decorView.getRootWindowInsets();
                    DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                    if (cutout != null) {
                        height = cutout.getSafeInsetTop();
                    }
                }
                listener.Height(height);
            }
        });
    }
}
