/*
 * Adds no code; all behavior is inherited unchanged from the com.qq.e.tg ADActivity.
 */
package com.tencent.qqmini.ad;

public class SDKCustomADActivity1 extends com.qq.e.tg.ADActivity {
}
