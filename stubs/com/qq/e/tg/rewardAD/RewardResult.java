package com.qq.e.tg.rewardAD;

/** Stand-in for the ad SDK's reward given when a reward video is watched. */
public class RewardResult {
}
