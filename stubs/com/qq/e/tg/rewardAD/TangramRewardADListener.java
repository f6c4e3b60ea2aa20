package com.qq.e.tg.rewardAD;

import com.qq.e.comm.util.AdError;

/** Stand-in for the ad SDK's reward video listener. */
public interface TangramRewardADListener {
    void onADLoad();

    void onADPlay(TangramRewardADData data);

    void onADCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onADComplete();

    void onADClose();

    void onError(AdError adError);

    void onReward(RewardResult rewardResult);
}
