/*
 * Static helpers that read device and app facts: clipboard text, application meta-data values,
 * device model and OS version, and the CPU hardware name. Missing clipboard text and meta-data
 * come back as "", a missing CPU name as null.
 */
package com.ralvenor.huanling.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class SystemUtil {

    /**
     * 剪贴板文字，没有时为""
     */
    public static String getClipeBoardContent(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        // Only the first clip item counts; no service, no clip, no items or an item without text
        // all give "".
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    /**
     * Application meta-data as text; a number such as 6102 comes back as an Integer.
     */
    public static String getId(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data values are typed, so get returns an Object that String.valueOf renders; an
            // absent bundle or key gives "".
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getGameUrl(Context context) {
        return getId(context, "WEB_GAME_URL");
    }

    public static String getCpsId(Context context) {
        return getId(context, "CPS_ID");
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The Hardware line of /proc/cpuinfo, null when there is none.
     */
    public static String getCpuName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Hardware")) {
                    // Text after the first colon, trimmed: "Hardware : ABC" gives "ABC"; with no
                    // colon indexOf is -1, so the whole trimmed line is kept.
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
