// Stand-in for Facebook Audience Network (not served here): a native ad drawn in the network's own
// template, its title and body one under the other.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(nativeAd.getAdvertiserName());
        view.addView(title);
        TextView body = new TextView(context);
        body.setText(nativeAd.getAdBodyText());
        view.addView(body);
        return view;
    }
}
