/*
 * Exercises small Android helpers one at a time under Robolectric, each with hand-built inputs.
 * The helpers are a fragment pager adapter, a lifecycle-aware service, a font provider lookup, a
 * fragment host, a list auto-scroller, a task that hides views, a listener that starts a second
 * animation after a delay, and a cutout value holder. Most tests build a bare activity or view,
 * drive the helper directly, then drain the main looper so posted work runs before asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.core.provider.FontRequest;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import fontprovider.FontProvider;

@RunWith(RobolectricTestRunner.class)
public class AndroidPiecesTest {

    @Test
    public void tabAdapterPagesItsFragmentsWithTitles() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The pager needs an id before the adapter is set, because fragment pager adapters attach
        // their fragments to the container by that id.
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        FragmentTabAdapter adapter = new FragmentTabAdapter(activity.getSupportFragmentManager());
        Fragment words = new Fragment();
        // fragments and titles are parallel lists, so index 1 pairs the second fragment with the
        // title Phrases.
        adapter.fragments.add(words);
        adapter.titles.add("Words");
        adapter.fragments.add(new Fragment());
        adapter.titles.add("Phrases");
        pager.setAdapter(adapter);
        // The adapter's fragment transactions run on the main looper, so the looper is idled
        // before the first fragment can count as added.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(words.isAdded());
        assertEquals("Phrases", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void lifecycleServiceFollowsTheService() {
        // The service's lifecycle must follow its callbacks: CREATED after create, STARTED after a
        // start command, and DESTROYED after destroy.
        ServiceController<LifecycleService> controller = Robolectric.buildService(LifecycleService.class).create();
        Lifecycle lifecycle = controller.get().getLifecycle();
        assertEquals(Lifecycle.State.CREATED, lifecycle.getCurrentState());
        controller.startCommand(0, 1);
        assertEquals(Lifecycle.State.STARTED, lifecycle.getCurrentState());
        controller.destroy();
        assertEquals(Lifecycle.State.DESTROYED, lifecycle.getCurrentState());
    }

    @Test
    public void fontsLoaderFetchesAFontFromItsProvider() {
        // Registers a fake package, fonts.app, that owns the fonts.test authority and signs with
        // the bytes {1, 2, 3}. FontProvider is then created under that provider so the loader's
        // query reaches it.
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "fonts.test";
        provider.packageName = "fonts.app";
        provider.name = FontProvider.class.getName();
        PackageInfo info = new PackageInfo();
        info.packageName = "fonts.app";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "fonts.app";
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
        info.providers = new ProviderInfo[] {provider};
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        Robolectric.buildContentProvider(FontProvider.class).create(provider);
        // A request whose certificate bytes equal the package signature must yield status 0 and a
        // typeface. Certificate byte 9 makes the bytes differ, and the status must then be -2.
        FontsLoader.FontResult font = FontsLoader.fetchFont(RuntimeEnvironment.getApplication(), request("font", 3), 0);
        assertEquals(0, font.status);
        assertNotNull(font.typeface);
        assertEquals(-2, FontsLoader.fetchFont(RuntimeEnvironment.getApplication(), request("font", 9), 0).status);
    }

    /**
     * Builds a request to the fake authority and package whose only certificate set holds the
     * bytes {1, 2, certificate}.
     */
    private static FontRequest request(String query, int certificate) {
        return new FontRequest("fonts.test", "fonts.app", query,
                Collections.singletonList(Collections.singletonList(new byte[] {1, 2, (byte) certificate})));
    }

    /**
     * Subclasses FragmentHost with no-op callbacks, so only the constructor's handling of the
     * activity is under test.
     */
    private static FragmentHost<Object> host(FragmentActivity activity) {
        return new FragmentHost<Object>(activity) {
            public Object onGetHost() { return null; }
            public LayoutInflater onGetLayoutInflater() { return null; }
            public boolean onShouldSaveFragmentState(Fragment fragment) { return false; }
            public boolean onHasWindowAnimations() { return false; }
            public int onGetWindowAnimations() { return 0; }
            public void onAttachFragment(Fragment fragment) { }
            public void onSupportInvalidateOptionsMenu() { }
            public void onStartActivityFromFragment(Fragment f, Intent i, int code, Bundle options) { }
            public void onStartIntentSenderFromFragment(Fragment f, IntentSender s, int code, Intent fill, int mask, int values, int extra, Bundle options) { }
            public void onRequestPermissionsFromFragment(Fragment fragment, String[] permissions, int code) { }
            public boolean onShouldShowRequestPermissionRationale(String permission) { return false; }
            public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
            public View onFindViewById(int id) { return null; }
            public boolean onHasView() { return false; }
        };
    }

    @Test
    public void fragmentHostHoldsItsActivityAndRefusesNone() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentHost<Object> host = host(activity);
        // The host keeps the activity as its context and a handler on the main looper. A null
        // activity must fail during construction with the message context == null.
        assertSame(activity, host.context);
        assertSame(Looper.getMainLooper(), host.handler.getLooper());
        try {
            host(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("context == null", e.getMessage());
        }
    }

    @Test
    public void autoScrollScrollsAListHeldNearItsEdge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        ArrayList<String> words = new ArrayList<>();
        // Sixty rows overflow the list so it can scroll; idling the looper lays it out so
        // getHeight returns a real size.
        for (int i = 0; i < 60; i++) {
            words.add("word " + i);
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, words));
        activity.setContentView(list);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListAutoScrollTouchListener scroller = new ListAutoScrollTouchListener(list);
        scroller.enabled = true;
        long now = SystemClock.uptimeMillis();
        // A down event two pixels above the bottom edge holds the finger near the edge. After one
        // second of looper time, the list must have scrolled past row 0.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, list.getHeight() - 2, 0);
        scroller.onTouch(list, down);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(list.getFirstVisiblePosition() > 0);
    }

    @Test
    public void listDispatchTaskHidesItsViewsKeepingTheirPlace() {
        View first = new View(RuntimeEnvironment.getApplication());
        View second = new View(RuntimeEnvironment.getApplication());
        // Both views must turn INVISIBLE rather than GONE, so they still take up their layout
        // space.
        new ListDispatchTask(new ArrayList<>(Arrays.asList(first, second))).run();
        assertEquals(View.INVISIBLE, first.getVisibility());
        assertEquals(View.INVISIBLE, second.getVisibility());
    }

    @Test
    public void delayedStartAnimatesTheItem550msLater() {
        AnimatedItemAdapter adapter = new AnimatedItemAdapter();
        // A one-slot array lets the lambda count its calls, since a local captured by a lambda
        // must be effectively final.
        final int[] animated = {0};
        adapter.callback = () -> animated[0]++;
        AnimatedItemAdapter.ItemHolder holder = new AnimatedItemAdapter.ItemHolder();
        holder.animatedView = new View(RuntimeEnvironment.getApplication());
        AlphaAnimation fade = new AlphaAnimation(0, 1);
        fade.setDuration(1000);
        // Starting some other animation triggers the listener. At 549 ms nothing has happened yet;
        // at 550 ms the callback must have run once and the fade must have started.
        new DelayedStartAnimationListener(adapter, holder, fade).onAnimationStart(new AlphaAnimation(1, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(549));
        assertEquals(0, animated[0]);
        assertFalse(fade.hasStarted());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, animated[0]);
        assertTrue(fade.hasStarted());
    }

    @Test
    public void cutoutHoldersEqualByValue() {
        // Equality compares the held value, including two nulls, and toString wraps that value as
        // DisplayCutoutCompat{value}.
        assertEquals(new CutoutValueHolder("notch"), new CutoutValueHolder("notch"));
        assertEquals(new CutoutValueHolder(null), new CutoutValueHolder(null));
        assertFalse(new CutoutValueHolder("notch").equals(new CutoutValueHolder("hole")));
        assertEquals("DisplayCutoutCompat{notch}", new CutoutValueHolder("notch").toString());
    }
}
