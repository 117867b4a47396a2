/*
 * Shows the phrase list: every row of phrTbl, read through BookmarkStore's open database and its
 * column names, becomes a WordEntry2 in a ListView through a PhraseAdapter. onCreate picks one of
 * two interstitial managers from the "Mediation" setting and starts loading an ad; onBackPressed,
 * also called by the back button, later picks the same manager from those fields. One text watcher
 * passes the lowercased search text to adapter.filter, and a second shows the clear icon only
 * while there is text. A touch listener on that icon empties the field, which runs both watchers
 * again.
 */
package com.melbeno.eng2talugu.DictionaryData.wordbook;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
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
import unnamed.BookmarkStore;
import unnamed.InterstitialAdManager;
import unnamed.InterstitialAdManager2;
import unnamed.PhraseAdapter;
import unnamed.FinishOnAdClosedListener2;
import unnamed.FinishOnAdClosedListener;
import unnamed.WordEntry2;

public class ContentFragmentPhraseList extends BaseActivity {
    public EditText searchEditText;
    public BookmarkStore dbHelper;
    public TextView titleView;
    public Context context;
    public Drawable clearIcon;
    public PhraseAdapter adapter;
    public FrameLayout backButton;
    /**
     * Replaced in onCreate by the rows read from phrTbl, and that list is the one the adapter
     * receives.
     */
    public ArrayList<WordEntry2> phrases = new ArrayList<>();
    public String mediation;
    /**
     * Holds either manager type as Object, and every use checks it with instanceof before casting.
     */
    public Object adHelper;
    @Override
    public void onBackPressed() {
        // A loaded ad is shown and its close finishes the screen, otherwise finish() is called. If
        // adHelper is not the matching type, nothing happens.
        if(mediation.equals("0")) {
            if (adHelper instanceof InterstitialAdManager) {
                if (((InterstitialAdManager) adHelper).isAdLoaded()) {
                    ((InterstitialAdManager) adHelper).showAd();
                } else {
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
            // The listener is given this activity and set before loadAd, so it is ready before any
            // ad loads or closes.
            adHelper = new InterstitialAdManager();
            ((InterstitialAdManager) adHelper).listener = new FinishOnAdClosedListener(this);
            ((InterstitialAdManager) adHelper).loadAd(this);
        }else{
            adHelper = new InterstitialAdManager2();
            ((InterstitialAdManager2) adHelper).listener = new FinishOnAdClosedListener2(this);
            ((InterstitialAdManager2) adHelper).loadAd(this);
        }
        context = getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("mypreferences", Context.MODE_PRIVATE);
        sharedPreferences.edit().commit();
        searchEditText = findViewById(R.id.editText);

        // BookmarkStore provides both the database and the column-name fields used to read the
        // cursor below.
        dbHelper = new BookmarkStore(context);
        titleView = findViewById(R.id.txttitle);
        backButton = findViewById(R.id.ivback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView.setText("Phrase");
        ArrayList<WordEntry2> arrayList = new ArrayList<>();
        Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM phrTbl", null);
        // An empty table skips the loop, leaving the list empty so the empty view is shown.
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    // The four-argument WordEntry2 gets id, category, sentence and meaning, in
                    // the column names that BookmarkStore defines.
                    WordEntry2 sentencePair = new WordEntry2(cursor.getInt(cursor.getColumnIndexOrThrow(dbHelper.idColumn)), cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.categoryColumn)), cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.sentenceColumn)), cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.meaningColumn)));
                    arrayList.add(sentencePair);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        phrases=arrayList;
        // Unlike the database helper, the adapter gets the activity itself as its context.
        adapter = new PhraseAdapter(this, phrases);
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
                // Matching is done inside PhraseAdapter.filter; this method only lowercases the
                // text with the default locale and passes it on.
                adapter.filter(text);
            }
        });

        // Change the default clear icon
        searchEditText.setText("");
        // Because the filter watcher is already attached, the setText above has run it once with
        // empty text, while the icon watcher added later missed that call.
        clearIcon = context.getDrawable(R.drawable.clear);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        searchEditText.setCompoundDrawables(null, null, null, null);
        // The intrinsic-size bounds are overwritten here, and the 35x35 size is what the tap test
        // reads.
        clearIcon.setBounds(0, 0, 35, 35);
        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand drawable, which is null while the field is empty, so
                // taps are ignored then.
                if (searchEditText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // A tap counts when x falls within the icon's drawn width plus the right
                // padding, measured from the right edge of the field.
                if (event.getX() > searchEditText.getWidth() - searchEditText.getPaddingRight() - clearIcon.getBounds().width()) {
                    // Clearing the text fires both watchers, so the adapter is filtered with empty
                    // text and the icon is removed.
                    searchEditText.setText("");
                    searchEditText.setCompoundDrawables(null, null, null, null);
                }
                // Returning false leaves the touch to the EditText, so focus and cursor placement
                // still work.
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Runs on every edit, so the icon shows with the first character and is
                    // removed when the text becomes empty.
                    searchEditText.setCompoundDrawables(
                            null,
                            null,
                            searchEditText.getText().toString().equals("") ? null : clearIcon,
                            null);
                    // The bounds are set again after each change so the icon keeps the 35x35 size
                    // that the tap test uses.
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
