/*
 * Interstitial ad listener that finishes the history screen once the ad is closed. Load, open and
 * failure events are ignored, so an ad that fails leaves the screen open.
 */
package unnamed;

import com.melbeno.eng2talugu.DictionaryData.wordbook.ActivityDic.DicFragmentHistory;

public class DictionaryAdListener implements InterstitialAdManager.AdListener {

    public final DicFragmentHistory dicFragmentHistory;

    public DictionaryAdListener(DicFragmentHistory dicFragmentHistory) {
        this.dicFragmentHistory = dicFragmentHistory;
    }

    @Override
    public void onAdClosed() {
        dicFragmentHistory.finish();
    }

    @Override
    public void onAdFailed() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdOpened() {

    }
}
