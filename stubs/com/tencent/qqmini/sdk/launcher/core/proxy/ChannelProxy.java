package com.tencent.qqmini.sdk.launcher.core.proxy;

import java.util.HashMap;

/**
 * Stand-in for the host SDK's channel to the host's ad backend; the host app hands in its own.
 * On success the result holds a MiniAppAd.StGetAdForSdkRsp under "response"; on failure it may
 * hold "resultCode" and "errMsg".
 */
public interface ChannelProxy {
    void getGdtAd(String appid, int adType, String refer, String via, String url,
                  HashMap<String, String> params, AsyncResult result);
}
