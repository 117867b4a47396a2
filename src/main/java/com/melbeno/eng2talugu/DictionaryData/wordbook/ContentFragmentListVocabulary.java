/*
 * Shows the vocabulary wordbook: every row of wbTbl becomes a WordEntry2 in a ListView through a
 * WordbookAdapter, and typing in the search field narrows the adapter's filteredList. onCreate
 * reads the "Mediation" setting, builds the matching interstitial manager and starts loading an
 * ad, and onBackPressed, which the back button also calls, later uses both fields to pick the same
 * manager. Two text watchers share the search field: the first rebuilds the filtered list and the
 * second shows the clear icon only while there is text. A touch listener clears the field when the
 * icon is tapped, which triggers both watchers again.
 */
package com.melbeno.eng2talugu.DictionaryData.wordbook;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeno.eng2talugu.R;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AdConfig;
import unnamed.BaseActivity;
import unnamed.InterstitialAdManager;
import unnamed.InterstitialAdManager2;
import unnamed.WordEntry2;
import unnamed.StringUtils;
import unnamed.FinishOnAdClosedListener2;
import unnamed.FinishOnAdClosedListener;
import unnamed.WordbookAdapter;
import unnamed.DictionaryDatabase;

public class ContentFragmentListVocabulary extends BaseActivity {
    public EditText searchEditText;
    public Drawable clearIcon;
    public Context context;
    public WordbookAdapter adapter;
    public FrameLayout backButton;
    /**
     * Replaced in onCreate by the list read from wbTbl, and that list is the one passed to the
     * adapter.
     */
    public ArrayList<WordEntry2> words = new ArrayList<>();
    /**
     * Set once in onCreate, and onBackPressed branches on it, so it must agree with the type
     * stored in adHelper.
     */
    public String mediation;
    /**
     * Typed as Object so it can hold either manager, and each use checks the type with instanceof
     * before casting.
     */
    public Object adHelper;
    @Override
    public void onBackPressed() {
        // "0" selects InterstitialAdManager and any other value selects InterstitialAdManager2. If
        // adHelper is not the matching type, this method does nothing.
        if(mediation.equals("0")) {
            if (adHelper instanceof InterstitialAdManager) {
                if (((InterstitialAdManager) adHelper).isAdLoaded()) {
                    ((InterstitialAdManager) adHelper).showAd();
                } else {
                    // With no ad ready the screen still closes, so back never waits on ad loading.
                    finish();
                }
            }
        }else{
            if (adHelper instanceof InterstitialAdManager2) {
                if (((InterstitialAdManager2) adHelper).isAdLoaded()) {
                    ((InterstitialAdManager2) adHelper).showAd();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_listview);
        mediation = AdConfig.getString("Mediation", "0");
        if(mediation.equals("0")) {
            // The listener is given this activity and set before loadAd, so it is in place before
            // any ad can load or close.
            adHelper = new InterstitialAdManager();
            ((InterstitialAdManager) adHelper).listener = new FinishOnAdClosedListener(this);
            ((InterstitialAdManager) adHelper).loadAd(this);
        }else{
            adHelper = new InterstitialAdManager2();
            ((InterstitialAdManager2) adHelper).listener = new FinishOnAdClosedListener2(this);
            ((InterstitialAdManager2) adHelper).loadAd(this);
        }

        // The application context, not the activity, is what the database helper, adapter and
        // drawable lookup receive.
        context = getApplicationContext();
        searchEditText = findViewById(R.id.editText);
        backButton = findViewById(R.id.ivback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView textView = findViewById(R.id.txttitle);
        textView.setText("Vocabulary");
        SQLiteDatabase db = new DictionaryDatabase(context).getWritableDatabase();
        ArrayList<WordEntry2> listOfWord = new ArrayList<WordEntry2>();
        Cursor cursor = db.rawQuery("SELECT * FROM wbTbl",null);
        // An empty table skips the loop, leaving the list empty so the empty view below is shown.
        if (cursor.getCount() > 0)
        {
            if (cursor.moveToFirst()){
                do {
                    // getColumnIndexOrThrow throws IllegalArgumentException if wbTbl lacks any of
                    // the three columns, which stops onCreate.
                    WordEntry2 info = new WordEntry2(cursor.getInt(cursor.getColumnIndexOrThrow("_id")), cursor.getString(cursor.getColumnIndexOrThrow("word")), cursor.getString(cursor.getColumnIndexOrThrow("meaning")));
                    listOfWord.add(info);
                }
                while (cursor.moveToNext());
            }
        }
        cursor.close();
        words=listOfWord;
        adapter = new WordbookAdapter(context, words);
        ListView listView = findViewById(R.id.listViewSentence);
        listView.setEmptyView(findViewById(R.id.empty));

        listView.setAdapter(adapter);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
                String query = text.toLowerCase(Locale.getDefault());
                // Rebuild the visible list from all words matching the query
                adapter.filteredList.clear();
                if (query.length() == 0) {
                    adapter.filteredList.addAll(adapter.fullList);
                } else {
                    // Meaning is tested before word, and continue stops an entry that matches both
                    // from being added twice; for query "ab", word "abc" and meaning "xab" give
                    // one row.
                    for (WordEntry2 pair : adapter.fullList) {
                        if (StringUtils.contains(pair.meaning, query)) {
                            adapter.filteredList.add(pair);
                            continue;
                        }
                        if (StringUtils.contains(pair.word, query)) {
                            adapter.filteredList.add(pair);
                        }
                    }
                }
                // Without this call the ListView keeps drawing the old rows after filteredList
                // changes.
                adapter.notifyDataSetChanged();
            }
        });

        // setText fires the filter watcher once with an empty query, so filteredList starts as all
        // of fullList; the icon watcher is added later and does not see this call.
        searchEditText.setText("");
        clearIcon = context.getDrawable(R.drawable.clear);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        searchEditText.setCompoundDrawables(null, null, null, null);
        // The 35x35 bounds replace the intrinsic size, and the touch test below measures the icon
        // from these bounds.
        clearIcon.setBounds(0, 0, 35, 35);
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand drawable, and it is null whenever the field is empty,
                // so taps are ignored then.
                if (searchEditText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // A tap counts when x falls within the icon's drawn width plus the right
                // padding. For example, width 600, padding 20 and icon 35 means x > 545.
                if (event.getX() > searchEditText.getWidth() - searchEditText.getPaddingRight() - clearIcon.getBounds().width()) {
                    // Clearing the text fires both watchers, so the list returns to the full set
                    // and the icon is hidden again.
                    searchEditText.setText("");
                    searchEditText.setCompoundDrawables(null, null, null, null);
                }
                // Returning false lets the EditText go on handling the touch, so focus and cursor
                // placement still work.
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the icon appears with the first character and goes away
                // when the text becomes empty.
                searchEditText.setCompoundDrawables(
                        null,
                        null,
                        searchEditText.getText().toString().equals("") ? null : clearIcon,
                        null);
                // The bounds are set again after each change so the icon keeps the 35x35 size that
                // the tap test expects.
                clearIcon.setBounds(0, 0, 35, 35);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
}
