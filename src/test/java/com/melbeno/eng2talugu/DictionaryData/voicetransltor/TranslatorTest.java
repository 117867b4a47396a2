/*
 * Exercises the translator screen under Robolectric against a local TranslateServer that answers
 * from a glossary file. setUp points the translate_url setting at that server and makes AsyncTask
 * work run inline, so each request is done before the next test line runs. The helpers type, tap
 * and idle the main looper so rows, dialogs and fragments exist before they are read. The tests
 * cover the hub entry, translating by button, keyboard and speech, empty input, swapping and
 * choosing languages, server errors, row buttons, the edit dialog, favourites and the side menu.
 */
package com.melbeno.eng2talugu.DictionaryData.voicetransltor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melbeno.eng2talugu.DictionaryData.MainActivity;
import com.melbeno.eng2talugu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;

import translateserver.TranslateServer;
import unnamed.AdConfig;
import unnamed.EditDialogFragment;

/** The translator against the stand-in translation server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {
    TranslateServer server;
    Trasltor_MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Serves translations from the glossary file; start() returns the address that becomes
        // translate_url.
        server = new TranslateServer(new File("stubs/translateserver/glossary.tsv"));
        AdConfig.values.put("translate_url", server.start());
        // Runs every AsyncTask's background work on the calling thread, so translations finish
        // synchronously.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(Trasltor_MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        // translate_url lives in the static AdConfig.values, so it must be cleared for the next
        // test.
        AdConfig.values.clear();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void type(String text) {
        activity.inputText.setText(text);
        activity.translateButton.performClick();
        idle();
    }

    View row(RecyclerView list, int position, int id) {
        // Idling first lets the RecyclerView lay out new rows; the position must then be on
        // screen, or the holder lookup returns null. An id of 0 returns the whole row view.
        idle();
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    Intent sharedIntent() {
        // Sharing goes through a chooser; the intent being shared is wrapped in its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    String clipboard() {
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void hubOpensTranslatorOnEnglishToTelugu() {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout entries = hub.entries;
        for (int i = 0; i < entries.getChildCount(); i++) {
            if ("Translator".equals(((TextView) entries.getChildAt(i)).getText().toString())) {
                entries.getChildAt(i).performClick();
            }
        }
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(Trasltor_MainActivity.class.getName(), started.getComponent().getClassName());
        activity = Robolectric.buildActivity(Trasltor_MainActivity.class, started).setup().get();
        assertEquals("English", activity.inputLanguageView.getText().toString());
        assertEquals("Telugu", activity.outputLanguageView.getText().toString());
        // The language codes are static fields, so they are read from the class rather than the
        // instance.
        assertEquals("en", Trasltor_MainActivity.inputCode);
        assertEquals("te", Trasltor_MainActivity.outputCode);
        assertTrue(activity.languages.size() >= 58);
    }

    @Test
    public void twoPhrasesAddTwoRowsAndClearTheBox() {
        type("good morning");
        activity.inputText.setText("thank you");
        // The second phrase is sent with the keyboard's Done action instead of the button; both
        // routes must translate and clear the box.
        activity.inputText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals(2, activity.history.size());
        assertEquals("", activity.inputText.getText().toString());
        RecyclerView list = activity.recyclerView;
        assertEquals("good morning", ((TextView) row(list, 0, R.id.tv_input)).getText().toString());
        assertEquals("మంచి ఉదయం", ((TextView) row(list, 0, R.id.tv_output)).getText().toString());
        assertEquals("ధన్యవాదాలు మీరు", ((TextView) row(list, 1, R.id.tv_output)).getText().toString());
        assertEquals("English", ((TextView) row(list, 1, R.id.tv_languageinput)).getText().toString());
        assertEquals("Telugu", ((TextView) row(list, 1, R.id.tv_languageoutput)).getText().toString());
        assertNotNull(((ImageView) row(list, 1, R.id.iv_flag_input)).getDrawable());
        assertNotNull(((ImageView) row(list, 1, R.id.iv_flag_output)).getDrawable());
        // The new translation is spoken in the target language.
        ShadowTextToSpeech tts = shadowOf(activity.tts);
        assertEquals("ధన్యవాదాలు మీరు", tts.getLastSpokenText());
        // The speaker icon on row 0 speaks that older row's translation again.
        row(list, 0, R.id.iv_mice).performClick();
        assertEquals("మంచి ఉదయం", tts.getLastSpokenText());
    }

    @Test
    public void emptyInputAsksNothing() {
        // Input of spaces only counts as empty: a toast appears and the server's request counter
        // stays 0.
        type("   ");
        assertEquals("First write the text here", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requests.get());
        assertTrue(activity.history.isEmpty());
    }

    @Test
    public void swapReversesThePair() {
        activity.swapButton.performClick();
        assertEquals("Telugu", activity.inputLanguageView.getText().toString());
        assertEquals("English", activity.outputLanguageView.getText().toString());
        assertEquals("te", Trasltor_MainActivity.inputCode);
        assertEquals("en", Trasltor_MainActivity.outputCode);
        // The swapped pair is saved as numbers under input_language and output_language in the
        // default preferences.
        assertEquals(57, PreferenceManager.getDefaultSharedPreferences(activity).getInt("input_language", -1));
        assertEquals(15, PreferenceManager.getDefaultSharedPreferences(activity).getInt("output_language", -1));
    }

    @Test
    public void dropdownsWithSearchChangeThePair() {
        activity.inputLanguageView.performClick();
        activity.inputDropdown.searchBox.setText("fren");
        // Searching fren leaves one language, and upper-case KANN still finds Kannada, so the
        // language search ignores case.
        assertEquals(1, activity.inputDropdown.listView.getAdapter().getCount());
        shadowOf(activity.inputDropdown.listView).performItemClick(0);
        activity.outputLanguageView.performClick();
        activity.outputDropdown.searchBox.setText("KANN");
        shadowOf(activity.outputDropdown.listView).performItemClick(0);
        idle();
        // Picking a language closes its dropdown dialog.
        assertFalse(activity.outputDropdown.dialog.isShowing());
        assertEquals("French", activity.inputLanguageView.getText().toString());
        assertEquals("Kannada", activity.outputLanguageView.getText().toString());
        assertEquals("fr", Trasltor_MainActivity.inputCode);
        assertEquals("kn", Trasltor_MainActivity.outputCode);
        assertEquals(20, PreferenceManager.getDefaultSharedPreferences(activity).getInt("input_language", -1));
        type("bonjour");
        // A row records the pair that was in force when it was translated.
        assertEquals("French", activity.history.get(0).sourceLanguage);
        assertEquals("Kannada", activity.history.get(0).targetLanguage);
    }

    Intent speak(View speaker, String said) {
        speaker.performClick();
        // The speaker starts speech recognition for a result. The test answers with RESULT_OK and
        // the said text in EXTRA_RESULTS, as a recogniser would.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(said)));
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, result);
        idle();
        return asked;
    }

    @Test
    public void speechResultsAreTranslated() {
        Intent asked = speak(activity.inputSpeaker, "my book");
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // The input speaker asks for speech in the input language's code.
        assertEquals("en", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals("నా పుస్తకం", activity.history.get(0).translatedText);
        // Speech in the output language is translated back into the input language.
        asked = speak(activity.outputSpeaker, "స్నేహితుడు");
        // The output speaker asks in the output code, and the row is recorded reversed, with
        // targetCode set to the input code.
        assertEquals("te", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertEquals("friend", activity.history.get(1).translatedText);
        assertEquals("Telugu", activity.history.get(1).sourceLanguage);
        assertEquals("English", activity.history.get(1).targetLanguage);
        assertEquals("en", activity.history.get(1).targetCode);
    }

    @Test
    public void serverErrorsAreShown() throws Exception {
        // Port 0 takes any free port. Closing the socket at once leaves an address with nothing
        // listening, so the request cannot connect.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        AdConfig.values.put("translate_url", "http://127.0.0.1:" + socket.getLocalPort());
        socket.close();
        type("hello");
        assertEquals("Could not reach the translation server", ShadowToast.getTextOfLatestToast());
        // A value that is not an address at all gets its own message, and neither failure adds a
        // row.
        AdConfig.values.put("translate_url", "nowhere");
        type("hello");
        assertEquals("The translation address is not valid", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.history.isEmpty());
    }

    EditDialogFragment openEditor(View button) {
        button.performClick();
        idle();
        // Idling first lets the dialog fragment's transaction commit, so the tag lookup can find
        // it.
        return (EditDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("edit_dialog");
    }

    @Test
    public void rowExpandsAndItsEditDialogWorks() {
        type("hello");
        type("water");
        RecyclerView list = activity.recyclerView;
        // The dropdown button expands only its own row's button bar.
        row(list, 0, R.id.btn_dropdown).performClick();
        assertEquals(View.VISIBLE, row(list, 0, R.id.layout_buttons).getVisibility());
        assertEquals(View.GONE, row(list, 1, R.id.layout_buttons).getVisibility());

        // Tapping the translated text opens the editor on that row's translation.
        EditDialogFragment editor = openEditor(row(list, 0, R.id.translated_text_container));
        assertEquals("హలో", editor.editText.getText().toString());
        editor.copyButton.performClick();
        idle();
        assertEquals("హలో", clipboard());
        // Copy also dismisses the dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("edit_dialog"));

        editor = openEditor(row(list, 0, R.id.btn_edit));
        editor.editText.setText("హలో!");
        editor.saveButton.performClick();
        // Save writes the edited text back into the row.
        assertEquals("హలో!", ((TextView) row(list, 0, R.id.tv_output)).getText().toString());

        editor = openEditor(row(list, 0, R.id.btn_edit));
        editor.shareButton.performClick();
        assertEquals("హలో!", sharedIntent().getStringExtra(Intent.EXTRA_TEXT));

        editor = openEditor(row(list, 0, R.id.btn_edit));
        // Close removes the dialog fragment without touching the row.
        editor.closeButton.performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("edit_dialog"));

        editor = openEditor(row(list, 0, R.id.btn_edit));
        editor.deleteButton.performClick();
        // Delete from the dialog removes the row, and the water row moves up to position 0.
        assertEquals(1, activity.history.size());
        assertEquals("నీరు", ((TextView) row(list, 0, R.id.tv_output)).getText().toString());
    }

    @Test
    public void favouriteTogglesTheHeart() {
        type("friend");
        RecyclerView list = activity.recyclerView;
        row(list, 0, R.id.btn_favorite).performClick();
        // Favourites hold the history entry itself; a second tap removes it and restores the empty
        // heart.
        assertTrue(activity.favorites.contains(activity.history.get(0)));
        assertEquals(R.drawable.heart_fill, shadowOf(((ImageView) row(list, 0, R.id.btn_favorite)).getDrawable()).getCreatedFromResId());
        row(list, 0, R.id.btn_favorite).performClick();
        assertTrue(activity.favorites.isEmpty());
        assertEquals(R.drawable.heart_line, shadowOf(((ImageView) row(list, 0, R.id.btn_favorite)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rowDeleteShareAndCopy() {
        type("house");
        type("mother");
        RecyclerView list = activity.recyclerView;
        row(list, 1, R.id.iv_share).performClick();
        Intent shared = sharedIntent();
        assertEquals("text/plain", shared.getType());
        assertEquals("అమ్మ", shared.getStringExtra(Intent.EXTRA_TEXT));
        row(list, 1, R.id.iv_copy).performClick();
        assertEquals("అమ్మ", clipboard());
        row(list, 0, R.id.iv_delete).performClick();
        assertEquals(1, activity.history.size());
        // A row's own delete also shifts the remaining row up to position 0.
        assertEquals("అమ్మ", ((TextView) row(list, 0, R.id.tv_output)).getText().toString());
    }

    @Test
    public void sideMenuSharesAndRates() {
        RecyclerView menu = activity.findViewById(R.id.list_menu_items);
        assertEquals("Share", ((TextView) row(menu, 1, R.id.text_menu)).getText().toString());
        row(menu, 0, 0).performClick();
        // Menu item 0 starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        row(menu, 1, 0).performClick();
        // The shared text ends with the app's package id.
        assertTrue(sharedIntent().getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.melbeno.eng2talugu"));
        row(menu, 2, 0).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the app's store page through ACTION_VIEW.
        assertEquals("https://play.google.com/store/apps/details?id=com.melbeno.eng2talugu", rate.getDataString());
    }
}
