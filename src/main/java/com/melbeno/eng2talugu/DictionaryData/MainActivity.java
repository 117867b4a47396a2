/*
 * Fills the hub's container with one button per entry, in the order the calls appear. Entries that
 * only open a screen go through the Intent overload, which wraps the intent in an
 * OpenScreenListener. The quiz and the Telugu word search pass their own click listener instead,
 * because they do work before their screen opens. Both paths end in the listener overload, which
 * creates the button, sets its label and listener and appends it to the container.
 */
package com.melbeno.eng2talugu.DictionaryData;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melbeno.eng2talugu.DictionaryData.extraDictnory.DicIdiomActvity;
import com.melbeno.eng2talugu.DictionaryData.extraDictnory.DicMainActvity;
import com.melbeno.eng2talugu.DictionaryData.quiz.OpenQuizListener;
import com.melbeno.eng2talugu.DictionaryData.voicetransltor.Trasltor_MainActivity;
import com.melbeno.eng2talugu.DictionaryData.wordbook.AboutActivity;
import com.melbeno.eng2talugu.DictionaryData.wordsearchgame.game.GameActivityEng;
import com.melbeno.eng2talugu.DictionaryData.wordsearchgame.game.OpenLanguageGameListener;
import com.melbeno.eng2talugu.DictionaryData.wordbook.ActivityDic.DicFragmentHistory;
import com.melbeno.eng2talugu.DictionaryData.wordbook.ActivityDic.DicMainActivity;
import com.melbeno.eng2talugu.DictionaryData.wordbook.ContentFragmentListVocabulary;
import com.melbeno.eng2talugu.DictionaryData.wordbook.ContentFragmentPhraseList;
import com.melbeno.eng2talugu.DictionaryData.wordbook.ContentFragmentWBIndex;
import com.melbeno.eng2talugu.R;

import unnamed.BaseActivity;

/**
 * The hub: one button for each screen that nothing else in the app opens.
 */
public class MainActivity extends BaseActivity {
    public LinearLayout entries;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // entries must be set before any addEntry call, since each call appends to it.
        entries = findViewById(R.id.hubEntries);
        addEntry("Dictionary", new Intent(this, DicMainActivity.class));
        addEntry("History", new Intent(this, DicFragmentHistory.class));
        // The subject entries share one activity and differ only in the "pos" extra, 1 to 10 here;
        // the idiom categories screen also receives 8, the same number as English Idioms.
        addEntry("Chemistry", new Intent(this, DicMainActvity.class).putExtra("pos", 1));
        addEntry("Financial", new Intent(this, DicMainActvity.class).putExtra("pos", 2));
        addEntry("Business Terms", new Intent(this, DicMainActvity.class).putExtra("pos", 3));
        addEntry("Internet", new Intent(this, DicMainActvity.class).putExtra("pos", 4));
        addEntry("Human Anatomy", new Intent(this, DicMainActvity.class).putExtra("pos", 5));
        addEntry("Accounting", new Intent(this, DicMainActvity.class).putExtra("pos", 6));
        addEntry("Medical", new Intent(this, DicMainActvity.class).putExtra("pos", 7));
        addEntry("English Idioms", new Intent(this, DicMainActvity.class).putExtra("pos", 8));
        addEntry("Bio Chemistry", new Intent(this, DicMainActvity.class).putExtra("pos", 9));
        addEntry("Mathematics", new Intent(this, DicMainActvity.class).putExtra("pos", 10));
        addEntry("Idiom categories", new Intent(this, DicIdiomActvity.class).putExtra("pos", 8));
        addEntry("Wordbook", new Intent(this, ContentFragmentWBIndex.class));
        addEntry("All phrases", new Intent(this, ContentFragmentPhraseList.class));
        addEntry("Vocabulary", new Intent(this, ContentFragmentListVocabulary.class));
        // Level 1 is the only quiz level the hub offers; the listener reads that level's questions
        // at tap time, not now.
        addEntry("Quiz", new OpenQuizListener(this, 1));
        addEntry("Translator", new Intent(this, Trasltor_MainActivity.class));
        addEntry("Word search (English)", new Intent(this, GameActivityEng.class));
        addEntry("Word search (Telugu)", new OpenLanguageGameListener(this));
        addEntry("About", new Intent(this, AboutActivity.class));
    }

    /**
     * Each Intent is built once in onCreate, and the same object is started on every tap of its
     * button.
     */
    public Button addEntry(String label, Intent intent) {
        return addEntry(label, new OpenScreenListener(this, intent));
    }

    public Button addEntry(String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        entries.addView(button);
        // Returns the button so a caller can adjust it further; onCreate ignores the result.
        return button;
    }

    /**
     * Static nested class, so it reaches the activity only through its own field.
     */
    public static class OpenScreenListener implements View.OnClickListener {
        public final MainActivity activity;
        public final Intent intent;

        public OpenScreenListener(MainActivity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        @Override
        public void onClick(View v) {
            activity.startActivity(intent);
        }
    }
}
