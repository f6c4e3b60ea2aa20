package com.qq.e.tg;

import android.app.Activity;

/** Stand-in for the ad SDK's ad landing screen: a plain activity. */
public class ADActivity extends Activity {
}
