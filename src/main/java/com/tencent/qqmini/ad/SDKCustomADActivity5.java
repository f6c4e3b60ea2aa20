/*
 * Same empty ADActivity subclass as its siblings, differing from them only by name.
 */
package com.tencent.qqmini.ad;

public class SDKCustomADActivity5 extends com.qq.e.tg.ADActivity {
}
