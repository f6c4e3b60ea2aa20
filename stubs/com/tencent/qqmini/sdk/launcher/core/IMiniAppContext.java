package com.tencent.qqmini.sdk.launcher.core;

/** Stand-in for the host SDK's running mini-app; the ad module only passes it on. */
public interface IMiniAppContext {
}
