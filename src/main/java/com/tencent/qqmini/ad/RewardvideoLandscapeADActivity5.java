/*
 * Adds no members; the landscape reward-video base activity supplies every behavior unchanged.
 */
package com.tencent.qqmini.ad;

public class RewardvideoLandscapeADActivity5 extends com.qq.e.tg.RewardvideoLandscapeADActivity {
}
