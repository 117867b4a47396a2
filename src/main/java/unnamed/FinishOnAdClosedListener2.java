/*
 * Ends the given activity when the interstitial is dismissed, so the ad appears between this
 * screen and whatever comes after it.
 */
package unnamed;

import android.app.Activity;

/**
 * Finishes the screen once InterstitialAdManager2's interstitial closes.
 */
public class FinishOnAdClosedListener2 implements InterstitialAdManager2.AdStateListener {
    public final Activity activity;

    public FinishOnAdClosedListener2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Loading, error and opening need no action; the only state that ends the screen is the close.
     */
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdError() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
