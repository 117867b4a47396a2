/*
 * Shows the word history stored in the database as a list, filters it as the user types, and puts
 * an interstitial ad in front of leaving the screen. onCreate builds the ad manager chosen by the
 * "Mediation" setting. It then reads all rows of dbHelper's table into WordEntry3 objects and
 * hands them to a WordAdapter, whose allItems and filteredItems lists the search watcher rewrites.
 * A second watcher and a touch listener together show a clear icon at the right end of the search
 * box and act on taps on it. The delete-all button only opens a confirmation dialog; its Yes and
 * No actions live in listener classes that receive this activity.
 */
package com.melbeno.eng2talugu.DictionaryData.wordbook.ActivityDic;

import android.app.AlertDialog;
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
import android.widget.ImageView;
import android.widget.ListView;

import com.melbeno.eng2talugu.R;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AdConfig;
import unnamed.BaseActivity;
import unnamed.CancelClickListener;
import unnamed.ConfirmClickListener;
import unnamed.DictionaryAdListener;
import unnamed.DictionaryDatabase;
import unnamed.FinishOnAdClosedListener2;
import unnamed.InterstitialAdManager;
import unnamed.InterstitialAdManager2;
import unnamed.StringUtils;
import unnamed.WordAdapter;
import unnamed.WordEntry3;

public class DicFragmentHistory extends BaseActivity {
    public Context context;
    public DictionaryDatabase dbHelper;
    public ArrayList<WordEntry3> items = new ArrayList<WordEntry3>();
    public WordAdapter adapter;
    public EditText searchEditText;
    public ListView listView;
    public ImageView deleteAllButton;

    public Drawable clearIcon;



     public FrameLayout backButton;

