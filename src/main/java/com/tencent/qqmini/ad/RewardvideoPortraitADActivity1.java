package com.tencent.qqmini.ad;

/**
 * Extends the landscape base class, the same as the landscape variants.
 */
public class RewardvideoPortraitADActivity1 extends com.qq.e.tg.RewardvideoLandscapeADActivity {
}
