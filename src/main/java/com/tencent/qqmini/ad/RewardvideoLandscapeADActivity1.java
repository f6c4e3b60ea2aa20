package com.tencent.qqmini.ad;

/**
 * Note:
 * <p>
 * SDKCustomADActivity1 and RewardvideoLandscapeADActivity1.。。5 are service for ads sdk.
 * <p>
 * Please do not remove them.
 */
public class RewardvideoLandscapeADActivity1 extends com.qq.e.tg.RewardvideoLandscapeADActivity {
}
