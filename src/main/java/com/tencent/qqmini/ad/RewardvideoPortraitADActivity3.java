/*
 * Adds no code; all behavior comes from the inherited portrait reward-video activity.
 */
package com.tencent.qqmini.ad;

public class RewardvideoPortraitADActivity3 extends com.qq.e.tg.RewardvideoPortraitADActivity {
}
