package com.qq.e.tg;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

/** Stand-in for the ad SDK's landscape reward video screen: a plain activity held in landscape. */
public class RewardvideoLandscapeADActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
