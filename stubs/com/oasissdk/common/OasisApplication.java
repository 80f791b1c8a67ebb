/*
 * Stand-in for the base-application class of the Oasis SDK, which can't be had here: a plain
 * Application that MyApplication extends.
 */
package com.oasissdk.common;

import android.app.Application;

public class OasisApplication extends Application {
}
