/*
 * Runs NativeAdLoader under Robolectric with ads classes that report a load at once, so loading,
 * rendering and clicking all complete synchronously inside one test. The same loader and holder
 * are reused for two loads. This checks that the second load replaces the first view instead of
 * adding to it, and that the callback events keep accumulating in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.melbeno.eng2talugu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {
    @Test
    public void rendersALoadedAdIntoItsHolderForALayoutTypeAndForType21() {
        // setup() takes the activity to resumed, giving the views a working context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout holder = new LinearLayout(activity);
        NativeAdLoader loader = new NativeAdLoader();
        final List<String> events = new ArrayList<>();
        loader.listener = new NativeAdLoader.NativeAdCallback() {
            public void onAdFailed() { events.add("failed"); }
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdOpened() { events.add("opened"); }
        };

        loader.loadAd(activity, holder, "3");
        assertEquals(1, holder.getChildCount());
        // The loader's container must sit inside a NativeAdLayout that is the holder's only child.
        assertSame(loader.adContainer, ((NativeAdLayout) holder.getChildAt(0)).getChildAt(0));
        ViewGroup adChoices = loader.adContainer.findViewById(R.id.ad_choices_container);
        assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);
        // The loaded ad has no call-to-action text, and the button is expected to be INVISIBLE
        // rather than GONE.
        assertEquals(View.INVISIBLE, loader.adContainer.findViewById(R.id.native_ad_call_to_action).getVisibility());
        // Clicking the title must go through the click listener set at registration and reach
        // onAdOpened.
        loader.adContainer.findViewById(R.id.native_ad_title).performClick();
        assertEquals(Arrays.asList("loaded", "opened"), events);

        loader.loadAd(activity, holder, "21");
        // Still one child: the second load replaces the first ad view rather than stacking a new
        // one.
        assertEquals(1, holder.getChildCount());
        assertSame(loader.adContainer, ((NativeAdLayout) holder.getChildAt(0)).getChildAt(0));
        assertEquals(1, loader.adContainer.getChildCount());
        // Type 21 is drawn by NativeAdView.render, whose views carry no ids, so the app's title
        // view is absent.
        assertNull(loader.adContainer.findViewById(R.id.native_ad_title));
        // No "opened" this time, because nothing was clicked after the second load.
        assertEquals(Arrays.asList("loaded", "opened", "loaded"), events);
    }
}
