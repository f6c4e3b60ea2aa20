/*
 * Adds no members; the com.qq.e.tg ADActivity base supplies every behavior unchanged here.
 */
package com.tencent.qqmini.ad;

public class SDKCustomADActivity4 extends com.qq.e.tg.ADActivity {
}
