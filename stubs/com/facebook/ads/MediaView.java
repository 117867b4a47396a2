// Stand-in for Facebook Audience Network (not served here): the view a native ad's image or icon
// goes in; an ad with no content leaves it empty.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
