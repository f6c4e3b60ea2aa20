package com.qq.e.tg.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.ICustomAdDataGenerator;
import com.qq.e.comm.util.AdError;
import com.qq.e.tg.tangram.TangramAdManager;

/**
 * Stand-in for the ad SDK's banner view. It loads through the custom data generator; a click
 * reports onADClicked and opens the custom ADActivity with the loaded ad.
 */
public class UnifiedBannerView extends FrameLayout {
    private static final int AD_TYPE_UNIFIED_BANNER = 13;

    private final String mAppId;
    private final String mPosId;
    private UnifiedBannerADListener mListener;
    private String mAdJson = "";

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        mAppId = appId;
        mPosId = posId;
        mListener = listener;
        setOnClickListener(v -> {
            if (mListener == null) return;
            mListener.onADClicked();
            TangramAdManager.getInstance().getAdActionTrigger().doClick(mAdJson, mPosId, this, null);
        });
    }

    /** The stand-in never refreshes on its own, whatever the interval. */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        boolean sent = TangramAdManager.getInstance().getAdActionTrigger().loadAD(null, AD_TYPE_UNIFIED_BANNER, mAppId, mPosId, null,
                new ICustomAdDataGenerator.LoadADCallback() {
                    @Override
                    public void onADLoadSucc(String adJson) {
                        mAdJson = adJson;
                        if (mListener != null) mListener.onADReceive();
                    }

                    @Override
                    public void onADLoadErr(int errorCode) {
                        if (mListener != null) mListener.onNoAD(new AdError(errorCode, "load ad error"));
                    }
                });
        if (!sent && mListener != null) {
            mListener.onNoAD(new AdError(AdError.NO_DATA_GENERATOR, "no custom ad data generator"));
        }
    }

    /** Releases the view: it reports nothing more and clicks open nothing. */
    public void destroy() {
        mListener = null;
        setOnClickListener(null);
    }
}
