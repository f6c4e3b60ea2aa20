package com.qq.e.tg.tangram;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.DeviceInfoSetting;
import com.qq.e.comm.pi.ICustomAdDataGenerator;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's manager. It talks to no ad server: its action trigger builds the ad
 * request from what it is given, and opens the ad SDK's screens by the class names set in
 * GlobalSetting.
 */
public class TangramAdManager {
    private static final TangramAdManager sInstance = new TangramAdManager();
    private final AdActionTrigger mAdActionTrigger = new AdActionTrigger();
    private String mAppId;

    public static TangramAdManager getInstance() {
        return sInstance;
    }

    /** Keeps the app id that later requests carry; the callback, if any, runs once it is kept. */
    public void init(Context context, String appId, Runnable callback) {
        mAppId = appId;
        if (callback != null) callback.run();
    }

    public AdActionTrigger getAdActionTrigger() {
        return mAdActionTrigger;
    }

    public class AdActionTrigger {
        public String getAdRequestCgi(int adType) {
            return "https://localhost/gdt/ad?adtype=" + adType;
        }

        public Map<String, String> getAdRequestParams(int count, int adType, String posId, LoadAdParams params) {
            Map<String, String> map = new HashMap<>();
            map.put("posid", posId);
            map.put("adtype", String.valueOf(adType));
            map.put("count", String.valueOf(count));
            if (mAppId != null) map.put("appid", mAppId);
            if (params != null) {
                map.put("login_type", params.getLoginType().name());
                map.put("login_appid", params.getLoginAppId());
                map.put("login_openid", params.getLoginOpenid());
                if (params.getUin() != null) map.put("uin", params.getUin());
            }
            DeviceInfoSetting device = GlobalSetting.getDeviceInfoSetting();
            if (device != null) {
                for (Map.Entry<Integer, String> entry : device.getDeviceInfoValues().entrySet()) {
                    map.put("device_" + entry.getKey(), entry.getValue());
                }
            }
            return map;
        }

        /**
         * Sends the request of an ad view through the custom data generator set on it, else the
         * global one. Returns false, sending nothing, when there is neither.
         */
        public boolean loadAD(ICustomAdDataGenerator generator, int adType, String appId, String posId,
                              LoadAdParams params, ICustomAdDataGenerator.LoadADCallback callback) {
            if (generator == null) generator = GlobalSetting.getCustomAdDataGenerator();
            if (generator == null) return false;
            Map<String, String> map = getAdRequestParams(1, adType, posId, params);
            map.put("appid", appId);
            return generator.loadAD(getAdRequestCgi(adType), map, callback);
        }

        /** Opens the custom ADActivity with the ad info and posId. */
        public void doClick(String adsInfo, String posId, View view, Bundle extras) {
            Context context = view.getContext();
            Intent intent = new Intent().setClassName(context, GlobalSetting.getCustomADActivityClassName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("ads_info", adsInfo)
                    .putExtra("pos_id", posId);
            if (extras != null) intent.putExtras(extras);
            context.startActivity(intent);
        }

        public void onExposure(String adJson, String posId, View view, long time) {
            Log.i("TangramAdManager", "exposure posId = " + posId + ", ad = " + adJson + ", time = " + time);
        }
    }
}
