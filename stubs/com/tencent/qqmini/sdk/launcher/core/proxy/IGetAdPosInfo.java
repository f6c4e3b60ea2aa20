package com.tencent.qqmini.sdk.launcher.core.proxy;

/** Stand-in for the host SDK's source of a banner's position; the ad module only passes it on. */
public interface IGetAdPosInfo {
}
