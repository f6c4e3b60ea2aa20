package com.tencent.qqmini.ad;

/**
 * Same base class as the landscape variants; only the name differs.
 */
public class RewardvideoPortraitADActivity2 extends com.qq.e.tg.RewardvideoLandscapeADActivity {
}
