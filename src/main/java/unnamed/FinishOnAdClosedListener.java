package unnamed;

import com.melbeno.eng2talugu.DictionaryData.wordbook.CategoryWBDetailsActivity;

public class FinishOnAdClosedListener implements InterstitialAdManager.Listener {
    public final CategoryWBDetailsActivity activity;

    public FinishOnAdClosedListener(CategoryWBDetailsActivity activity) {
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
