package com.qq.e.tg.rewardAD;

/** Stand-in for the ad SDK's data of the reward video being played. */
public class TangramRewardADData {
}
