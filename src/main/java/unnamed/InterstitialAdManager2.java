/*
 * Loads and shows a single full-screen interstitial ad and forwards its loaded, error, displayed
 * and dismissed events to an optional AdStateListener; clicks and impressions are ignored.
 */
package unnamed;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdManager2
{
	public InterstitialAd ad;
	public AdStateListener listener;
	
	public boolean isAdLoaded() {
		return this.ad != null && this.ad.isAdLoaded();
	}
	
	public void loadAd(final Context context) {
		// Each call replaces the previous ad object, and the placement ID is read from AdConfig
		// under "facebook_Full".
		this.ad = new InterstitialAd(context, AdConfig.getString("facebook_Full", ""));
		this.ad.loadAd(this.ad.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
			@Override
			public void onAdLoaded(final Ad ignored) {
				// The listener is read when each event fires, so it can be set or changed after
				// loadAd.
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
			
			@Override
			public void onAdClicked(final Ad ignored) {
			}
			
			@Override
			public void onLoggingImpression(final Ad ignored) {
			}
			
			@Override
			public void onError(final Ad ignored, final AdError ignored2) {
				if (listener != null) {
					listener.onAdError();
				}
			}
			
			@Override
			public void onInterstitialDisplayed(final Ad ignored) {
				if (listener != null) {
					listener.onAdOpened();
				}
			}
			
			@Override
			public void onInterstitialDismissed(final Ad ignored) {
				if (listener != null) {
					listener.onAdClosed();
				}
			}
		}).build());
	}
	
	public void showAd() {
		// Calling this before loading finishes, or before loadAd, silently does nothing.
		if (this.ad != null && this.ad.isAdLoaded()) {
			this.ad.show();
		}
	}
	
	public interface AdStateListener
	{
		void onAdLoaded();
		
		void onAdError();
		
		void onAdOpened();
		
		void onAdClosed();
	}
}
