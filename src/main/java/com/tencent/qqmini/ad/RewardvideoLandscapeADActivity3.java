/*
 * An empty subclass, so it behaves exactly like the landscape reward-video base activity.
 */
package com.tencent.qqmini.ad;

public class RewardvideoLandscapeADActivity3 extends com.qq.e.tg.RewardvideoLandscapeADActivity {
}
