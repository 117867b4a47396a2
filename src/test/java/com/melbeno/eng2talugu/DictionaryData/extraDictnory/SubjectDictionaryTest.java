/*
 * Drives the subject dictionaries under Robolectric as a user would: each test opens the hub,
 * presses a labelled button and builds the next screen from the intent the hub started. The tests
 * check that every subject lists its own words and that search filters without regard to case.
 * They check that the clear icon resets the list and that a tapped word opens its detail screen,
 * with an interstitial on back under either mediation value. They also check that idiom categories
 * lead to their idioms and that an empty table gives an empty list.
 */
package com.melbeno.eng2talugu.DictionaryData.extraDictnory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeno.eng2talugu.DictionaryData.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.AdConfig;
import unnamed.DatabaseHelper;
import unnamed.InterstitialAdManager;
import unnamed.InterstitialAdManager2;
import unnamed.WordEntry;

@RunWith(RobolectricTestRunner.class)
public class SubjectDictionaryTest {
    /**
     * Indexed by pos - 1 and kept in step with FIRST_WORDS: entry i is the hub label whose screen
     * must list FIRST_WORDS[i] first.
     */
    private static final String[] SUBJECTS = {"Chemistry", "Financial", "Business Terms", "Internet",
            "Human Anatomy", "Accounting", "Medical", "English Idioms", "Bio Chemistry", "Mathematics"};
    // First word of the database each pos opens; 8 is idiom.db
    private static final String[] FIRST_WORDS = {"Acid", "Loan", "Profit", "Browser", "Heart",
            "Account", "Fever", "Break the ice", "Enzyme", "Addition"};

    @After
    public void clearSettings() {
        // AdConfig.values is static, so a Mediation value set in one test would otherwise carry
        // into the next.
        AdConfig.values.clear();
    }

