package com.tencent.qqmini.ad;

/**
 * Same as the other portrait variants; only the name differs.
 */
public class RewardvideoPortraitADActivity2 extends com.qq.e.tg.RewardvideoPortraitADActivity {
}
