/*
 * Wraps one interstitial from the Google Mobile Ads SDK. loadAd creates and requests the ad, the
 * SDK callbacks are passed on to the optional listener, and showAd shows the ad only once it has
 * loaded.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The AdMob-side twin of InterstitialAdManager2: loads one interstitial and reports its states to
 * the listener.
 */
public class InterstitialAdManager {
    /**
     * Null until loadAd runs, and replaced by every later loadAd call.
     */
    public InterstitialAd ad;
    /**
     * Optional; each SDK callback checks it for null, so it can be set before or after loading.
     */
    public AdListener listener;

    public boolean isAdLoaded() {
        // The null check lets callers ask before loadAd has ever run without a crash.
        return this.ad != null && this.ad.isLoaded();
    }

    public void loadAd(final Context context) {
        this.ad = new InterstitialAd(context);
        // The ad unit id is read from AdConfig under the "google_app_Full" key, with an empty
        // string as the fallback.
        this.ad.setAdUnitId(AdConfig.getString("google_app_Full", ""));
        this.ad.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdOpened() {
                if (listener != null) {
                    listener.onAdOpened();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        this.ad.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Does nothing when no ad has loaded yet, so callers need not check isAdLoaded first.
     */
    public void showAd() {
        if (isAdLoaded()) {
            this.ad.show();
        }
    }

    public interface AdListener {
        void onAdLoaded();

        void onAdFailed();

        void onAdOpened();

        void onAdClosed();
    }
}
