/*
 * Listens for ad events and hides the given image view once an ad has loaded. The opened,
 * left-application and closed events do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.melbeno.eng2talugu.Activities.FirstActivity;

public class AdLoadedHider implements AdHelper.AdEventListener {
    public final ImageView imageView;

    public AdLoadedHider(FirstActivity activity, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAdLoaded() {
        // GONE rather than INVISIBLE, so the image stops taking up layout space.
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {

    }

}
