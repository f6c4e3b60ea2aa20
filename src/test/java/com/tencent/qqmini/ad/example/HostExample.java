/*
 * Drives the ad module once from the host's side inside Robolectric and prints each outcome
 * instead of asserting it. run() first puts in place everything the module reads from the host:
 * the loader context, a one-entry process list, a last known GPS location and the three host
 * proxies. Only then does it call ProxyManager.get(AdProxy.class). The channel is the static
 * getGdtAd, which answers from AD_POS_IDS, and every ad listener comes from listener(), which only
 * prints. Later steps reuse the reward view, the ext Bundle and the step 4 activity, so the
 * numbered steps depend on their order.
 */
package com.tencent.qqmini.ad.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The start: plays the host's part for the ad module and prints what comes back. It sets the
 * application context and a ":mini1" process, hands in the host app's own proxies, gets the
 * AdProxy through ProxyManager and runs each job once. Run it with
 * {@code mvn -q test -Dtest=HostExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    private static final String APP_ID = "1108291530";
    /** The posIds that the host's ad backend has an ad for. */
    private static final List<String> AD_POS_IDS = Arrays.asList("banner_pos_1", "reward_pos_1");

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void run() {
        AppLoaderFactory.g().setContext(app);
        // The process name is the package plus ":mini1", with this process's pid.
        // AdProxyDefaultTest expects that suffix to select the activity classes ending in 1, and a
        // suffix such as ":other" to select none.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":mini1", Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        // Set before the AdProxy is created so the device info printed in step 1 can include it;
        // AdProxyDefaultTest expects latitude and longitude under keys 309 and 310.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(22.54);
        location.setLongitude(113.93);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        ProxyManager.register(MiniAppProxy.class, new HostMiniAppProxy());
        ProxyManager.register(PrivacyProxy.class, new HostPrivacyProxy());
        // The cast gives the method reference its target type, which compiles only because
        // ChannelProxy has one abstract method with getGdtAd's signature.
        ProxyManager.register(ChannelProxy.class, (ChannelProxy) HostExample::getGdtAd);

        AdProxy adProxy = ProxyManager.get(AdProxy.class);
        print("1. created " + adProxy.getClass().getName() + ", device info "
                + GlobalSetting.getDeviceInfoSetting().getDeviceInfoValues());

        // adType is the sixth argument; these three calls differ only in posid or adType, and each
        // callback prints the success flag and the JSON it got.
        adProxy.requestAdInfo(app, "10001", "banner_pos_1", APP_ID, 0, 0, 0, "", "", "", "2054", "via_share", 1,
                (ok, result) -> print("2. requestAdInfo adType 0: " + ok + " " + result));
        // This posid is not in AD_POS_IDS, so getGdtAd answers false with resultCode 1004.
        adProxy.requestAdInfo(app, "10001", "unknown_pos", APP_ID, 0, 0, 0, "", "", "", "2054", "via_share", 1,
                (ok, result) -> print("2. requestAdInfo unknown posid: " + ok + " " + result));
        adProxy.requestAdInfo(app, "10001", "banner_pos_1", APP_ID, 0, 5, 0, "", "", "", "2054", "via_share", 1,
                (ok, result) -> print("2. requestAdInfo adType 5: " + ok + " " + result));

        // One Bundle carries ad type, refer, via, orientation and mute flag; step 4 reuses it with
        // only the ad type changed, so the other keys carry over.
        Bundle ext = new Bundle();
        ext.putInt(AdProxy.KEY_AD_TYPE, 1);
        ext.putString(AdProxy.KEY_REFER, "2054");
        ext.putString(AdProxy.KEY_VIA, "via_reward");
        ext.putInt(AdProxy.KEY_ORIENTATION, 0);
        ext.putBoolean(AdProxy.KEY_IS_MUTE, false);
        AdProxy.AbsRewardVideoAdView reward = adProxy.createRewardVideoAdView(app, APP_ID, "reward_pos_1",
                listener(AdProxy.IRewardVideoAdListener.class, "3. reward"), ext, null);
        // loadAD goes through the channel first; showAD then starts the reward activity that
        // printStartedActivity reads.
        reward.loadAD(app);
        reward.showAD(app, "comp_1");
        printStartedActivity("3. reward");

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ext.putInt(AdProxy.KEY_AD_TYPE, 0);
        AdProxy.AbsBannerAdView banner = adProxy.createBannerAdView(activity, APP_ID, "banner_pos_1", 320, 100,
                listener(AdProxy.IBannerAdListener.class, "4. banner"), ext, null, null);
        print("4. banner view " + banner.getView().getClass().getSimpleName());
        banner.loadAD();
        // A click on the banner view starts the ad activity, which the next line takes off the
        // queue.
        banner.getView().performClick();
        printStartedActivity("4. banner");
        banner.destroy(activity);

        String ad = "{\"aid\":42,\"title\":\"demo ad\"}";
        print("5. adClick data: " + adProxy.adClick(app,
                "{\"data\":{\"ads_info\":" + ad + ",\"pos_id\":\"banner_pos_1\"}}", "pos_arg"));
        printStartedActivity("5. adClick");
        print("5. adClick data.data: " + adProxy.adClick(app,
                "{\"data\":{\"data\":{\"ads_info\":" + ad + ",\"pos_id\":\"reward_pos_1\"}}}", "pos_arg"));
        printStartedActivity("5. adClick");
        // No printStartedActivity follows, because AdProxyDefaultTest expects an empty payload to
        // return false without starting anything, and the read would then get a null intent.
        print("5. adClick \"\": " + adProxy.adClick(app, "", "pos_arg"));

        print("6. adExposure: " + adProxy.adExposure(app, ad, "banner_pos_1"));
        print("6. adExposure \"\": " + adProxy.adExposure(app, "", "banner_pos_1"));

        // Each pass broadcasts the mute flag, then shows the reward view again to see which
        // volume_on the next activity gets; a missing extra prints true.
        for (boolean isMute : new boolean[] {true, false}) {
            app.sendBroadcast(new Intent("action.qq.miniapp.audio.mute").putExtra("isMute", isMute));
            // Robolectric delivers the broadcast on the main looper, so it is idled first;
            // otherwise the receiver would not have run before showAD.
            shadowOf(Looper.getMainLooper()).idle();
            reward.showAD(app, "comp_2");
            print("7. mute broadcast isMute " + isMute + " -> reward volume_on "
                    + shadowOf(app).getNextStartedActivity().getBooleanExtra("volume_on", true));
        }

        // This banner is created before adProxy.destroy but loaded after it; AdProxyDefaultTest
        // expects that load to give onNoAD with 5001 and no channel call, which the printing
        // listener shows.
        AdProxy.AbsBannerAdView lateBanner = adProxy.createBannerAdView(activity, APP_ID, "banner_pos_1", 320, 100,
                listener(AdProxy.IBannerAdListener.class, "8. banner after destroy"), ext, null, null);
        adProxy.destroy(activity);
        lateBanner.loadAD();
        // The second destroy is deliberate: reaching the next print shows a repeated destroy does
        // not throw.
        adProxy.destroy(activity);
        print("8. second destroy did not throw");

        // Three kinds times the numbers 1 to 5 gives fifteen activity classes, each built by name;
        // a missing class stops the run through activityClass.
        for (String kind : new String[] {"SDKCustomADActivity", "RewardvideoLandscapeADActivity", "RewardvideoPortraitADActivity"}) {
            for (int n = 1; n <= 5; n++) {
                print("9. opened " + Robolectric.buildActivity(activityClass("com.tencent.qqmini.ad." + kind + n))
                        .setup().get().getLocalClassName());
            }
        }
    }

    /** The host app's ad backend: an ad made from what it was sent, or an error for a posid it has no ad for. */
    private static void getGdtAd(String appid, int adType, String refer, String via, String url,
                                 HashMap<String, String> params, AsyncResult result) {
        // The posid arrives in the params map under "posid", not as an argument.
        String posId = params.get("posid");
        print("   channel got appid " + appid + ", adType " + adType + ", refer " + refer + ", via " + via
                + ", url " + url + ", posid " + posId + ", login " + params.get("login_type"));
        try {
            // An unknown posid gets false with resultCode 1004 and an errMsg; AdProxyDefaultTest
            // expects the caller to see retCode 1004.
            if (!AD_POS_IDS.contains(posId)) {
                result.onReceiveResult(false, new JSONObject().put("resultCode", 1004).put("errMsg", "no ad for " + posId));
                return;
            }
            // The success reply wraps a StGetAdForSdkRsp whose strAdRspJson echoes the request
            // fields, placed under "response".
            MiniAppAd.StGetAdForSdkRsp rsp = new MiniAppAd.StGetAdForSdkRsp();
            rsp.strAdRspJson.set(new JSONObject().put("posid", posId).put("appid", appid).put("ad_type", adType)
                    .put("refer", refer).put("via", via).toString());
            result.onReceiveResult(true, new JSONObject().put("response", rsp));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Takes the next started activity off the shadow queue and prints its class and extras. The
     * previous step must have started one with extras; otherwise intent or its extras is null and
     * this throws.
     */
    private void printStartedActivity(String label) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        StringBuilder extras = new StringBuilder();
        for (String key : intent.getExtras().keySet()) {
            extras.append(' ').append(key).append('=').append(intent.getExtras().get(key));
        }
        print(label + " opened " + intent.getComponent().getClassName() + extras);
    }

    /** A listener of the given type that prints each call with its arguments. */
    private static <T> T listener(Class<T> type, String label) {
        // Every call, including toString, is answered with null, so a listener method returning a
        // primitive would throw NullPointerException.
        return type.cast(java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    print(label + " " + method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(String line) {
        System.out.println(line);
    }

    private static class HostMiniAppProxy implements MiniAppProxy {
        public String getAppName() {
            return "Demo";
        }

        public String getAmsAppId() {
            return "";
        }

        /**
         * AdProxyDefaultTest expects login type 2 to reach the channel params as login_type QQ, 1
         * as WeiXin and 0 as Unknow.
         */
        public int getLoginType() {
            return 2;
        }

        public String getOpenSdkAppId() {
            return "100951776";
        }

        public String getPayOpenId() {
            return "openid_4F2A";
        }

        public String getAccount() {
            return "10001";
        }
    }

    private static class HostPrivacyProxy implements PrivacyProxy {
        public String getIMEI() {
            return "864394010000001";
        }

        public String getAndroidId() {
            return "9774d56d682e549c";
        }

        public String getPhoneModel() {
            return "Pixel 7";
        }
    }
}
