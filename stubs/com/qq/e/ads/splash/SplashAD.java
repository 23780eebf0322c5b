/*
 * Stand-in for the Tencent ad network's splash ad, whose SDK can't be had here. openad_Activity
 * only holds a field of this type, so it has no members.
 */
package com.qq.e.ads.splash;

public class SplashAD {
}
