package com.qq.e.comm.constants;

/** Stand-in for the ad SDK's login type of the user an ad is requested for. */
public enum LoginType {
    Unknow, WeiXin, QQ
}
