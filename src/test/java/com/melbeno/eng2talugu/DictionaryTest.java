/*
 * Exercises the dictionary screens under Robolectric. A lookup shows a meaning, starts the
 * sentence tabs for a known word and writes history, which the history screen filters and deletes.
 * Clicking the title switches direction, stores the change and swaps the fragment, and the menu
 * fires rate and share intents. The tabs screen lists sentences and phrases whose rows share,
 * speak, add to a sort list and bookmark. The sentence adapter shows words containing '+'
 * unchanged.
 */
package com.melbeno.eng2talugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melbeno.eng2talugu.DictionaryData.quiz.SimpleTabsActivity;
import com.melbeno.eng2talugu.DictionaryData.wordbook.ActivityDic.DicFragmentHistory;
import com.melbeno.eng2talugu.DictionaryData.wordbook.ActivityDic.DicMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BookmarkStore;
import unnamed.DictionaryFragment2;
import unnamed.OtherFragment;
import unnamed.SentenceListFragment;
import unnamed.WordEntry2;
import unnamed.WordEntry3;
import unnamed.WordListAdapter;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    static Intent lookUp(DicMainActivity activity, String word) {
        // Idling first commits any pending fragment transaction, so the frame holds the current
        // fragment's input and button.
        shadowOf(Looper.getMainLooper()).idle();
        View frame = activity.findViewById(R.id.frame);
        ((EditText) frame.findViewById(R.id.editTextWord)).setText(word);
        frame.findViewById(R.id.buttonSearch).performClick();
        // Returns null when the search started no activity, as happens for an unknown word.
        return shadowOf(activity).getNextStartedActivity();
    }

    static void yes(Button button) {
        // Idling after the click runs the work the dialog's button posts to the main looper.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String meaning(DicMainActivity activity) {
        return ((TextView) activity.findViewById(R.id.textViewMeaning)).getText().toString();
    }

    @Test
    public void lookUpBothWaysWritesHistory() {
        DicMainActivity activity = Robolectric.buildActivity(DicMainActivity.class).setup().get();
        // The screen opens in the English to Telugu direction.
        assertEquals("English → Telugu", activity.Title.getText().toString());
        Intent tabs = lookUp(activity, "water");
        assertEquals("నీరు", meaning(activity));
        assertEquals(SimpleTabsActivity.class.getName(), tabs.getComponent().getClassName());
        assertEquals("water", tabs.getStringExtra("word"));

        // An unknown word starts no activity and leaves a not-found message in the meaning view.
        assertEquals(null, lookUp(activity, "zebra"));
        assertEquals("“zebra” is not in the dictionary", meaning(activity));

        // Clicking the toolbar title flips the direction; idling commits the fragment swap that
        // follows.
        activity.findViewById(R.id.toolbar_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Telugu → English", activity.Title.getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof OtherFragment);
        // In the Telugu direction, the tabs still receive the English meaning as "word".
        tabs = lookUp(activity, "ఇల్లు");
        assertEquals("house", meaning(activity));
        assertEquals("house", tabs.getStringExtra("word"));

        // The history screen lists both lookups, filters them and deletes them all.
        DicFragmentHistory history = Robolectric.buildActivity(DicFragmentHistory.class).setup().get();
        // The history screen, built after both lookups, lists both entries from the same database.
        assertEquals(2, history.adapter.getCount());
        // Setting the text filters at once; "hou" leaves only the entry whose meaning is "house".
        history.searchEditText.setText("hou");
        assertEquals(1, history.adapter.getCount());
        assertEquals("house", ((WordEntry3) history.adapter.getItem(0)).meaning);
        history.deleteAllButton.performClick();
        yes(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, history.adapter.getCount());
        // Clearing the filter still shows nothing and the table query returns no rows, so the
        // entries were deleted, not just hidden.
        history.searchEditText.setText("");
        assertEquals(0, history.adapter.getCount());
        assertEquals(0, history.dbHelper.database.rawQuery("SELECT * FROM dicHistoryTbl", null).getCount());
    }

    @Test
    public void titleSwitchStoresDirectionAndMenuFiresIntents() {
        DicMainActivity activity = Robolectric.buildActivity(DicMainActivity.class).setup().get();
        // Two clicks switch the direction and back. The open flag is then set and the stored
        // counter reads 3.
        activity.Title.performClick();
        activity.Title.performClick();
        assertTrue(activity.aPref.getDicOpenFlag());
        assertEquals(3, activity.aPref.preferences.getInt("dictCounter", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof DictionaryFragment2);

        // The menu handler is called directly with a fake item carrying the rate action's id.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_rate));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.melbeno.eng2talugu", rate.getDataString());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share action is wrapped in a chooser, and the inner intent's text carries the store
        // link.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("details?id="));
    }

    @Test
    public void sentencesAndPhrasesShareSaySortAndBookmark() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleTabsActivity.class)
                .putExtra("word", "water").putExtra("meaning", "నీరు");
        ActivityController<SimpleTabsActivity> controller = Robolectric.buildActivity(SimpleTabsActivity.class, intent).setup();
        SimpleTabsActivity activity = controller.get();
        // Idling lets the pager attach its fragments before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        SimpleTabsActivity.SectionsPagerAdapter pager = (SimpleTabsActivity.SectionsPagerAdapter) activity.viewPager.getAdapter();
        assertEquals("Sentences", pager.getPageTitle(0));
        assertEquals("Phrases", pager.getPageTitle(1));
        SentenceListFragment sentences = (SentenceListFragment) pager.getItem(0);
        SentenceListFragment phrases = (SentenceListFragment) pager.getItem(1);
        // For this word there are two sentences and one phrase.
        assertEquals(2, sentences.adapter.getCount());
        assertEquals(1, phrases.adapter.getCount());
        View sentenceRow = sentences.adapter.getView(0, null, new FrameLayout(activity));
        // Sentence rows keep their meaning layout hidden.
        assertEquals(View.GONE, sentenceRow.findViewById(R.id.linearLayoutMeaning).getVisibility());

        View row = phrases.adapter.getView(0, null, new FrameLayout(activity));
        assertEquals("Can I have some water please?", ((TextView) row.findViewById(R.id.textViewEnglishSentence)).getText().toString());
        row.findViewById(R.id.imageViewShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The shared text is the English phrase, a newline, then its meaning.
        assertEquals("Can I have some water please?\nదయచేసి నాకు కొంచెం నీరు ఇస్తారా?",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        row.findViewById(R.id.imageViewSay).performClick();
        // Say speaks the English phrase through the adapter's own text-to-speech engine.
        assertEquals("Can I have some water please?", shadowOf(phrases.adapter.speaker.tts).getLastSpokenText());

        // Tapping a row opens the sort-list dialog. Confirming it adds one row to sortlistTbl,
        // which is checked through a new BookmarkStore.
        row.performClick();
        AlertDialog sortDialog = ShadowAlertDialog.getLatestAlertDialog();
        yes(sortDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Added to the sort list", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new BookmarkStore(activity).database.rawQuery(
                "SELECT * FROM sortlistTbl WHERE sentence = 'Can I have some water please?'", null).getCount());

        sentences.getView().findViewById(R.id.buttonBookmark).performClick();
        // The bookmark dialog is an androidx AlertDialog, so it is fetched through ShadowDialog
        // rather than ShadowAlertDialog.
        yes(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        sentences.getView().findViewById(R.id.buttonBookmark).performClick();
        yes(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // A second bookmark of the same sentence is reported as already present.
        assertEquals("Already exists in favourites", ShadowToast.getTextOfLatestToast());

        activity.speakerLayout.performClick();
        // The speaker layout speaks the headword through the activity's own engine.
        assertEquals("water", shadowOf(activity.tts).getLastSpokenText());
        controller.destroy();
        // Destroying the activity shuts that engine down.
        assertTrue(shadowOf(activity.tts).isShutdown());
    }

    @Test
    public void sentenceHighlightTakesTheWordsAsTheyAre() {
        Context context = RuntimeEnvironment.getApplication();
        WordListAdapter adapter = new WordListAdapter(context, Arrays.asList(
                new WordEntry2(1, "Tech", "I write C++ code.", "నేను C++ కోడ్ రాస్తాను.")), "C++", "C++");
        View row = adapter.getView(0, null, new FrameLayout(context));
        assertEquals("I write C++ code.", ((TextView) row.findViewById(R.id.textViewEnglishSentence)).getText().toString());
        assertEquals("నేను C++ కోడ్ రాస్తాను.", ((TextView) row.findViewById(R.id.textViewSentenceMeaning)).getText().toString());
    }
}
