/*
 * Connects the host's AdProxy calls to the ad SDK classes TangramAdManager, GlobalSetting,
 * UnifiedBannerView and TangramRewardAD. The constructor writes device info into GlobalSetting in
 * every process. Outside the main process it also builds an ICustomAdDataGenerator, fills the ad
 * type mapping and listens for mute broadcasts. The generator turns each SDK ad request into a
 * ChannelProxy.getGdtAd call, and it uses the posId and appid maps that createRewardVideoAdView
 * and createBannerAdView fill before they return a view, so a view must be created before the SDK
 * loads through the generator. requestAdInfo skips the generator: it maps the host ad type to an
 * SDK type and sends the SDK-built request through ChannelProxy itself.
 */
package com.tencent.qqmini.ad.proxyimpl;

import NS_MINI_AD.MiniAppAd;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.constants.LoginType;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.managers.status.DeviceInfoSetting;
import com.qq.e.comm.pi.ICustomAdDataGenerator;
import com.qq.e.comm.util.AdError;
import com.qq.e.tg.banner2.UnifiedBannerADListener;
import com.qq.e.tg.banner2.UnifiedBannerView;
import com.qq.e.tg.rewardAD.RewardResult;
import com.qq.e.tg.rewardAD.TangramRewardAD;
import com.qq.e.tg.rewardAD.TangramRewardADData;
import com.qq.e.tg.rewardAD.TangramRewardADListener;
import com.qq.e.tg.tangram.TangramAdManager;
import com.tencent.qqmini.sdk.annotation.ProxyService;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.core.utils.DeviceUtil;
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.proxy.AdProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.core.proxy.ChannelProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.IGetAdPosInfo;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.PrivacyProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.utils.ProcessUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ProxyService annotation declares this class as the AdProxy provider; the maps, flags and
 * cached names below are shared by every view one instance creates.
 */
@ProxyService(proxy = AdProxy.class)
public class AdProxyDefault extends AdProxy {
    private static final String TAG = "AdProxyDefault";

    /**
     * Keyed by posId and filled by both create methods; the generator reads it to turn the "posid"
     * request parameter back into the mini app id. A later create with the same posId overwrites
     * the entry.
     */
    private final HashMap<String, String> mPosId2AppId = new HashMap<>();
    /**
     * Filled only when ext carries KEY_AD_TYPE; a posId without an entry makes the generator send
     * -1 as the ad type.
     */
    private final HashMap<String, Integer> mPosId2AdType = new HashMap<>();
    /**
     * Keyed by appid, not posId, so all positions of one app share the most recently stored refer;
     * the generator prefixes it with the host app name, e.g. app name "Demo" and refer "2001" give
     * "Demo_2001".
     */
    private final HashMap<String, String> mAppId2Refer = new HashMap<>();
    private final HashMap<String, String> mAppId2Via = new HashMap<>();
    /**
     * Once non-empty, initCustomAdActivity returns early, so the custom activity class is chosen
     * once per instance.
     */
    private String mCurrentAdBannerActivityName = "";
    /**
     * getCurrentProcessName returns this when it is non-empty and otherwise asks ProcessUtil each
     * time.
     */
    private String mCurrentProcessName = "";

    /**
     * Stays null in the main process because the constructor returns before building it;
     * initDataGenerator then hands null to GlobalSetting.
     */
    private ICustomAdDataGenerator mCustomAdDataGenerator;
    /**
     * Host ad type to SDK ad type. It is empty in the main process, so requestAdInfo reports every
     * type there as unsupported.
     */
    private HashMap<Integer, Integer> mAdTypeMapping = new HashMap<>();
    /**
     * When non-empty, this replaces the mini app id given to the banner and reward view
     * constructors. The position maps still use the mini app id.
     */
    private String mAmsAppId = "";

    /**
     * The values in mAdTypeMapping are taken from these SDK ad type codes, and getAdRequestCgi and
     * getAdRequestParams receive them.
     */
    private static final int GDT_ADTYPE_BANNER = 1;
    private static final int GDT_ADTYPE_INTERSTITIAL = 2;
    private static final int GDT_ADTYPE_REWARDVIDEOAD = 11;
    private static final int GDT_ADTYPE_UNIFIED_BANNER = 13;

