/*
 * Stand-in for the Baidu ad network, whose SDK can't be had here: each call shows no ad and lets
 * the screen go on.
 */
package apputil;

import android.app.Activity;

public class baidu_ad {

    public void showBanner(Activity activity) {
    }

    public void showSplashAd(Activity activity) {
    }

    public void showInterstitial(Activity activity) {
    }
}
