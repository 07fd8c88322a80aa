/*
 * Stand-in for the GDT (Tencent ads) module's AdSdk: the ad network is not rebuilt here, so it answers like "no ad".
 */
package com.qianfanyun.gdtlib;

import ads.NoOpAdSdk;

public class GdtAdSdk extends NoOpAdSdk {
}
