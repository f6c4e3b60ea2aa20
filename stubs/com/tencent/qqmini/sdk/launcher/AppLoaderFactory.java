package com.tencent.qqmini.sdk.launcher;

import android.content.Context;

/** Stand-in for the host SDK's loader: it holds the application context the host set. */
public class AppLoaderFactory {
    private static final AppLoaderFactory sInstance = new AppLoaderFactory();
    private Context mContext;

    public static AppLoaderFactory g() {
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }
}
