package com.tencent.qqmini.sdk.core.proxy;

import com.tencent.qqmini.sdk.core.generated.AdProxyServiceScope;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host SDK's proxy registry. get returns what the host registered for a proxy
 * type, else creates once the class that AdProxyServiceScope names for it.
 */
public class ProxyManager {
    private static final Map<Class<?>, Object> sProxies = new HashMap<>();

    /** The host hands in its own proxy; null drops the one registered or created before. */
    public static synchronized void register(Class<?> proxyClass, Object proxy) {
        sProxies.put(proxyClass, proxy);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> proxyClass) {
        Object proxy = sProxies.get(proxyClass);
        Class<?> impl = (Class<?>) AdProxyServiceScope.PROXY_SERVICES.get(proxyClass);
        if (proxy == null && impl != null) {
            try {
                proxy = impl.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + impl, e);
            }
            sProxies.put(proxyClass, proxy);
        }
        return (T) proxy;
    }
}
