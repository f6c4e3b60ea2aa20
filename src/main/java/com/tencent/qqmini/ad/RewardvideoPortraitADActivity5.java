/*
 * Declares nothing of its own and relies entirely on the portrait reward-video base.
 */
package com.tencent.qqmini.ad;

public class RewardvideoPortraitADActivity5 extends com.qq.e.tg.RewardvideoPortraitADActivity {
}
