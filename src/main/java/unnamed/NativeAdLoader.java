/*
 * Loads one native ad with the Facebook Audience Network SDK and renders it into a LinearLayout
 * supplied by the caller. loadAd creates the NativeAd, stores it in a field, and attaches a
 * listener that forwards failures, loads and clicks to the optional NativeAdCallback. When the
 * matching ad loads, inflateAdAndAddToContainer picks a layout from the layoutType string and
 * wraps it in a NativeAdLayout. It then either shows the SDK's rendered template view or fills the
 * layout's own views and registers them for clicks.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeno.eng2talugu.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader {
    public interface NativeAdCallback {
        public void onAdFailed();
        public void onAdLoaded();
        public void onAdOpened();
    }

    public NativeAd nativeAd;
    /**
     * The callback is optional; every forwarding call checks it for null, so it can be set before
     * or after loadAd.
     */
    public NativeAdCallback listener;
    /**
     * Holds the layout inflated for the most recent ad; each render replaces it.
     */
    public LinearLayout adContainer;

    public void loadAd(final Context context, final LinearLayout adHolder, final String layoutType) {
        // The placement id is read from AdConfig under the key "facebook_native"; each call
        // replaces the previous nativeAd.
        nativeAd = new NativeAd(context, AdConfig.getString("facebook_native", ""));
        NativeAdListener listen = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                if (listener != null)
                    listener.onAdFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores callbacks for an ad that is no longer the current field value, such as
                // one from an earlier loadAd call.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                // Render native ads onto UI!
                adHolder.removeAllViews();
                // Clearing the holder first keeps a single ad in it across repeated loads.
                inflateAdAndAddToContainer(nativeAd, context, adHolder, layoutType);

                if (listener != null)
                    listener.onAdLoaded();

            }

            @Override
            public void onAdClicked(Ad ad) {
                // A click is reported to the callback as onAdOpened.
                if (listener != null)
                    listener.onAdOpened();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        // The listener is attached through the load config before loading, and results arrive
        // later through its callbacks.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(listen).build());
    }

    private void inflateAdAndAddToContainer(NativeAd nativeAd, Context context, LinearLayout adHolder, final String layoutType) {
        // Drops the view registrations from any earlier render of this ad before new views are
        // registered.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = new NativeAdLayout(context);
        LayoutInflater inflater = LayoutInflater.from(context);

        // Layout types "1" to "9" and "21" each map to their own layout, and any other string
        // falls back to layout 1. layoutType must not be null, since equals is called on it.
        if (layoutType.equals("1")) {
            adContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout_1, nativeAdLayout, false);
        } else if (layoutType.equals("2")) {
            adContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout_2_with_border_180, nativeAdLayout, false);
        } else if (layoutType.equals("3")) {
            adContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout_3_with_border, nativeAdLayout, false);
        } else if (layoutType.equals("4")) {
            adContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout_4_with_border, nativeAdLayout, false);
        } else if (layoutType.equals("5")) {
            adContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout_5, nativeAdLayout, false);
        } else if (layoutType.equals("6")) {
            adContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout_6, nativeAdLayout, false);
        } else if (layoutType.equals("7")) {
            adContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout_7_without_border_180, nativeAdLayout, false);
        } else if (layoutType.equals("8")) {
            adContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout_8_without_border, nativeAdLayout, false);
        } else if (layoutType.equals("9")) {
            adContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout_9_with_border, nativeAdLayout, false);
        } else if (layoutType.equals("21")) {
            adContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout_21, nativeAdLayout, false);
        } else {
            adContainer = (LinearLayout) inflater.inflate(R.layout.fb_native_ad_layout_1, nativeAdLayout, false);
        }
        // Type "21" places the SDK's rendered template inside the container, so no AdOptionsView
        // or manual click registration is done on this path.
        if (layoutType.equals("21")) {
            View adView = NativeAdView.render(context, nativeAd);
            adContainer.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // This branch attaches the NativeAdLayout to the holder before replacing its children,
            // and the other fills it first; both end with adContainer as its only child.
            adHolder.addView(nativeAdLayout);
            nativeAdLayout.removeAllViewsInLayout();
            nativeAdLayout.addView(adContainer);
        } else {
            nativeAdLayout.removeAllViewsInLayout();
            nativeAdLayout.addView(adContainer);
            adHolder.addView(nativeAdLayout);

            // Add the AdOptionsView
            LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);
            // The options view is built from the ad and its NativeAdLayout and placed first in the
            // emptied ad_choices_container.
            AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
            // Add ad options to our layout
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Create native UI using the ad metadata.
            MediaView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
            // Every non-template layout must contain all of these ids, because the results are
            // used without null checks.
            TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);

            // Set the Text.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            nativeAdCallToAction.setVisibility(!nativeAd.hasCallToAction() ? View.INVISIBLE : View.VISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Clickable areas of the ad.
            List<View> clickableViews = new ArrayList<>();
            // Only the title and the button are registered as clickable; the media view and icon
            // are passed to registerViewForInteraction separately.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            nativeAd.registerViewForInteraction(adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
        }
    }
}
