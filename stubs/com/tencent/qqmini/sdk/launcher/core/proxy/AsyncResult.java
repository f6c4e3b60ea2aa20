package com.tencent.qqmini.sdk.launcher.core.proxy;

import org.json.JSONObject;

/** Stand-in for the host SDK's reply to an asynchronous call. */
public interface AsyncResult {
    void onReceiveResult(boolean isSuccess, JSONObject result);
}
