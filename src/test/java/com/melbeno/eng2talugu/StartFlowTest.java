/*
 * Drives the app's start-up path screen by screen under Robolectric: privacy acceptance, the slide
 * tour, the first screen, the hub and its About screen, plus the two interstitial ad managers.
 * Each test builds an activity through setup and acts on its views. It then checks where the app
 * navigated by popping the next intent recorded on the application shadow, so the calls to next
 * must follow the order in which screens were started.
 */
package com.melbeno.eng2talugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbeno.eng2talugu.Activities.FirstActivity;
import com.melbeno.eng2talugu.Activities.Privacypolicy_Action;
import com.melbeno.eng2talugu.DictionaryData.MainActivity;
import com.melbeno.eng2talugu.DictionaryData.SlideActivity;
import com.melbeno.eng2talugu.DictionaryData.wordbook.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.FinishOnAdClosedListener;
import unnamed.FinishOnAdClosedListener2;
import unnamed.InterstitialAdManager;
import unnamed.InterstitialAdManager2;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * Pops the oldest intent recorded as started anywhere in the application, so each call
     * consumes one navigation and intents come back in start order.
     */
    private static Intent next(Activity activity) {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void policyMustBeCheckedThenOpensSlidesOnceAndIsRemembered() {
        Privacypolicy_Action policy = Robolectric.buildActivity(Privacypolicy_Action.class).setup().get();
        policy.findViewById(R.id.btnAccept).performClick();
        // With the box unchecked, accepting only shows this toast and the screen stays open.
        assertEquals("Please Check Privacy Policy to move forward...", ShadowToast.getTextOfLatestToast());
        assertFalse(policy.isFinishing());

        // The check box is set directly rather than tapped; the next accept must then open the
        // slides and finish this screen.
        policy.privacyCheckBox.setChecked(true);
        policy.findViewById(R.id.btnAccept).performClick();
        assertEquals(SlideActivity.class.getName(), next(policy).getComponent().getClassName());
        assertTrue(policy.isFinishing());

        // A fresh policy screen built after acceptance must forward straight to FirstActivity
        // during setup and finish. This shows the choice was stored, not just held by the finished
        // instance.
        Privacypolicy_Action again = Robolectric.buildActivity(Privacypolicy_Action.class).setup().get();
        assertEquals(FirstActivity.class.getName(), next(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void disclaimerShowsItsText() {
        Privacypolicy_Action policy = Robolectric.buildActivity(Privacypolicy_Action.class).setup().get();
        policy.findViewById(R.id.txtDisclaimer).performClick();
        // The disclaimer opens a dialog whose text sits in the framework's android.R.id.message
        // view and whose confirm button is button1, the positive button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(policy.getString(R.string.disclaimer_discption),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Button ok = dialog.findViewById(android.R.id.button1);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        // The dialog closes through a message on the main looper, so the looper is drained before
        // checking that it is gone.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    /**
     * Sends a down event, then an up event 50 ms later, both at (10, 10), as a short tap. It then
     * runs main-looper work due within the next 500 ms so posted page changes or navigation take
     * effect before the caller asserts.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void tapsStepThroughEightSlidesThenLeave() {
        SlideActivity slides = Robolectric.buildActivity(SlideActivity.class).setup().get();
        // Seven taps walk pages 0 to 7 one page at a time, and after the i-th tap the pager must
        // sit on page i; the screen stays open throughout.
        for (int i = 1; i < 8; i++) {
            tap(slides.viewPager);
            assertEquals(i, slides.viewPager.getCurrentItem());
        }
        assertFalse(slides.isFinishing());
        // The eighth tap, on the last page, leaves the tour: without the storage-write permission
        // it goes to FirstActivity.
        tap(slides.viewPager);
        assertEquals(FirstActivity.class.getName(), next(slides).getComponent().getClassName());
        assertTrue(slides.isFinishing());

        // With that permission granted, a fresh tour jumped straight to its last page goes to
        // MainActivity instead, so the destination depends on the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SlideActivity granted = Robolectric.buildActivity(SlideActivity.class).setup().get();
        granted.viewPager.setCurrentItem(7, false);
        tap(granted.viewPager);
        assertEquals(MainActivity.class.getName(), next(granted).getComponent().getClassName());
    }

    @Test
    public void firstScreenHidesPlaceholderOnceBannerLoadsAndOpensHub() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // After setup the placeholder is already gone and the banner container holds exactly one
        // child, which the test takes as the loaded banner.
        assertEquals(View.GONE, first.findViewById(R.id.adPlaceholder).getVisibility());
        assertEquals(1, ((LinearLayout) first.findViewById(R.id.bannerContainer)).getChildCount());
        first.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(), next(first).getComponent().getClassName());
    }

    @Test
    public void hubOpensAboutWhoseButtonsWork() {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button about = null;
        // Finds the hub entry labelled About. If several match, the last one wins; if none does,
        // about stays null and the click below throws.
        for (int i = 0; i < hub.entries.getChildCount(); i++) {
            Button entry = (Button) hub.entries.getChildAt(i);
            if (entry.getText().toString().equals("About")) {
                about = entry;
            }
        }
        about.performClick();
        Intent intent = next(hub);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        // The About screen is built from the very intent the hub started, so any extras it carries
        // reach the screen.
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("Version: 1.0", screen.versionNameView.getText().toString());
        screen.updateButton.performClick();
        // Update opens a market URI for this package, privacy opens the link from resources, and
        // contact sends an ACTION_SEND whose first recipient is the resource email address.
        assertEquals("market://details?id=com.melbeno.eng2talugu", next(screen).getData().toString());
        screen.privacyPolicyButton.performClick();
        assertEquals(screen.getString(R.string.privacy_policy_link), next(screen).getData().toString());
        screen.contactUsButton.performClick();
        Intent mail = next(screen);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(screen.getString(R.string.string_email_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        screen.copyrightLicenseButton.performClick();
        AlertDialog licence = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = ((TextView) licence.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text.startsWith("English Telugu Dictionary\n"));
        // The licence message must begin with the app name and a newline, and the dialog must
        // close from its negative button once the looper runs.
        licence.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(licence.isShowing());
    }

    @Test
    public void bothInterstitialManagersLoadShowAndFinishTheScreen() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdManager manager = new InterstitialAdManager();
        // Each manager gets a listener wrapping its activity, and showing a loaded ad must end
        // with that activity finishing. The first manager must also report no ad loaded
        // afterwards.
        manager.listener = new FinishOnAdClosedListener(first);
        manager.loadAd(first);
        assertTrue(manager.isAdLoaded());
        manager.showAd();
        assertTrue(first.isFinishing());
        assertFalse(manager.isAdLoaded());

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdManager2 manager2 = new InterstitialAdManager2();
        manager2.listener = new FinishOnAdClosedListener2(second);
        manager2.loadAd(second);
        assertTrue(manager2.isAdLoaded());
        manager2.showAd();
        assertTrue(second.isFinishing());
    }
}
