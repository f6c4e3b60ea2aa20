/*
 * Declares nothing of its own and relies entirely on the landscape reward-video base.
 */
package com.tencent.qqmini.ad;

public class RewardvideoLandscapeADActivity4 extends com.qq.e.tg.RewardvideoLandscapeADActivity {
}
