/*
 * Tests AdProxyDefault through ProxyManager, with the test object itself registered as the host's
 * MiniAppProxy, PrivacyProxy and ChannelProxy, so every host answer comes from its mutable fields.
 * getGdtAd copies each channel call into requests and replies at once from channelOk and
 * channelResult. Listeners built by record() append each callback to calls, and requestAdInfo
 * callbacks append to cmdResults. setUp registers null for AdProxy and clears the activity names;
 * the tests expect the next get to build a new instance, so fields and the process are set before
 * it. Started activities are read from Robolectric's queue one at a time.
 */
package com.tencent.qqmini.ad.proxyimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;
import com.tencent.qqmini.sdk.launcher.core.proxy.AdProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.core.proxy.ChannelProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.core.proxy.PrivacyProxy;

import NS_MINI_AD.MiniAppAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The jobs of the ad module, each run from the host's side: the test is the host app, handing in
 * its MiniAppProxy, PrivacyProxy and a ChannelProxy that records what it was sent and answers as
 * the test says. The AdProxy comes from ProxyManager, as the host gets it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdProxyDefaultTest implements MiniAppProxy, PrivacyProxy, ChannelProxy {
    private static final String APP_ID = "app_1";
    /**
     * The ad reply the channel returns by default; requestAdInfo is expected to hand it back
     * unchanged as "response".
     */
    private static final String AD_JSON = "{\"aid\":7}";
    private static final String PKG = "com.tencent.qqmini.ad.";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One entry per getGdtAd call, in order; if it stays empty, the module never reached the
     * channel.
     */
    private final List<Request> requests = new ArrayList<>();
    /**
     * Each entry is the method name plus Arrays.toString of the arguments, for example
     * "onADClose[comp_1]".
     */
    private final List<String> calls = new ArrayList<>();
    private final List<JSONObject> cmdResults = new ArrayList<>();
    private int loginType = 2;
    private String amsAppId = "";
    private String imei = "imei_1";
    /**
     * The reply getGdtAd gives. setUp sets a success holding AD_JSON, and the failure tests change
     * both fields before a call.
     */
    private boolean channelOk = true;
    private JSONObject channelResult;

    private static class Request {
        String appid;
        int adType;
        String refer;
        String via;
        String url;
        Map<String, String> params;
    }

    @Before
    public void setUp() throws Exception {
        AppLoaderFactory.g().setContext(app);
        // Set before any get, because the tests expect the activity names to be chosen from the
        // ":miniN" suffix.
        setProcess(":mini1");
        ProxyManager.register(MiniAppProxy.class, this);
        ProxyManager.register(PrivacyProxy.class, this);
        ProxyManager.register(ChannelProxy.class, this);
        // Registering null is what the tests rely on to get a freshly created AdProxy from the
        // next get.
        ProxyManager.register(AdProxy.class, null);
        // GlobalSetting keeps these names in static fields, so they are cleared to stop one test's
        // names reaching the next.
        GlobalSetting.setCustomADActivityClassName(null);
        GlobalSetting.setCustomRewardvideoPortraitActivityClassName(null);
        GlobalSetting.setCustomRewardvideoLandscapeActivityClassName(null);
        MiniAppAd.StGetAdForSdkRsp rsp = new MiniAppAd.StGetAdForSdkRsp();
        rsp.strAdRspJson.set(AD_JSON);
        channelResult = new JSONObject().put("response", rsp);
    }

    // 1. Register and create.
    @Test
    public void createdThroughProxyManagerInstallsDeviceInfo() {
        // Set before the first get, because the location is expected in the device info written
        // when the AdProxy is created.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(22.5);
        location.setLongitude(113.25);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        assertTrue(ProxyManager.get(AdProxy.class) instanceof AdProxyDefault);
        Map<Integer, String> info = GlobalSetting.getDeviceInfoSetting().getDeviceInfoValues();
        // The same IMEI is expected under 101, 102 and 103, with the Android ID under 115, the
        // model under 117, and latitude and longitude under 309 and 310.
        assertEquals(Arrays.asList("android_1", "imei_1", "imei_1", "imei_1", "model_1", "22.5", "113.25"),
                Arrays.asList(info.get(115), info.get(101), info.get(102), info.get(103), info.get(117), info.get(309), info.get(310)));
        // Creating the AdProxy is expected to register one receiver, the one the mute broadcast
        // reaches.
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());
    }

    // 2. requestAdInfo.
    @Test
    public void requestAdInfoSendsTheAdSdkRequestThroughTheChannel() throws Exception {
        requestAdInfo(ProxyManager.get(AdProxy.class), 0);

        Request request = requests.get(0);
        // For requestAdInfo the refer goes through as given, and the IMEI also travels in the
        // params as device_101.
        assertEquals(Arrays.asList(APP_ID, "0", "refer_1", "via_1", "pos_1", "imei_1"), Arrays.asList(request.appid,
                String.valueOf(request.adType), request.refer, request.via, request.params.get("posid"), request.params.get("device_101")));
        // adType 0 is expected to end the url with adtype=13.
        assertTrue(request.url.endsWith("adtype=13"));
        JSONObject result = cmdResults.get(0);
        assertEquals(0, result.getInt("retCode"));
        assertEquals("ok", result.getString("errMsg"));
        assertEquals(AD_JSON, result.getString("response"));
        assertEquals("1", result.getString("fromSDK"));
    }

    // 3. Reward video ad.
    @Test
    public void rewardVideoAdLoadsThroughTheChannelAndShowsItsActivity() {
        AdProxy.AbsRewardVideoAdView view = createReward(ProxyManager.get(AdProxy.class), APP_ID, "pos_r", false);
        view.loadAD(app);
        Request request = requests.get(0);
        // A reward load is expected to send adType 1 and to prefix the refer with the app name:
        // "refer_1" becomes "Demo_refer_1", because getAppName returns "Demo".
        assertEquals(Arrays.asList(APP_ID, "1", "Demo_refer_1", "via_1", "pos_r"), Arrays.asList(request.appid,
                String.valueOf(request.adType), request.refer, request.via, request.params.get("posid")));

        view.showAD(app, "comp_1");
        // Portrait because createReward puts orientation 0, and number 1 because the process is
        // ":mini1".
        assertEquals(PKG + "RewardvideoPortraitADActivity1", startedActivity().getComponent().getClassName());
        // onADLoad[null] means the listener got one null argument; the whole sequence is expected
        // from a single showAD.
        assertEquals(Arrays.asList("onADLoad[null]", "onVideoCached", "onADShow", "onADExpose", "onReward",
                "onVideoComplete", "onADClose[comp_1]"), calls);
    }

    // 4. Banner ad.
    @Test
    public void bannerAdLoadsAndOpensTheCustomActivityOnClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdProxy.AbsBannerAdView banner = createBanner(ProxyManager.get(AdProxy.class), activity);
        banner.loadAD();
        assertEquals("pos_b", requests.get(0).params.get("posid"));

        banner.getView().performClick();
        assertEquals(Arrays.asList("onADReceive[{}]", "onADClicked"), calls);
        assertEquals(PKG + "SDKCustomADActivity1", startedActivity().getComponent().getClassName());
        banner.destroy(activity);
        // destroy is expected to drop the banner's view.
        assertNull(banner.getView());
    }

    // 5. adClick.
    @Test
    public void adClickOpensTheCustomActivityWithTheAdInfo() {
        assertTrue(ProxyManager.get(AdProxy.class).adClick(app, "{\"data\":{\"ads_info\":\"ad_a\",\"pos_id\":\"pos_a\"}}", "pos_arg"));
        assertClick("ad_a", "pos_a");
    }

    // 6. adExposure.
    @Test
    public void adExposureReachesTheAdSdk() {
        AdProxy proxy = ProxyManager.get(AdProxy.class);
        assertTrue(proxy.adExposure(app, AD_JSON, "pos_e"));
        // The exposure is checked through the log: the first entry under tag TangramAdManager must
        // name both the posid and the ad JSON.
        String logged = ShadowLog.getLogsForTag("TangramAdManager").get(0).msg;
        assertTrue(logged, logged.contains("pos_e") && logged.contains(AD_JSON));
        assertFalse(proxy.adExposure(app, "", "pos_e"));
    }

    // 7. Mute broadcast.
    @Test
    public void muteBroadcastSetsTheRewardAdVolume() {
        AdProxy.AbsRewardVideoAdView view = createReward(ProxyManager.get(AdProxy.class), APP_ID, "pos_r", false);
        broadcastMute(true);
        // volumeOn reads false when the extra is missing, so a muted ad and an ad without the
        // extra look the same here.
        assertFalse(volumeOn(view));
    }

    // 8. destroy.
    @Test
    public void destroyReleasesTheGeneratorAndTheReceiver() {
        AdProxy proxy = ProxyManager.get(AdProxy.class);
        AdProxy.AbsBannerAdView banner = createBanner(proxy, Robolectric.buildActivity(Activity.class).setup().get());
        proxy.destroy(null);
        banner.loadAD();
        assertTrue(requests.isEmpty());
        // After destroy the load is expected to fail at once with 5001 and make no channel
        // request.
        assertEquals("onNoAD[5001, no custom ad data generator]", calls.get(0));
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
        proxy.destroy(null);
    }

    // 9. The activities.
    @Test
    public void theFifteenActivitiesAreDeclaredAndOpen() throws Exception {
        String[] kinds = {"SDKCustomADActivity", "RewardvideoLandscapeADActivity", "RewardvideoPortraitADActivity"};
        int[] orientations = {ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT};
        for (int k = 0; k < kinds.length; k++) {
            for (int n = 1; n <= 5; n++) {
                Class<? extends Activity> type = Class.forName(PKG + kinds[k] + n).asSubclass(Activity.class);
                // getActivityInfo throws NameNotFoundException for a class not declared in the
                // manifest, which is how the declaration is checked.
                app.getPackageManager().getActivityInfo(new ComponentName(app, type), 0);
                Activity activity = Robolectric.buildActivity(type).setup().get();
                assertEquals(type, activity.getClass());
                // Custom activities are expected to leave the orientation unspecified, while
                // reward ones request landscape or portrait.
                assertEquals(kinds[k] + n, orientations[k], activity.getRequestedOrientation());
            }
        }
    }

    @Test
    public void adClickPayloadShapes() {
        AdProxy proxy = ProxyManager.get(AdProxy.class);
        // assertClick after each shape also removes that started activity from the queue.
        proxy.adClick(app, "{\"data\":{\"data\":{\"ads_info\":\"ad_b\",\"pos_id\":\"pos_b\"}}}", "pos_arg");
        assertClick("ad_b", "pos_b");
        proxy.adClick(app, "{\"data\":{\"pos_id\":\"pos_c\"}}", "pos_arg");
        assertClick("", "pos_c");
        // With no data object, pos_id falls back to the posId argument "pos_arg", and the call
        // still returns true.
        assertTrue(proxy.adClick(app, "{\"other\":1}", "pos_arg"));
        assertClick("", "pos_arg");
        assertFalse(proxy.adClick(null, "{\"data\":{}}", "pos_arg"));
        assertFalse(proxy.adClick(app, "", "pos_arg"));
        // Null means neither false call above started an activity, since assertClick already took
        // every earlier one.
        assertNull(startedActivity());
    }

    @Test
    public void requestAdInfoMapsAdTypesAndPassesChannelFailuresOn() throws Exception {
        AdProxy proxy = ProxyManager.get(AdProxy.class);
        requestAdInfo(proxy, 2);
        assertTrue(requests.get(0).url.endsWith("adtype=13"));
        requestAdInfo(proxy, 1);
        // adType 1 is refused before the channel, so requests stays at one while cmdResults gets
        // the refusal.
        assertEquals(1, requests.size());
        assertEquals("{\"retCode\":-1,\"errMsg\":\"ad not support, adType : 1\"}", cmdResults.get(1).toString());

        channelOk = false;
        channelResult = new JSONObject().put("resultCode", 1004).put("errMsg", "no ad");
        requestAdInfo(proxy, 0);
        channelResult = new JSONObject();
        requestAdInfo(proxy, 0);
        channelResult = null;
        requestAdInfo(proxy, 0);
        // Index 2 is the 1004 failure passed on as retCode; index 3 shows an empty failure reply
        // becoming retCode -1 with an empty errMsg.
        assertEquals(Arrays.asList("{\"retCode\":1004,\"errMsg\":\"no ad\"}", "{\"retCode\":-1,\"errMsg\":\"\"}"),
                Arrays.asList(cmdResults.get(2).toString(), cmdResults.get(3).toString()));
        // Four results means the null channel reply led to no callback at all.
        assertEquals(4, cmdResults.size());

        // An empty suffix makes this the main process. The proxy created there is expected to
        // answer retCode -1 without calling the channel, so requests stays at four.
        setProcess("");
        ProxyManager.register(AdProxy.class, null);
        AdProxy mainProcessProxy = ProxyManager.get(AdProxy.class);
        requestAdInfo(mainProcessProxy, 0);
        assertEquals(-1, cmdResults.get(4).getInt("retCode"));
        assertEquals(4, requests.size());
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());
    }

    @Test
    public void dataGeneratorLooksUpThePosIdAndPassesErrorsOn() throws Exception {
        AdProxy proxy = ProxyManager.get(AdProxy.class);
        AdProxy.AbsRewardVideoAdView first = createReward(proxy, APP_ID, "pos_1", false);
        Bundle ext = new Bundle();
        ext.putInt(AdProxy.KEY_AD_TYPE, 3);
        ext.putString(AdProxy.KEY_REFER, "refer_2");
        ext.putString(AdProxy.KEY_VIA, "via_2");
        // Created only to show that loading the first view still sends the first view's appid,
        // type, refer and via.
        proxy.createRewardVideoAdView(app, "app_2", "pos_2", record(AdProxy.IRewardVideoAdListener.class), ext, null);
        first.loadAD(app);
        Request request = requests.get(0);
        assertEquals(Arrays.asList(APP_ID, "1", "Demo_refer_1", "via_1"),
                Arrays.asList(request.appid, String.valueOf(request.adType), request.refer, request.via));
        // Without an ext Bundle the request goes out with adType -1.
        proxy.createRewardVideoAdView(app, APP_ID, "pos_3", record(AdProxy.IRewardVideoAdListener.class), null, null).loadAD(app);
        assertEquals(Arrays.asList("pos_3", "-1"), Arrays.asList(requests.get(1).params.get("posid"), String.valueOf(requests.get(1).adType)));

        channelOk = false;
        channelResult = new JSONObject().put("resultCode", 1004);
        first.loadAD(app);
        // A failed channel reply reaches the reward listener as onError with the resultCode and
        // "load ad error".
        assertEquals("onError[1004, load ad error]", calls.get(calls.size() - 1));
    }

    @Test
    public void loginTypeReachesBothRequests() {
        AdProxy proxy = ProxyManager.get(AdProxy.class);
        List<String> sent = new ArrayList<>();
        // Each login type makes two requests, from requestAdInfo and the reward load, so each name
        // appears twice below: 1 gives WeiXin, 2 and 3 give QQ, 0 gives Unknow.
        for (int type : new int[] {1, 2, 3, 0}) {
            loginType = type;
            requestAdInfo(proxy, 0);
            createReward(proxy, APP_ID, "pos_r", false).loadAD(app);
        }
        for (Request request : requests) sent.add(request.params.get("login_type"));
        assertEquals(Arrays.asList("WeiXin", "WeiXin", "QQ", "QQ", "QQ", "QQ", "Unknow", "Unknow"), sent);
        // Request 7 is the reward load with login type 0; it still carries login_appid and
        // login_openid from getOpenSdkAppId and getPayOpenId.
        assertEquals(Arrays.asList("open_app_1", "pay_openid_1"),
                Arrays.asList(requests.get(7).params.get("login_appid"), requests.get(7).params.get("login_openid")));
    }

    @Test
    public void deviceInfoWithoutImeiOrLocation() {
        imei = null;
        ProxyManager.get(AdProxy.class);
        Map<Integer, String> info = GlobalSetting.getDeviceInfoSetting().getDeviceInfoValues();
        assertEquals(Arrays.asList("", "", ""), Arrays.asList(info.get(101), info.get(102), info.get(103)));
        assertFalse(info.containsKey(309) || info.containsKey(310));
    }

    @Test
    public void eachMiniProcessGetsItsOwnActivities() throws Exception {
        for (int n = 1; n <= 5; n++) {
            setProcess(":mini" + n);
            GlobalSetting.setCustomADActivityClassName(null);
            ProxyManager.register(AdProxy.class, null);
            createReward(ProxyManager.get(AdProxy.class), APP_ID, "pos_r", false);
            assertEquals(Arrays.asList(PKG + "SDKCustomADActivity" + n, PKG + "RewardvideoPortraitADActivity" + n,
                    PKG + "RewardvideoLandscapeADActivity" + n), activityNames());
        }
        setProcess(":mini1");
        // Returns the proxy made in the ":mini5" round, since nothing was re-registered. Its
        // custom name stays 5, while the reward names follow the current process ":mini2" on each
        // createRewardVideoAdView.
        AdProxy proxy = ProxyManager.get(AdProxy.class);
        setProcess(":mini2");
        createReward(proxy, APP_ID, "pos_r", false);
        assertEquals(Arrays.asList(PKG + "SDKCustomADActivity5", PKG + "RewardvideoPortraitADActivity2",
                PKG + "RewardvideoLandscapeADActivity2"), activityNames());

        // setUp resets registration and names before a process that is not a mini one, where all
        // three names are expected to stay null.
        setUp();
        setProcess(":other");
        createReward(ProxyManager.get(AdProxy.class), APP_ID, "pos_r", false);
        assertEquals(Arrays.asList(null, null, null), activityNames());
    }

    @Test
    public void amsAppIdReplacesTheAppIdForTheSdkViewOnly() {
        amsAppId = "ams_1";
        createReward(ProxyManager.get(AdProxy.class), APP_ID, "pos_r", false).loadAD(app);
        Request request = requests.get(0);
        // The AMS id replaces only the appid inside the params; the appid argument and the refer
        // keep their usual values.
        assertEquals(Arrays.asList("ams_1", APP_ID, "Demo_refer_1"), Arrays.asList(request.params.get("appid"), request.appid, request.refer));
    }

    @Test
    public void onlyTheNewestRewardAdFollowsTheBroadcast() {
        AdProxy proxy = ProxyManager.get(AdProxy.class);
        AdProxy.AbsRewardVideoAdView first = createReward(proxy, APP_ID, "pos_1", true);
        assertFalse(volumeOn(first));
        AdProxy.AbsRewardVideoAdView second = createReward(proxy, APP_ID, "pos_2", true);
        broadcastMute(false);
        assertFalse(volumeOn(first));
        assertTrue(volumeOn(second));
        // A view created muted after an unmute broadcast still shows with volume on, so the last
        // broadcast overrides the creation flag.
        assertTrue(volumeOn(createReward(proxy, APP_ID, "pos_3", true)));
    }

    private List<String> activityNames() {
        return Arrays.asList(GlobalSetting.getCustomADActivityClassName(),
                GlobalSetting.getCustomRewardvideoPortraitActivityClassName(),
                GlobalSetting.getCustomRewardvideoLandscapeActivityClassName());
    }

    private void setProcess(String suffix) {
        // Replaces the whole process list with one entry carrying this pid, so a lookup of the
        // current process sees only the given suffix.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + suffix, Process.myPid(), null)));
    }

    private void requestAdInfo(AdProxy proxy, int adType) {
        proxy.requestAdInfo(app, "10001", "pos_1", APP_ID, 0, adType, 0, "", "", "", "refer_1", "via_1", 1,
                (isSuccess, result) -> cmdResults.add(result));
    }

    private AdProxy.AbsRewardVideoAdView createReward(AdProxy proxy, String appid, String posId, boolean isMute) {
        Bundle ext = ext(1);
        ext.putInt(AdProxy.KEY_ORIENTATION, 0);
        ext.putBoolean(AdProxy.KEY_IS_MUTE, isMute);
        return proxy.createRewardVideoAdView(app, appid, posId, record(AdProxy.IRewardVideoAdListener.class), ext, null);
    }

    private AdProxy.AbsBannerAdView createBanner(AdProxy proxy, Activity activity) {
        return proxy.createBannerAdView(activity, APP_ID, "pos_b", 320, 100, record(AdProxy.IBannerAdListener.class), ext(0), null, null);
    }

    private static Bundle ext(int adType) {
        Bundle ext = new Bundle();
        ext.putInt(AdProxy.KEY_AD_TYPE, adType);
        ext.putString(AdProxy.KEY_REFER, "refer_1");
        ext.putString(AdProxy.KEY_VIA, "via_1");
        return ext;
    }

    /** A listener that records each call, with its arguments, in calls. */
    private <T> T record(Class<T> type) {
        // Every call, including toString, is answered with null, so a listener method returning a
        // primitive would throw NullPointerException.
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
    }

    private void broadcastMute(boolean isMute) {
        app.sendBroadcast(new Intent("action.qq.miniapp.audio.mute").putExtra("isMute", isMute));
        // Broadcasts are delivered on the main looper, which is idled so the receiver has run
        // before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean volumeOn(AdProxy.AbsRewardVideoAdView view) {
        // Throws if showAD started no activity, because startedActivity then returns null.
        view.showAD(app, "comp");
        return startedActivity().getBooleanExtra("volume_on", false);
    }

    private Intent startedActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertClick(String adsInfo, String posId) {
        Intent intent = startedActivity();
        // Always number 1, so assertClick only fits tests running as ":mini1".
        assertEquals(PKG + "SDKCustomADActivity1", intent.getComponent().getClassName());
        assertEquals(Arrays.asList(adsInfo, posId), Arrays.asList(intent.getStringExtra("ads_info"), intent.getStringExtra("pos_id")));
    }

    @Override
    public void getGdtAd(String appid, int adType, String refer, String via, String url,
                         HashMap<String, String> params, AsyncResult result) {
        Request request = new Request();
        request.appid = appid;
        request.adType = adType;
        request.refer = refer;
        request.via = via;
        request.url = url;
        request.params = params;
        requests.add(request);
        // Answers synchronously from the fields as they are now, so a test changes them before the
        // call whose reply it wants.
        result.onReceiveResult(channelOk, channelResult);
    }

    @Override
    public String getAppName() {
        return "Demo";
    }

    @Override
    public String getAmsAppId() {
        return amsAppId;
    }

    @Override
    public int getLoginType() {
        return loginType;
    }

    @Override
    public String getOpenSdkAppId() {
        return "open_app_1";
    }

    @Override
    public String getPayOpenId() {
        return "pay_openid_1";
    }

    @Override
    public String getAccount() {
        return "10001";
    }

    @Override
    public String getIMEI() {
        return imei;
    }

    @Override
    public String getAndroidId() {
        return "android_1";
    }

    @Override
    public String getPhoneModel() {
        return "model_1";
    }
}
