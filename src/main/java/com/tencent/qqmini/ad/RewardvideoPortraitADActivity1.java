package com.tencent.qqmini.ad;

/**
 * Extends the portrait base class; the landscape variants extend the landscape one.
 */
public class RewardvideoPortraitADActivity1 extends com.qq.e.tg.RewardvideoPortraitADActivity {
}
