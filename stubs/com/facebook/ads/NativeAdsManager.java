// Stand-in for Facebook Audience Network (not served here): the native ads manager's callbacks.
package com.facebook.ads;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }
}