    /**
     * Holds either an InterstitialAdManager or an InterstitialAdManager2, chosen in onCreate, so
     * onBackPressed has to test the type with instanceof before using it.
     */
    public Object ad;
    /**
     * Set from the "Mediation" config in onCreate: "0" selects the primary ad manager and any
     * other value selects the secondary one. onBackPressed dereferences it without a null check,
     * so it relies on onCreate having run.
     */
    public String mediation;
    @Override
    public void onBackPressed() {
        // The activity is finished here only when the ad is not loaded; when it is loaded, showAd
        // is called and leaving the screen is left to the listener attached in onCreate.
        if (mediation.equals("0")) {
            if (ad instanceof InterstitialAdManager) {
                InterstitialAdManager primaryAd = (InterstitialAdManager) ad;

                if (primaryAd.isAdLoaded()) {
                    primaryAd.showAd();
                } else {
                    finish();
                }
            }
        } else {
            if (ad instanceof InterstitialAdManager2) {
                InterstitialAdManager2 secondaryAd = (InterstitialAdManager2) ad;

                if (secondaryAd.isAdLoaded()) {
                    secondaryAd.showAd();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dic_lv_fragment_history);
        // Falls back to "0", the primary manager, when the key is unset.
        mediation = AdConfig.getString("Mediation", "0");
        if (mediation.equals("0")) {
            InterstitialAdManager primaryAd = new InterstitialAdManager();
            ad = primaryAd;
            primaryAd.listener = new DictionaryAdListener(this);
            primaryAd.loadAd(this);
        } else {
            InterstitialAdManager2 secondaryAd = new InterstitialAdManager2();
            ad = secondaryAd;
            secondaryAd.listener = new FinishOnAdClosedListener2(this);
            secondaryAd.loadAd(this);
        }
        context = getApplicationContext();
        SharedPreferences settings = context.getSharedPreferences("mypreferences", Context.MODE_PRIVATE);
        settings.edit().commit();
        listView = findViewById(R.id.listViewSentence);
        searchEditText = findViewById(R.id.editText);
        deleteAllButton = findViewById(R.id.imageViewDeleteAll);

        // Initialize the database and load data into the ListView
        dbHelper = new DictionaryDatabase(context);
        ArrayList<WordEntry3> historyList = new ArrayList<WordEntry3>();
        // There is no ORDER BY, so the list keeps whatever row order SQLite returns.
        Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM " + dbHelper.tableName, null);
        // On an empty table moveToFirst returns false and isAfterLast is true, so the loop body
        // never runs and the list stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Column indices are looked up by name for each row; getColumnIndexOrThrow throws
            // IllegalArgumentException if a column name is not in the result.
            historyList.add(new WordEntry3(cursor.getInt(cursor.getColumnIndexOrThrow(dbHelper.idColumn)),
                    cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.wordColumn)),
                    cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.meaningColumn)),
                    cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.detailColumn))));
            cursor.moveToNext();
        }
        cursor.close();
        // Replaces the field's initial empty list with the loaded rows.
        items = historyList;

        adapter = new WordAdapter(context, items);
        // The empty view is shown whenever the adapter has no rows, both for an empty history and
        // for a search that matches nothing.
        listView.setEmptyView(findViewById(R.id.empty));
        listView.setAdapter(adapter);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Not used
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filter the history entries by the search text
                String query = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
                String charText = query.toLowerCase(Locale.getDefault());
                adapter.filteredItems.clear();
                // An empty query restores the full list. Otherwise an entry is kept when
                // StringUtils.contains finds the lowercased query in its meaning or its word. The
                // continue stops an entry that matches both from being added twice. Only the query
                // is lowercased; the entries are passed as stored.
                if (charText.length() == 0) {
                    adapter.filteredItems.addAll(adapter.allItems);
                } else {
                    for (WordEntry3 entry : adapter.allItems) {
                        if (StringUtils.contains(entry.meaning, charText)) {
                            adapter.filteredItems.add(entry);
                            continue;
                        }
                        if (StringUtils.contains(entry.word, charText)) {
                            adapter.filteredItems.add(entry);
                        }
                    }
                }
                // Redraws the list from filteredItems.
                adapter.notifyDataSetChanged();
            }
        });

        backButton = findViewById(R.id.ivback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Only the filter watcher is registered at this point, so this runs it with an empty
        // query, which fills filteredItems with every loaded entry.
        searchEditText.setText("");

        clearIcon = context.getDrawable(R.drawable.clear);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        // The box starts without the icon because its text is empty.
        searchEditText.setCompoundDrawables(null, null, null, null);
        // These final 40×40 bounds give the width of 40 used by the touch test below.
        clearIcon.setBounds(0, 0, 40, 40);

        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Index 2 is the right-hand drawable; it is null while the text is empty, so taps
                // are ignored then.
                if (searchEditText.getCompoundDrawables()[2] == null) {
                    return false;
                }
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // A tap counts as on the icon when x falls in the rightmost strip. For example,
                // width 600, right padding 20 and the 40-pixel icon give x > 540.
                if (motionEvent.getX() > searchEditText.getWidth() - searchEditText.getPaddingRight() -
                        clearIcon.getBounds().width()) {
                    searchEditText.setText("");
                    // Clearing the text also fires the second watcher, which leaves the icon
                    // removed.
                    searchEditText.setCompoundDrawables(null, null, null, null);
                }
                // Returning false in every case lets the EditText still handle the touch, for
                // example moving the cursor.
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Runs on every text change, typing or setText, so the clear icon appears only
                // while the box holds text.
                searchEditText.setCompoundDrawables(null, null, searchEditText.getText().toString().equals("") ? null : clearIcon, null);
                clearIcon.setBounds(0, 0, 40, 40);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(DicFragmentHistory.this);

                alertBuilder.setTitle(getString(R.string.string_history_dialog_message));
                alertBuilder
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.string_yes), new ConfirmClickListener(DicFragmentHistory.this, DicFragmentHistory.this, v))
                        .setNegativeButton(getString(R.string.string_no), new CancelClickListener(DicFragmentHistory.this));
                AlertDialog alertDialog = alertBuilder.create();
                alertDialog.show();
            }
        });
    }



}
