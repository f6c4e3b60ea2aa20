/*
 * Puts the AdProxy class as a key and AdProxyDefault as its class value into the public raw map
 * during static initialization.
 */
package com.tencent.qqmini.sdk.core.generated;

import java.util.HashMap;
import java.util.Map;

public final class AdProxyServiceScope {
    public static final Map PROXY_SERVICES = new HashMap<>();

    static {
        PROXY_SERVICES.put(com.tencent.qqmini.sdk.launcher.core.proxy.AdProxy.class, com.tencent.qqmini.ad.proxyimpl.AdProxyDefault.class);
    }
}
