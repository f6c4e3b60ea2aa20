package com.tencent.qqmini.sdk.launcher.core.proxy;

/** Stand-in for the host SDK's view of the host app and its user; the host app hands in its own. */
public interface MiniAppProxy {
    String getAppName();

    String getAmsAppId();

    /** 1 for WeiXin, 2 or 3 for QQ, anything else unknown. */
    int getLoginType();

    String getOpenSdkAppId();

    String getPayOpenId();

    String getAccount();
}
