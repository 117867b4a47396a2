/*
 * Finishes the given activity when the ad is closed; the load, failure and open callbacks do
 * nothing.
 */
package unnamed;

import android.app.Activity;

public class FinishOnAdClosedListener implements InterstitialAdManager.AdListener {
    public final Activity activity;

    public FinishOnAdClosedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailed() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
