/*
 * An empty subclass, so it behaves exactly like the com.qq.e.tg ADActivity base.
 */
package com.tencent.qqmini.ad;

public class SDKCustomADActivity2 extends com.qq.e.tg.ADActivity {
}
