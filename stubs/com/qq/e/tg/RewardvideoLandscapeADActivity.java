package com.qq.e.tg;

import android.app.Activity;

/** Stand-in for the ad SDK's reward video screen: a plain activity. */
public class RewardvideoLandscapeADActivity extends Activity {
}
