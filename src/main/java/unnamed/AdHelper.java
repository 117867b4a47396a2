/*
 * Creates a smart-size AdView whose unit id comes from AdConfig's "google_app_banner" value. It
 * wires an AdListener that forwards the loaded, opened and closed events to the caller's
 * AdEventListener, adds the view to the container and starts the request.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner into a container and reports its states to an AdEventListener.
 */
public class AdHelper {
    public static AdView loadBanner(Context context, ViewGroup container, final AdEventListener listener) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AdConfig.getString("google_app_banner", ""));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                listener.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }
        });
        // The view is added before the request starts, and the returned AdView lets the caller
        // reach it later.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    public interface AdEventListener {
        void onAdLoaded();

        void onAdOpened();

        void onAdLeftApplication();

        void onAdClosed();
    }
}
