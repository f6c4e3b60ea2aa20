package com.qq.e.comm.pi;

import java.util.Map;

/** Stand-in for the ad SDK's hook that fetches ad data in place of the SDK's own request. */
public interface ICustomAdDataGenerator {
    boolean loadAD(String baseUrl, Map<String, String> paramsMap, LoadADCallback callback);

    interface LoadADCallback {
        void onADLoadSucc(String adJson);

        void onADLoadErr(int errorCode);
    }
}
