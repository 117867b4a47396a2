/*
 * Checks the wordbook screens under Robolectric. The category grid opens either a category's word
 * list or its phrase list, and each list screen filters its rows from one search box by English or
 * Telugu text. The category word screen is also checked for its clear-text control and for a back
 * counter kept in shared preferences, read and written through PrefsEditor.
 */
package com.melbeno.eng2talugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeno.eng2talugu.DictionaryData.wordbook.CategoryActivityPhrases;
import com.melbeno.eng2talugu.DictionaryData.wordbook.CategoryWBDetailsActivity;
import com.melbeno.eng2talugu.DictionaryData.wordbook.ContentFragmentListVocabulary;
import com.melbeno.eng2talugu.DictionaryData.wordbook.ContentFragmentPhraseList;
import com.melbeno.eng2talugu.DictionaryData.wordbook.ContentFragmentWBIndex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsEditor;

@RunWith(RobolectricTestRunner.class)
public class WordbookTest {

    /** Taps a category's cell (or its Phrases control) in the grid and returns the screen it opens. */
    static Intent openFromGrid(int position, int control) {
        // The grid must offer exactly two categories. The cell is inflated straight from the
        // adapter rather than found on screen, so the click reaches whatever listeners the adapter
        // set on it. A control of 0 clicks the whole cell; any other value clicks the child with
        // that id.
        ContentFragmentWBIndex grid = Robolectric.buildActivity(ContentFragmentWBIndex.class).setup().get();
        GridView gridView = grid.findViewById(R.id.grid_view);
        assertEquals(2, gridView.getAdapter().getCount());
        View cell = gridView.getAdapter().getView(position, null, gridView);
        (control == 0 ? cell : cell.findViewById(control)).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Types query into the screen's search box and returns how many rows the list adapter then
     * holds. This relies on the filter having been applied by the time setText returns; an empty
     * query gives the full list.
     */
    static int shown(Activity activity, String query) {
        ((EditText) activity.findViewById(R.id.editText)).setText(query);
        return ((ListView) activity.findViewById(R.id.listViewSentence)).getAdapter().getCount();
    }

    @Test
    public void categoryWordsFilterClearAndBackCounter() {
        // Position 1, opened by a plain cell click, is the Home category, which has three words.
        Intent intent = openFromGrid(1, 0);
        assertEquals(CategoryWBDetailsActivity.class.getName(), intent.getComponent().getClassName());
        CategoryWBDetailsActivity activity = Robolectric.buildActivity(CategoryWBDetailsActivity.class, intent).setup().get();
        assertEquals("Home : ఇల్లు", ((TextView) activity.findViewById(R.id.txttitle)).getText().toString());
        assertEquals(3, shown(activity, ""));
        // One English query and one Telugu query each leave a single row, so filtering matches
        // either language.
        assertEquals(1, shown(activity, "wind"));
        assertEquals(1, shown(activity, "కుర్చీ"));

        EditText box = activity.searchEditText;
        // Index 2 of the compound drawables is the right-hand one, the clear icon. An up event at
        // x = width - 1, y = 1 lands on it and must empty the box and restore all three rows.
        assertTrue(box.getCompoundDrawables()[2] != null);
        long now = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, box.getWidth() - 1, 1, 0));
        assertEquals("", box.getText().toString());
        assertEquals(3, activity.wordsAdapter.getCount());

        // Back finishes the screen and raises the stored counter from its default of 1 to 2.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        PrefsEditor prefs = new PrefsEditor(activity);
        assertEquals(2, prefs.preferences.getInt("counter", 1));
        // With counter forced to 5 and imageViewonoff set to true, a rebuilt screen must show the
        // word image in its rows, and back must leave the counter at 5.
        prefs.editor.putInt("counter", 5).putBoolean("imageViewonoff", true).commit();
        activity = Robolectric.buildActivity(CategoryWBDetailsActivity.class, intent).setup().get();
        View row = activity.wordsAdapter.getView(0, null, new FrameLayout(activity));
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageViewWord).getVisibility());
        activity.onBackPressed();
        assertEquals(5, prefs.preferences.getInt("counter", 1));
    }

    @Test
    public void categoryPhrasesListAndFilter() {
        // Position 0, opened through its Phrases button, is the food category, which lists three
        // phrases.
        Intent intent = openFromGrid(0, R.id.buttonPhrases);
        assertEquals(CategoryActivityPhrases.class.getName(), intent.getComponent().getClassName());
        CategoryActivityPhrases activity = Robolectric.buildActivity(CategoryActivityPhrases.class, intent).setup().get();
        assertEquals("FOOD PHRASES", activity.getSupportActionBar().getTitle().toString());
        assertEquals(3, shown(activity, ""));
        assertEquals(1, shown(activity, "hungry"));
        assertEquals(1, shown(activity, "రుచిగా"));
    }

    @Test
    public void allPhrasesAndVocabularyListAndFilter() {
        // The all-phrases list holds five rows and the vocabulary six, and each is narrowed to one
        // row by an English or a Telugu query. The vocabulary's first row must read rice in its
        // text1 view.
        ContentFragmentPhraseList phrases = Robolectric.buildActivity(ContentFragmentPhraseList.class).setup().get();
        assertEquals(5, shown(phrases, ""));
        assertEquals(1, shown(phrases, "door"));
        assertEquals(1, shown(phrases, "ఇల్లు"));
        ContentFragmentListVocabulary vocabulary = Robolectric.buildActivity(ContentFragmentListVocabulary.class).setup().get();
        assertEquals(6, shown(vocabulary, ""));
        assertEquals(1, shown(vocabulary, "milk"));
        assertEquals(1, shown(vocabulary, "బియ్యం"));
        View row = vocabulary.adapter.getView(0, null, new FrameLayout(vocabulary));
        assertEquals("rice", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
    }
}
