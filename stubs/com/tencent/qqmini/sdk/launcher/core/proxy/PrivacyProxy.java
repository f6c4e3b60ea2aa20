package com.tencent.qqmini.sdk.launcher.core.proxy;

/** Stand-in for the host SDK's source of device identifiers; the host app hands in its own. */
public interface PrivacyProxy {
    String getIMEI();

    String getAndroidId();

    String getPhoneModel();
}
