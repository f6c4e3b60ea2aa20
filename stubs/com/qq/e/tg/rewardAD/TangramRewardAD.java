package com.qq.e.tg.rewardAD;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.pi.ICustomAdDataGenerator;
import com.qq.e.comm.util.AdError;
import com.qq.e.tg.tangram.TangramAdManager;

/**
 * Stand-in for the ad SDK's reward video ad. It loads through the custom data generator; showAD
 * opens the custom reward activity of the current orientation, with the loaded ad and the volume
 * state as extras, and reports a whole watch: show, expose, reward, complete, close.
 */
public class TangramRewardAD {
    private static final int AD_TYPE_REWARD_VIDEO = 11;

    private final Context mContext;
    private final String mAppId;
    private final String mPosId;
    private final TangramRewardADListener mListener;
    private boolean mVolumeOn = true;
    private ICustomAdDataGenerator mCustomAdDataGenerator;
    private LoadAdParams mLoadAdParams;
    private String mAdJson = "";

    public TangramRewardAD(Context context, String appId, String posId, TangramRewardADListener listener) {
        mContext = context;
        mAppId = appId;
        mPosId = posId;
        mListener = listener;
    }

    public void setVideoVolumeOn(boolean volumeOn) {
        mVolumeOn = volumeOn;
    }

    public void setCustomAdDataGenerator(ICustomAdDataGenerator generator) {
        mCustomAdDataGenerator = generator;
    }

    public void setLoadAdParams(LoadAdParams params) {
        mLoadAdParams = params;
    }

    public void loadAD() {
        boolean sent = TangramAdManager.getInstance().getAdActionTrigger().loadAD(mCustomAdDataGenerator, AD_TYPE_REWARD_VIDEO,
                mAppId, mPosId, mLoadAdParams, new ICustomAdDataGenerator.LoadADCallback() {
                    @Override
                    public void onADLoadSucc(String adJson) {
                        mAdJson = adJson;
                        mListener.onADLoad();
                        mListener.onADCached();
                    }

                    @Override
                    public void onADLoadErr(int errorCode) {
                        mListener.onError(new AdError(errorCode, "load ad error"));
                    }
                });
        if (!sent) mListener.onError(new AdError(AdError.NO_DATA_GENERATOR, "no custom ad data generator"));
    }

    public void showAD() {
        boolean landscape = mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        String activity = landscape ? GlobalSetting.getCustomRewardvideoLandscapeActivityClassName()
                : GlobalSetting.getCustomRewardvideoPortraitActivityClassName();
        mContext.startActivity(new Intent().setClassName(mContext, activity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("ad", mAdJson)
                .putExtra("volume_on", mVolumeOn));
        // Unlike the real SDK, which reports show, reward, completion and close as the user
        // watches and then leaves the video, this stub reports them all at once, right after
        // asking for the activity and before it has appeared.
        mListener.onADShow();
        mListener.onADExpose();
        mListener.onReward(new RewardResult());
        mListener.onADComplete();
        mListener.onADClose();
    }
}