    /**
     * Clicks every hub button whose text equals label, then returns the first activity intent the
     * hub started, or null when no button matched.
     */
    private static Intent openFromHub(String label) {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < hub.entries.getChildCount(); i++) {
            Button button = (Button) hub.entries.getChildAt(i);
            if (button.getText().toString().equals(label)) {
                button.performClick();
            }
        }
        return Shadows.shadowOf(hub).getNextStartedActivity();
    }

    private static Intent tap(Activity activity, ListView list, int position) {
        // The row view passed is null and the id equals the position, so the screen's click
        // handling gets only the position to work from.
        list.performItemClick(null, position, position);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    private static String firstWord(ListView list) {
        return ((WordEntry) list.getAdapter().getItem(0)).word;
    }

    @Test
    public void eachSubjectFromTheHubListsItsWords() {
        for (int pos = 1; pos <= 10; pos++) {
            Intent intent = openFromHub(SUBJECTS[pos - 1]);
            DicMainActvity screen = Robolectric.buildActivity(DicMainActvity.class, intent).setup().get();
            assertEquals(SUBJECTS[pos - 1], screen.titleView.getText().toString());
            assertEquals(FIRST_WORDS[pos - 1], firstWord(screen.wordListView));
            assertTrue(screen.wordListView.getAdapter().getCount() >= 3);
            // Once loading ends, the progress bar must be hidden.
            assertEquals(View.GONE, screen.progressBar.getVisibility());
        }
    }

    @Test
    public void typingFiltersAndTheClearIconEmptiesTheBox() {
        DicMainActvity screen = Robolectric.buildActivity(DicMainActvity.class, openFromHub("Chemistry")).setup().get();
        // Upper-case MOL must still find Molecule, so the query and the words are compared without
        // regard to case.
        screen.searchBox.setText("MOL");
        assertEquals(1, screen.wordListView.getAdapter().getCount());
        assertEquals("Molecule", firstWord(screen.wordListView));
        // Index 2 of getCompoundDrawables is the right-hand drawable; the clear icon appears once
        // the box holds text.
        assertNotNull(screen.searchBox.getCompoundDrawables()[2]);
        screen.searchBox.setText("xyz");
        assertEquals(0, screen.wordListView.getAdapter().getCount());

        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at x = width - 1, y = 5 lands on the clear icon at the box's right edge. It
        // empties the box, removes the icon and brings back all four Chemistry rows.
        screen.searchBox.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                screen.searchBox.getWidth() - 1, 5, 0));
        assertEquals("", screen.searchBox.getText().toString());
        assertNull(screen.searchBox.getCompoundDrawables()[2]);
        assertEquals(4, screen.wordListView.getAdapter().getCount());
    }

    @Test
    public void aTappedWordOpensItsDetailAndBackGoesThroughTheInterstitial() {
        DicMainActvity screen = Robolectric.buildActivity(DicMainActvity.class, openFromHub("Human Anatomy")).setup().get();
        screen.searchBox.setText("brain");
        Intent detail = tap(screen, screen.wordListView, 0);
        assertEquals(DetialsActivity.class.getName(), detail.getComponent().getClassName());

        // The same detail intent is replayed under Mediation 0 and then 1, so both interstitial
        // paths run.
        for (String mediation : new String[]{"0", "1"}) {
            AdConfig.values.put("Mediation", mediation);
            DetialsActivity details = Robolectric.buildActivity(DetialsActivity.class, detail).setup().get();
            assertEquals("Brain", details.wordView.getText().toString());
            assertEquals("మెదడు", details.meaningView.getText().toString());
            assertEquals(1, details.adContainer.getChildCount());
            assertTrue(adLoaded(details.mediator));
            details.onBackPressed();
            // Back must show, and so use up, the loaded interstitial, and then finish the screen.
            assertFalse(adLoaded(details.mediator));
            assertTrue(details.isFinishing());
        }
    }

    /**
     * The mediator's type depends on Mediation. Anything that is not an InterstitialAdManager is
     * cast to InterstitialAdManager2.
     */
    private static boolean adLoaded(Object mediator) {
        return mediator instanceof InterstitialAdManager ? ((InterstitialAdManager) mediator).isAdLoaded()
                : ((InterstitialAdManager2) mediator).isAdLoaded();
    }

    @Test
    public void idiomCategoriesListTheirIdiomsAndAnIdiomOpensItsDetail() {
        DicIdiomActvity categories = Robolectric.buildActivity(DicIdiomActvity.class, openFromHub("Idiom categories")).setup().get();
        // Three categories; the prefix Wea leaves one, and tapping it passes id 2 to the idiom
        // list.
        assertEquals(3, categories.listView.getAdapter().getCount());
        categories.searchBox.setText("Wea");
        assertEquals(1, categories.listView.getAdapter().getCount());
        Intent category = tap(categories, categories.listView, 0);
        assertEquals("2", category.getStringExtra("id"));

        DicIdiomDetailsActvity idioms = Robolectric.buildActivity(DicIdiomDetailsActvity.class, category).setup().get();
        assertEquals("Weather", idioms.titleView.getText().toString());
        assertEquals(2, idioms.listView.getAdapter().getCount());
        // Row 1 of the Weather list is its second idiom, which the detail screen shows as word and
        // meaning.
        Intent detail = tap(idioms, idioms.listView, 1);
        DetialsActivity details = Robolectric.buildActivity(DetialsActivity.class, detail).setup().get();
        assertEquals("Every cloud has a silver lining", details.wordView.getText().toString());
        assertEquals("ప్రతి కష్టంలోనూ ఒక మేలు ఉంటుంది", details.meaningView.getText().toString());
    }

    @Test
    public void anEmptyTableShowsAnEmptyList() {
        // Empties the words table of the dictionary_medi database before the Medical screen opens,
        // so the screen must cope with zero rows.
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication(), "dictionary_medi");
        helper.getWritableDatabase().delete("words", null, null);
        helper.close();
        DicMainActvity screen = Robolectric.buildActivity(DicMainActvity.class, openFromHub("Medical")).setup().get();
        assertEquals(0, screen.wordListView.getAdapter().getCount());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        // Filtering an empty list must still give zero rows rather than fail.
        screen.searchBox.setText("fe");
        assertEquals(0, screen.wordListView.getAdapter().getCount());
    }
}
