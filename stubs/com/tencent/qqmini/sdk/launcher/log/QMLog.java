package com.tencent.qqmini.sdk.launcher.log;

import android.util.Log;

/** Stand-in for the host SDK's logger: it writes to android.util.Log. */
public class QMLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