    /**
     * Device info keys that initDeviceInfo sets to empty strings.
     */
    private static final int MEID = 0x6B;
    private static final int MEID0 = 0x6C;
    private static final int MEID1 = 0x6D;

    /**
     * Written in onReceive and read when reward views are built and by the mute listener; volatile
     * makes the latest write visible to those readers.
     */
    private volatile boolean mIsMuteFromBroadcast = false;
    /**
     * Set only in onReceive and never cleared, so after the first broadcast the broadcast value
     * overrides the KEY_IS_MUTE extra for every later reward view.
     */
    private boolean mHasReceivedBroadcastMute = false;
    private static interface MuteStateListener {
        void onMuteStateChange();
    }
    /**
     * One slot only: each RewardVideoView constructor replaces it, so only the most recently
     * created reward view follows mute broadcasts.
     */
    private MuteStateListener mMuteStateListener;
    /**
     * Lets createRewardVideoAdView register the receiver again after destroy unregistered it; it
     * stays false if registration was skipped for a null context.
     */
    private boolean mIsReceiverRegistered = false;

    /**
     * Handles only the mute action; other intents and a null intent are ignored.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("action.qq.miniapp.audio.mute".equals(action)) {
                // A broadcast without the "isMute" extra counts as unmuted.
                mIsMuteFromBroadcast = intent.getBooleanExtra("isMute", false);
                mHasReceivedBroadcastMute = true;
                if (mMuteStateListener != null) {
                    mMuteStateListener.onMuteStateChange();
                }
                QMLog.i(TAG, "BroadcastReceiver onReceive mIsMuteFromBroadcast:"
                        + mIsMuteFromBroadcast);
            }
        }
    };

    /**
     * With a null context nothing is registered and the flag stays false, so the next reward view
     * creation tries again.
     */
    public void registerBroadcastListener() {
        Context context = AppLoaderFactory.g().getContext();
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action.qq.miniapp.audio.mute");
            context.registerReceiver(mBroadcastReceiver, intentFilter);
            mIsReceiverRegistered = true;
            QMLog.i(TAG, "registerBroadcastListener");
        }
    }

    /**
     * Android's unregisterReceiver throws when the receiver is not registered; the exception is
     * caught and logged, and the flag keeps its value in that case.
     */
    public void unRegisterBroadcastListener() {
        Context context = AppLoaderFactory.g().getContext();
        if (context != null) {
            try {
                context.unregisterReceiver(mBroadcastReceiver);
                mIsReceiverRegistered = false;
                QMLog.i(TAG, "unRegisterBroadcastListener");
            } catch (Throwable e) {
                QMLog.e(TAG, "unRegisterBroadcastListener error:" + e);
            }
        }
    }

    /**
     * Order matters: device info is set in every process, and the main process returns before the
     * generator, the ad type mapping, the AMS app id and the receiver are set up.
     */
    public AdProxyDefault() {
        initDeviceInfo();
        if (ProcessUtil.isMainProcess(AppLoaderFactory.g().getContext())) {
            return;
        }
        mCustomAdDataGenerator = new ICustomAdDataGenerator() {
            @Override
            public boolean loadAD(String baseUrl, Map<String, String> paramsMap, final ICustomAdDataGenerator.LoadADCallback callback) {

                // A null or empty parameter map sends nothing and never calls the callback, yet
                // loadAD still returns true.
                if (paramsMap != null && paramsMap.size() > 0) {
                    String posId = paramsMap.get("posid");
                    String appid = mPosId2AppId.get(posId);
                    // -1 marks a posId that no create call has recorded with an ad type.
                    int adType = mPosId2AdType.containsKey(posId) ? mPosId2AdType.get(posId) : -1;
                    String refer = ProxyManager.get(MiniAppProxy.class).getAppName()
                            + "_" + mAppId2Refer.get(appid);
                    String via = mAppId2Via.get(appid);
                    QMLog.i(TAG, "posId = " + posId + ", appid = " + appid + ", adType = " + adType);

                    ChannelProxy proxy = ProxyManager.get(ChannelProxy.class);
                    if (proxy != null) {
                        HashMap<String, String> param = new HashMap<String, String>();
                        param.putAll(paramsMap);
                        // The SDK's own URL and a copy of its parameters go through ChannelProxy;
                        // without a ChannelProxy nothing is sent and the callback is not invoked.
                        proxy.getGdtAd(
                                appid,
                                adType,
                                refer,
                                via,
                                baseUrl,
                                param,
                                new AsyncResult() {
                                    @Override
                                    public void onReceiveResult(boolean isSuccess, JSONObject result) {
                                        if (isSuccess) {
                                            try {
                                                // The "response" entry holds a StGetAdForSdkRsp, and
                                                // its strAdRspJson string is given to the SDK as the
                                                // loaded ad data.
                                                MiniAppAd.StGetAdForSdkRsp rsp = (MiniAppAd.StGetAdForSdkRsp)result.get("response");
                                                if (callback != null) callback.onADLoadSucc(rsp.strAdRspJson.get());
                                                QMLog.i(TAG, "rsp:  " + rsp.strAdRspJson.get());
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            if (result != null) {
                                                try {
                                                    // On failure the callback gets resultCode, or -1
                                                    // when it is absent; a null result leaves the
                                                    // callback uncalled.
                                                    int errCode = result.has("resultCode") ? result.getInt("resultCode") : -1;
                                                    String errMsg = result.has("errMsg") ? result.getString("errMsg") : "";
                                                    if (callback != null) callback.onADLoadErr(errCode);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        }
                                    }
                                }
                        );
                    }
                }
                // Returns true whether or not a request was actually sent.
                return true;
            }
        };
        initAdTypeMapping();
        registerBroadcastListener();
    }

    /**
     * Reads identifiers from PrivacyProxy and stores them by numeric key. A null IMEI becomes "",
     * and the same IMEI value goes under three keys.
     */
    private void initDeviceInfo() {
        PrivacyProxy proxy = ProxyManager.get(PrivacyProxy.class);
        DeviceInfoSetting deviceInfoSetting = new DeviceInfoSetting();
        String imei = proxy.getIMEI();
        if (imei == null) {
            imei = "";
        }
        deviceInfoSetting.setDeviceInfoValue(115, proxy.getAndroidId());
        deviceInfoSetting.setDeviceInfoValue(101, imei);
        deviceInfoSetting.setDeviceInfoValue(102, imei);
        deviceInfoSetting.setDeviceInfoValue(103, imei);
        deviceInfoSetting.setDeviceInfoValue(104, "");
        deviceInfoSetting.setDeviceInfoValue(MEID, "");
        deviceInfoSetting.setDeviceInfoValue(MEID0, "");
        deviceInfoSetting.setDeviceInfoValue(MEID1, "");
        deviceInfoSetting.setDeviceInfoValue(110, "");
        deviceInfoSetting.setDeviceInfoValue(111, "");
        deviceInfoSetting.setDeviceInfoValue(112, "");
        deviceInfoSetting.setDeviceInfoValue(117, proxy.getPhoneModel());

        // location is two values joined by '*'
        String location = DeviceUtil.getLocation();
        // For example "12*34" yields "12" and "34" for keys 309 and 310. A string with fewer than
        // two parts sets neither key, and any parts after the second are ignored.
        if (!TextUtils.isEmpty(location)) {
            String[] locationParts = location.split("\\*");
            if (locationParts.length >= 2) {
                deviceInfoSetting.setDeviceInfoValue(309, locationParts[0]);
                deviceInfoSetting.setDeviceInfoValue(310, locationParts[1]);
            }
        }

        // The setting is global, so every later SDK call in this process uses these values.
        GlobalSetting.setDeviceInfoSetting(deviceInfoSetting);

    }

    /**
     * Only host types 0 and 2 map to GDT_ADTYPE_UNIFIED_BANNER (13); requestAdInfo treats any
     * other type as -1, which means unsupported.
     */
    private void initAdTypeMapping() {
        mAdTypeMapping.put(0, GDT_ADTYPE_UNIFIED_BANNER);
        mAdTypeMapping.put(2, GDT_ADTYPE_UNIFIED_BANNER);

        initAmsAppId();
    }

    private void initAmsAppId() {
        MiniAppProxy proxy = ProxyManager.get(MiniAppProxy.class);
        if (proxy != null) {
            // A null or empty AMS app id leaves mAmsAppId as "", which keeps the mini app id in
            // use.
            mAmsAppId = TextUtils.isEmpty(proxy.getAmsAppId()) ? "" : proxy.getAmsAppId();
        }
        QMLog.i(TAG, "ams appid = " + mAmsAppId);
    }

    /**
     * Runs on every view creation, so a generator released by destroy is installed again; in the
     * main process it installs null.
     */
    private void initDataGenerator() {
        GlobalSetting.setiCustomAdDataGenerator(mCustomAdDataGenerator);
    }

    /**
     * Accepts {"data":{"ads_info":A,"pos_id":P}} or {"data":{"data":{"ads_info":A,"pos_id":P}}}. A
     * pos_id found in the JSON replaces the posId argument. Malformed JSON is logged, doClick is
     * skipped, and the method still returns true.
     */
    @Override
    public boolean adClick(Context context, String jsonParams, String posId) {
        if (context == null || TextUtils.isEmpty(jsonParams)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            String adsInfo = "";
            if (jsonObject.has("data")) {
                JSONObject data = jsonObject.optJSONObject("data");
                // If the outer data has either key, this branch wins and any nested "data" is not
                // read; a missing ads_info gives "".
                if (data != null && (data.has("ads_info") || data.has("pos_id"))) {
                    adsInfo = data.optString("ads_info");
                    if (data.has("pos_id"))  posId = data.optString("pos_id");
                } else if (data != null && data.has("data")) {
                    JSONObject innerData = data.optJSONObject("data");
                    if (innerData != null) {
                        if (innerData.has("ads_info")) {
                            adsInfo = innerData.optString("ads_info");
                        }
                        if (innerData.has("pos_id")) posId = innerData.optString("pos_id");
                    }
                }
            }

            // The process-specific custom activity class is set in GlobalSetting before the click
            // is handed to the SDK.
            initCustomAdActivity(context);
            // A new throwaway View built from the context is passed, since no real ad view is
            // available here.
            TangramAdManager.getInstance().getAdActionTrigger().doClick(adsInfo, posId, new View(context), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean adExposure(Context context, String adJson, String posId) {
        if (context == null || TextUtils.isEmpty(adJson)) {
            return false;
        }

        TangramAdManager.getInstance().getAdActionTrigger().onExposure(adJson, posId, new View(context), 0L);
        return true;
    }

    /**
     * Initializes TangramAdManager with the appid on every call. Then it maps adType and either
     * reports an error or starts getGdtAd. With adType 5, for example, the listener gets
     * {"retCode":-1,"errMsg":"ad not support, adType : 5"}; a null listener gets nothing.
     */
    @Override
    public void requestAdInfo(Context context, String uin, String adUnitId, String appid, int shareRate, int adType, int deviceOrientation, String gdtCookie, String queryData, String reportData, String refer, String via, int size, ICmdListener listener) {
        TangramAdManager.getInstance().init(context, appid, null);
        initCustomAdActivity(context);
        int gdtType = mAdTypeMapping.containsKey(adType) ? mAdTypeMapping.get(adType) : -1;

        // The missing-key default of -1 and any non-positive mapping both fail this check.
        if (gdtType <= 0) {
            if (listener != null) {
                JSONObject errObject = new JSONObject();
                try {
                    errObject.put("retCode", -1);
                    errObject.put("errMsg", "ad not support, adType : " + adType);
                    listener.onCmdListener(false, errObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        // The host adType goes to ChannelProxy, and the mapped gdtType drives the SDK's CGI and
        // parameter building.
        getGdtAd(adUnitId, appid, adType, refer, via, listener, gdtType);
    }

    /**
     * The SDK builds the request URL and parameters, and ChannelProxy sends them. On success the
     * listener gets {"retCode":0,"errMsg":"ok","response":<ad JSON string>,"fromSDK":"1"}. On
     * failure resultCode and errMsg are copied to retCode and errMsg, with defaults -1 and "". A
     * null result or a missing ChannelProxy produces no callback.
     */
    private void getGdtAd(String adUnitId, String appid, int adType, String refer, String via,  final ICmdListener listener, int gdtType) {
        String adRequestCgi = TangramAdManager.getInstance().getAdActionTrigger().getAdRequestCgi(gdtType);
        LoadAdParams adParams = getAdParams();
        Map<String, String> reqMap = TangramAdManager.getInstance().getAdActionTrigger().getAdRequestParams(1, gdtType, adUnitId, adParams);

        ChannelProxy proxy = ProxyManager.get(ChannelProxy.class);
        if (proxy != null) {
            HashMap<String, String> param = new HashMap<String, String>();
            param.putAll(reqMap);
            proxy.getGdtAd(
                    appid,
                    adType,
                    refer,
                    via,
                    adRequestCgi,
                    param,
                    new AsyncResult() {
                        @Override
                        public void onReceiveResult(boolean isSuccess, JSONObject result) {
                            if (isSuccess) {
                                try {
                                    MiniAppAd.StGetAdForSdkRsp rsp = (MiniAppAd.StGetAdForSdkRsp)result.get("response");
                                    if (listener != null) {
                                        JSONObject sucObject = new JSONObject();
                                        sucObject.put("retCode", 0);
                                        sucObject.put("errMsg", "ok");
                                        sucObject.put("response", rsp.strAdRspJson.get());
                                        sucObject.put("fromSDK","1");
                                        listener.onCmdListener(true, sucObject);
                                    }
                                    QMLog.i(TAG, "rsp:  " + rsp.strAdRspJson.get());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (result != null) {
                                    try {
                                        int errCode = result.has("resultCode") ? result.getInt("resultCode") : -1;
                                        String errMsg = result.has("errMsg") ? result.getString("errMsg") : "";
                                        JSONObject errObject = new JSONObject();
                                        errObject.put("retCode", errCode);
                                        errObject.put("errMsg", errMsg);
                                        if (listener != null) {
                                            listener.onCmdListener(false, errObject);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }
                    }
            );
        }
    }

    /**
     * Login type 1 maps to WeiXin, 2 or 3 to QQ, and anything else to Unknow; the open SDK app id,
     * pay openid and account uin are copied from MiniAppProxy.
     */
    private LoadAdParams getAdParams() {
        LoadAdParams params = new LoadAdParams();
        LoginType loginType = LoginType.Unknow;
        MiniAppProxy miniAppProxy = ProxyManager.get(MiniAppProxy.class);
        switch (miniAppProxy.getLoginType()) {
            case 1:
                loginType = LoginType.WeiXin;
                break;
            case 2:
            case 3:
                loginType = LoginType.QQ;
                break;
            default:
                break;
        }
        params.setLoginType(loginType);
        params.setLoginAppId(miniAppProxy.getOpenSdkAppId());
        params.setLoginOpenid(miniAppProxy.getPayOpenId());

        if (miniAppProxy != null) {
            params.setUin(miniAppProxy.getAccount());
        }
        return params;
    }

    /**
     * Affects the whole process, not just this activity: the SDK's custom data generator is
     * released and the mute receiver removed, while the position maps and the cached activity name
     * are kept.
     */
    @Override
    public void destroy(Activity activity) {
        GlobalSetting.releaseCustomAdDataGenerator();
        unRegisterBroadcastListener();
    }

    /**
     * Synchronized because both create methods and the ad calls reach it. A process name ending in
     * ":mini1" to ":mini5" picks the matching class, e.g. "host:mini3" gives SDKCustomADActivity3.
     * Any other name sets nothing and leaves the cache empty, so the next call tries again.
     */
    private synchronized void initCustomAdActivity(Context context) {
        if (context == null) {
            QMLog.i(TAG, "initCustomAdActivity error, activity is null");
            return;
        }

        String curProName = getCurrentProcessName(context);
        if (TextUtils.isEmpty(curProName)) {
            QMLog.i(TAG, "initCustomAdActivity error, curProName is null");
            return;
        }

        if (!TextUtils.isEmpty(mCurrentAdBannerActivityName)) return;

        String adActivity = "";
        if (curProName.endsWith(":mini1")) {
            adActivity = "com.tencent.qqmini.ad.SDKCustomADActivity1";
        } else if (curProName.endsWith(":mini2")) {
            adActivity = "com.tencent.qqmini.ad.SDKCustomADActivity2";
        } else if (curProName.endsWith(":mini3")) {
            adActivity = "com.tencent.qqmini.ad.SDKCustomADActivity3";
        } else if (curProName.endsWith(":mini4")) {
            adActivity = "com.tencent.qqmini.ad.SDKCustomADActivity4";
        } else if (curProName.endsWith(":mini5")) {
            adActivity = "com.tencent.qqmini.ad.SDKCustomADActivity5";
        }

        if (!TextUtils.isEmpty(adActivity)) {
            GlobalSetting.setCustomADActivityClassName(adActivity);
            mCurrentAdBannerActivityName = adActivity;
        }
    }

    /**
     * Uses the same suffix rule as initCustomAdActivity but without a cache, so it runs on every
     * reward view creation; the portrait and landscape class names are both set together.
     */
    private synchronized void initCustomAdRewardActivity(Context context, boolean isLandscape) {
        if (context == null) {
            QMLog.i(TAG, "initCustomAdRewardActivity error, activity is null");
            return;
        }
        String curProName = getCurrentProcessName(context);
        if (TextUtils.isEmpty(curProName)) {
            QMLog.i(TAG, "initCustomAdRewardActivity error, curProName is null");
            return;
        }

        String adPortraitActivity = "";
        String adLandscapeActivity = "";
        if (curProName.endsWith(":mini1")) {
            adPortraitActivity = "com.tencent.qqmini.ad.RewardvideoPortraitADActivity1";
            adLandscapeActivity = "com.tencent.qqmini.ad.RewardvideoLandscapeADActivity1";
        } else if (curProName.endsWith(":mini2")) {
            adPortraitActivity = "com.tencent.qqmini.ad.RewardvideoPortraitADActivity2";
            adLandscapeActivity = "com.tencent.qqmini.ad.RewardvideoLandscapeADActivity2";
        } else if (curProName.endsWith(":mini3")) {
            adPortraitActivity = "com.tencent.qqmini.ad.RewardvideoPortraitADActivity3";
            adLandscapeActivity = "com.tencent.qqmini.ad.RewardvideoLandscapeADActivity3";
        } else if (curProName.endsWith(":mini4")) {
            adPortraitActivity = "com.tencent.qqmini.ad.RewardvideoPortraitADActivity4";
            adLandscapeActivity = "com.tencent.qqmini.ad.RewardvideoLandscapeADActivity4";
        } else if (curProName.endsWith(":mini5")) {
            adPortraitActivity = "com.tencent.qqmini.ad.RewardvideoPortraitADActivity5";
            adLandscapeActivity = "com.tencent.qqmini.ad.RewardvideoLandscapeADActivity5";
        }

        setCustomRewardVideoActivity(adPortraitActivity, adLandscapeActivity);
    }

    /**
     * Empty names are skipped, so a process without a known suffix leaves whatever class names
     * GlobalSetting already holds.
     */
    private void setCustomRewardVideoActivity(String adPortraitActivity, String adLandscapeActivity) {
        if (!TextUtils.isEmpty(adPortraitActivity)) GlobalSetting.setCustomRewardvideoPortraitActivityClassName(adPortraitActivity);
        if (!TextUtils.isEmpty(adLandscapeActivity)) GlobalSetting.setCustomRewardvideoLandscapeActivityClassName(adLandscapeActivity);
    }

    /**
     * A null context gives "", which makes both activity initializers log and return without
     * setting anything.
     */
    private String getCurrentProcessName(Context context) {
        if (context == null) {
            return "";
        }
        return !TextUtils.isEmpty(mCurrentProcessName) ? mCurrentProcessName : ProcessUtil.getProcessName(context);
    }

    /**
     * The position maps are filled before the view exists so the generator can resolve the posid
     * when the SDK loads through it. An orientation of 90 means landscape, and KEY_IS_MUTE
     * supplies the initial mute state.
     */
    @Override
    public AbsRewardVideoAdView createRewardVideoAdView(Context context, String appid, String posId, IRewardVideoAdListener listener, Bundle ext, IMiniAppContext miniAppContext) {
        initDataGenerator();
        // destroy unregisters the receiver; a reward ad created after it registers it again.
        if (!mIsReceiverRegistered && mCustomAdDataGenerator != null) registerBroadcastListener();

        mPosId2AppId.put(posId, appid);
        if (ext != null) {
            if (ext.containsKey(AdProxy.KEY_AD_TYPE)) mPosId2AdType.put(posId, ext.getInt(AdProxy.KEY_AD_TYPE));
            if (ext.containsKey(AdProxy.KEY_REFER)) mAppId2Refer.put(appid, ext.getString(AdProxy.KEY_REFER));
            if (ext.containsKey(AdProxy.KEY_VIA)) mAppId2Via.put(appid, ext.getString(AdProxy.KEY_VIA));
        }
        boolean isLandscape = false;
        boolean isMute = false;
        if (ext != null && ext.containsKey(AdProxy.KEY_ORIENTATION)) isLandscape = ext.getInt(AdProxy.KEY_ORIENTATION) == 90;
        if (ext != null && ext.containsKey(AdProxy.KEY_IS_MUTE)) isMute = ext.getBoolean(AdProxy.KEY_IS_MUTE);
        initCustomAdRewardActivity(context, isLandscape);
        initCustomAdActivity(context);

        // The substitution happens after the maps are filled, so the maps stay keyed by the mini
        // app id and only the SDK view gets the AMS app id.
        appid = TextUtils.isEmpty(mAmsAppId)? appid: mAmsAppId;

        return new RewardVideoView(context, appid, posId, listener, isMute);
    }

    /**
     * Fills the maps and applies the AMS app id the same way as the reward path, but does not
     * re-register the mute receiver or set reward activities.
     */
    @Override
    public AbsBannerAdView createBannerAdView(Activity activity, String appid, String posId, int width, int height, IBannerAdListener listener, Bundle ext, IMiniAppContext context, IGetAdPosInfo infoGetter) {
        initDataGenerator();

        mPosId2AppId.put(posId, appid);
        if (ext != null) {
            if (ext.containsKey(AdProxy.KEY_AD_TYPE)) mPosId2AdType.put(posId, ext.getInt(AdProxy.KEY_AD_TYPE));
            if (ext.containsKey(AdProxy.KEY_REFER)) mAppId2Refer.put(appid, ext.getString(AdProxy.KEY_REFER));
            if (ext.containsKey(AdProxy.KEY_VIA)) mAppId2Via.put(appid, ext.getString(AdProxy.KEY_VIA));
        }

        initCustomAdActivity(activity);
        appid = TextUtils.isEmpty(mAmsAppId)? appid: mAmsAppId;

        return new BannerAdView(activity, appid, posId, listener);
    }

    /**
     * Wraps a UnifiedBannerView and forwards its SDK callbacks to the host's IBannerAdListener;
     * the view is built with this object as its listener.
     */
    private class BannerAdView extends AbsBannerAdView implements UnifiedBannerADListener {
        UnifiedBannerView mView;
        IBannerAdListener mListener;
        public BannerAdView(Activity activity, String appid, String posId, IBannerAdListener listener) {
           mView  =  new UnifiedBannerView(activity, appid, posId, this);
            mView.setRefresh(0);
           mListener = listener;
        }

        @Override
        public View getView() {
            return mView;
        }

        @Override
        public void loadAD() {
            if (mView != null) mView.loadAD();
        }

        /**
         * After destroy, mView is null, so getView returns null and loadAD does nothing.
         */
        @Override
        public void destroy(Context context) {
            if (mView != null) {
                mView.destroy();
                mView = null;
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            // Only the error code and message are passed on, not the AdError object.
            if (mListener != null) {
                mListener.onNoAD(adError.getErrorCode(), adError.getErrorMsg());
            }
        }

        /**
         * The host listener gets an empty JSON object, because no ad details are passed on here.
         */
        @Override
        public void onADReceive() {
            if (mListener != null) {
                mListener.onADReceive(new JSONObject());
            }
        }

        @Override
        public void onADExposure() {
            if (mListener != null) {
                mListener.onADExposure();
            }
        }

        @Override
        public void onADClosed() {
            if (mListener != null) {
                mListener.onADClosed();
            }
        }

        @Override
        public void onADClicked() {
            if (mListener != null) {
                mListener.onADClicked();
            }
        }

        @Override
        public void onADLeftApplication() {
            if (mListener != null) {
                mListener.onADLeftApplication();
            }
        }

        @Override
        public void onADOpenOverlay() {
            if (mListener != null) {
                mListener.onADOpenOverlay();
            }
        }

        @Override
        public void onADCloseOverlay() {
            if (mListener != null) {
                mListener.onADCloseOverlay();
            }
        }
    }

    /**
     * Wraps a TangramRewardAD, gives it the shared data generator so its loads go through
     * ChannelProxy, and forwards its callbacks to the host's IRewardVideoAdListener.
     */
    private class RewardVideoView extends AbsRewardVideoAdView implements TangramRewardADListener {

        TangramRewardAD mRewardVideoAD;
        IRewardVideoAdListener mListener;
        String mShowCompId;
        RewardVideoView(Context context, String appid, String posId, IRewardVideoAdListener listener, boolean isMute) {
            mRewardVideoAD = new TangramRewardAD(context, appid, posId, this);
            // A received broadcast wins over the ext value: ext mute true after a broadcast of
            // false still turns the volume on.
            isMute = mHasReceivedBroadcastMute ? mIsMuteFromBroadcast : isMute;
            mRewardVideoAD.setVideoVolumeOn(!isMute);
            mRewardVideoAD.setCustomAdDataGenerator(mCustomAdDataGenerator);
            LoadAdParams params = new LoadAdParams();
            MiniAppProxy miniAppProxy = ProxyManager.get(MiniAppProxy.class);
            LoginType loginType = LoginType.Unknow;
            // Same login type mapping as getAdParams, but the uin is not set on these params.
            switch (miniAppProxy.getLoginType()) {
                case 1:
                    loginType = LoginType.WeiXin;
                    break;
                case 2:
                case 3:
                    loginType = LoginType.QQ;
                    break;
                default:
                    break;
            }
            params.setLoginType(loginType);
            params.setLoginAppId(miniAppProxy.getOpenSdkAppId());
            params.setLoginOpenid(miniAppProxy.getPayOpenId());
            mRewardVideoAD.setLoadAdParams(params);
            this.mListener = listener;
            // Replaces any earlier reward view's listener, so later broadcasts change only this
            // view's volume.
            mMuteStateListener = new MuteStateListener() {
                @Override
                public void onMuteStateChange() {
                    if (mRewardVideoAD != null) {
                        mRewardVideoAD.setVideoVolumeOn(!mIsMuteFromBroadcast);
                        QMLog.i(TAG, "onMuteStateChange isMute:" + mIsMuteFromBroadcast);
                    }
                }
            };
        }

        @Override
        public void loadAD(Context context) {
            mRewardVideoAD.loadAD();
        }

        @Override
        public void showAD(Context context, String compId) {
            // Kept so that onADClose can report the component that showed the ad; it is null if
            // showAD was never called.
            mShowCompId = compId;
            mRewardVideoAD.showAD();
        }

        @Override
        public void onADLoad() {
            // onADLoad passes no ad details on to the host listener.
            if (mListener != null) mListener.onADLoad(null);
        }

        @Override
        public void onADPlay(TangramRewardADData tangramRewardADData) {

        }

        @Override
        public void onADCached() {
            if (mListener != null) mListener.onVideoCached();
        }

        @Override
        public void onADShow() {
            if (mListener != null) mListener.onADShow();
        }

        @Override
        public void onADExpose() {
            if (mListener != null) mListener.onADExpose();
        }

        /**
         * Both onReward overloads call the same host onReward; the RewardResult of the other
         * overload is not passed on.
         */
        @Override
        public void onReward() {
            if (mListener != null) mListener.onReward();
        }

        @Override
        public void onADClick() {
            if (mListener != null) mListener.onADClick();
        }

        @Override
        public void onADComplete() {
            if (mListener != null) mListener.onVideoComplete();
        }

        @Override
        public void onADClose() {
            // Reports the compId from the latest showAD call.
            if (mListener != null) mListener.onADClose(mShowCompId);
        }

        @Override
        public void onError(AdError adError) {
            if (mListener != null) mListener.onError(adError.getErrorCode(), adError.getErrorMsg());
        }

        @Override
        public void onReward(RewardResult rewardResult) {
            if (mListener != null) mListener.onReward();
        }
    }
}
