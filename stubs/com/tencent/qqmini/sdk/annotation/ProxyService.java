package com.tencent.qqmini.sdk.annotation;

/**
 * Stand-in for the host SDK's marker of a proxy implementation. The host's generated
 * AdProxyServiceScope lists the marked classes.
 */
public @interface ProxyService {
    Class<?> proxy();
}
