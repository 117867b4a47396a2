package com.melbeno.eng2talugu.DictionaryData;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melbeno.eng2talugu.DictionaryData.wordbook.AboutActivity;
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
        entries = findViewById(R.id.hubEntries);
        addEntry("About", new Intent(this, AboutActivity.class));
        addEntry("Dictionary", new Intent(this, DicMainActivity.class));
        addEntry("History", new Intent(this, DicFragmentHistory.class));
        addEntry("Wordbook", new Intent(this, ContentFragmentWBIndex.class));
        addEntry("All phrases", new Intent(this, ContentFragmentPhraseList.class));
        addEntry("Vocabulary", new Intent(this, ContentFragmentListVocabulary.class));
    }

    public Button addEntry(String label, Intent intent) {
        return addEntry(label, new OpenScreenListener(this, intent));
    }

    public Button addEntry(String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(listener);
        entries.addView(button);
        return button;
    }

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
