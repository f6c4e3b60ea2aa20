package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;

import org.json.JSONObject;

/**
 * Stand-in for the host SDK's ad proxy: what the host asks of an ad module. The host finds the
 * implementation through AdProxyServiceScope.
 */
public abstract class AdProxy {
    public static final String KEY_AD_TYPE = "key_ad_type";
    public static final String KEY_REFER = "key_refer";
    public static final String KEY_VIA = "key_via";
    /** 90 for landscape, anything else portrait. */
    public static final String KEY_ORIENTATION = "key_orientation";
    public static final String KEY_IS_MUTE = "key_is_mute";

    public abstract boolean adClick(Context context, String jsonParams, String posId);

    public abstract boolean adExposure(Context context, String adJson, String posId);

    public abstract void requestAdInfo(Context context, String uin, String adUnitId, String appid, int shareRate,
                                       int adType, int deviceOrientation, String gdtCookie, String queryData,
                                       String reportData, String refer, String via, int size, ICmdListener listener);

    public abstract AbsRewardVideoAdView createRewardVideoAdView(Context context, String appid, String posId,
                                                                 IRewardVideoAdListener listener, Bundle ext,
                                                                 IMiniAppContext miniAppContext);

    public abstract AbsBannerAdView createBannerAdView(Activity activity, String appid, String posId, int width,
                                                       int height, IBannerAdListener listener, Bundle ext,
                                                       IMiniAppContext context, IGetAdPosInfo infoGetter);

    public abstract void destroy(Activity activity);

    public abstract static class AbsRewardVideoAdView {
        public abstract void loadAD(Context context);

        public abstract void showAD(Context context, String compId);
    }

    public abstract static class AbsBannerAdView {
        public abstract View getView();

        public abstract void loadAD();

        public abstract void destroy(Context context);
    }

    public interface ICmdListener {
        void onCmdListener(boolean isSuccess, JSONObject result);
    }

    public interface IRewardVideoAdListener {
        void onADLoad(JSONObject adInfo);

        void onVideoCached();

        void onADShow();

        void onADExpose();

        void onReward();

        void onADClick();

        void onVideoComplete();

        void onADClose(String compId);

        void onError(int errCode, String errMsg);
    }

    public interface IBannerAdListener {
        void onNoAD(int errCode, String errMsg);

        void onADReceive(JSONObject adInfo);

        void onADExposure();

        void onADClosed();

        void onADClicked();

        void onADLeftApplication();

        void onADOpenOverlay();

        void onADCloseOverlay();
    }
}
