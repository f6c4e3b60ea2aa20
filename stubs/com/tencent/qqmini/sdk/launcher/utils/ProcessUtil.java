package com.tencent.qqmini.sdk.launcher.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/** Stand-in for the host SDK's process helpers. The main process is named as the package. */
public class ProcessUtil {
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) return info.processName;
        }
        return "";
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }
}
