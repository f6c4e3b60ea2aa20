/*
 * An empty subclass, so it behaves exactly like the portrait reward-video base activity.
 */
package com.tencent.qqmini.ad;

public class RewardvideoPortraitADActivity4 extends com.qq.e.tg.RewardvideoPortraitADActivity {
}
