package com.ralvenor.huanling.application;

import android.content.Context;

/**
 * Provides a static initialization hook whose body is empty, so calling it does nothing.
 */
public class UpSdkData {

    public static void BuglyInit(Context context) {
    }
}
