/*
 * Shows one of ten subject word lists, picked by the "pos" extra of the launching intent, and lets
 * the user filter it and open an entry's details. onCreate maps pos to a category title, then maps
 * that title to a database name and passes it to loadWords. loadWords reads every row into the
 * static wordList and binds a WordDetailAdapter to the list view. Two text watchers share the
 * search box: one passes the lowercased text to the adapter's filter, the other shows the clear
 * icon only while the box holds text. A touch listener clears the box when the icon area is
 * tapped, and a list tap starts DetialsActivity with the chosen entry's word and meaning.
 */
package com.melbeno.eng2talugu.DictionaryData.extraDictnory;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melbeno.eng2talugu.R;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.DatabaseHelper;
import unnamed.WordEntry;
import unnamed.WordDetailAdapter;

public class DicMainActvity extends BaseActivity implements NativeAdsManager.Listener {

    /**
     * Created by loadWords and null until then, so the search filter depends on loadWords having
     * run first.
     */
    public WordDetailAdapter adapter;
    /**
     * Header title and the key that picks the database file, set from the intent's pos value.
     */
    public String category;
    public Context appContext;
    public FrameLayout backButton;


    public ProgressBar progressBar;
    public AutoCompleteTextView searchBox;
    public ListView wordListView;
    public TextView titleView;


    /**
     * Static, so it outlives a single screen instance; loadWords replaces it as a whole, and item
     * taps read from it by position.
     */
    public static ArrayList<WordEntry> wordList = new ArrayList<>();
    /**
     * Drawn at the right end of the search box; its bounds width also sets how wide the clear tap
     * zone is.
     */
    public Drawable clearIcon;
    // Counts list taps; wraps back to 1 after the third one
    public static int tapCount = 1;


    // Reads every row of the "words" table from the given database into the list
    public final void loadWords(String dbName) {
        // The helper gets the database name, and its database and tableName fields are filled in
        // here before the query runs.
        DatabaseHelper db = new DatabaseHelper(this, dbName);
        SQLiteDatabase database = db.database = db.getReadableDatabase();
        db.tableName = "words";
        Cursor cursor = database.rawQuery("SELECT * FROM " + db.tableName, null);
        // With an empty table the cursor is already past the last row, so the loop is skipped and
        // an empty list is bound.
        cursor.moveToFirst();
        String[] words = new String[cursor.getCount()];
        ArrayList<WordEntry> list = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            // Column order is relied on: index 0 holds the id, 1 the word and 2 the meaning.
            WordEntry item = new WordEntry();
            item.word = cursor.getString(1);
            item.meaning = cursor.getString(2);
            item.id = cursor.getString(0);
            list.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        // The new list replaces the old one rather than being added to it, so loading again never
        // duplicates entries.
        wordList = list;
        adapter = new WordDetailAdapter(this, wordList);
        wordListView.setAdapter(adapter);
        // The spinner hides only after the list is bound; onCreate finds progressBar before it
        // calls loadWords, which this line needs.
        progressBar.setVisibility(View.GONE);
        db.close();
    }

    @Override
    public void onAdsLoaded() {

    }

    @Override
    public void onAdError(AdError error) {

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_dicmanin);
        appContext = getApplicationContext();
        wordListView = findViewById(R.id.recyview_popluer);
        backButton = findViewById(R.id.ivback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        searchBox = findViewById(R.id.editText);
        titleView = findViewById(R.id.txttitle);
        Intent intext = getIntent();
        // A launch without the extra falls back to 1, which gives Chemistry.
        final int pos = intext.getIntExtra("pos", 1);

        // Numbers 1 to 10 map to titles, and the same title strings are matched again below to
        // choose the database, so both mappings must change together.
        switch (pos) {
            case 1:
                category = "Chemistry";
                break;
            case 2:
                category = "Financial";
                break;
            case 3:
                category = "Business Terms";
                break;
            case 4:
                category = "Internet";
                break;
            case 5:
                category = "Human Anatomy";
                break;
            case 6:
                category = "Accounting";
                break;
            case 7:
                category = "Medical";
                break;
            case 8:
                category = "English Idioms";
                break;
            case 9:
                category = "Bio Chemistry";
                break;
            case 10:
                category = "Mathematics";
                break;


        }
        Log.e("jjjj", category);

        titleView.setText(category);

        progressBar = findViewById(R.id.progressbar);

        // The box is emptied before any watcher is attached, so no filter call reaches adapter
        // while it is still null.
        searchBox.setText("");
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence Word, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each edit refilters with the lowercased text, including the empty string after a
                // clear.
                adapter.filter(searchBox.getText().toString().toLowerCase());

            }

        });

        // dr and clearIcon are the same drawable, so the 35x35 bounds set below replace the
        // intrinsic size set here.
        Drawable dr = appContext.getDrawable(R.drawable.clear);
        clearIcon = dr;
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());

        // Starts without the icon because the box is empty.
        searchBox.setCompoundDrawables(null, null, null, null);

        dr.setBounds(0, 0, 35, 35);

        searchBox.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Clears the text when the right-hand clear icon is tapped
                if (searchBox.getCompoundDrawables()[2] != null
                        && event.getAction() == MotionEvent.ACTION_UP
                        && event.getX() > searchBox.getWidth()
                        - searchBox.getPaddingRight()
                        - clearIcon.getBounds().width()) {
                    // Worked case: a box 500 px wide with 10 px right padding and the 35 px icon
                    // clears on release at any x above 455. setText then fires both watchers,
                    // which refilter with "" and hide the icon.
                    searchBox.setText("");
                    searchBox.setCompoundDrawables(null, null, null,
                            null);
                }
                // Returning false lets the box still handle the touch in its usual way, such as
                // placing the cursor.
                return false;
            }

        });

        searchBox.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Any non-empty text shows the icon, and empty text removes it.
                searchBox.setCompoundDrawables(
                        null,
                        null,
                        searchBox.getText().toString().equals("") ? null
                                : clearIcon, null);
                // The bounds are set again on every change so the icon keeps its 35x35 size.
                clearIcon.setBounds(0, 0, 35, 35);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });


        Log.e("getPosname", category);


        // Each category title picks its own database name; only English Idioms uses a name ending
        // in .db.
        if (category.equals("Chemistry")) {
            loadWords("dictionary_cha");
        } else if (category.equals("Financial")) {
            loadWords("dictionary_finance");
        } else if (category.equals("Business Terms")) {
            loadWords("dictionary_busi");
        } else if (category.equals("Internet")) {
            loadWords("dictionary_inter");
        } else if (category.equals("Human Anatomy")) {
            loadWords("dictionary_anato");
        } else if (category.equals("Accounting")) {
            loadWords("dictionary_acc");
        } else if (category.equals("Medical")) {
            loadWords("dictionary_medi");
        } else if (category.equals("English Idioms")) {
            loadWords("idiom.db");
        } else if (category.equals("Bio Chemistry")) {
            loadWords("dictionary_bio");
        } else if (category.equals("Mathematics")) {
            loadWords("dictionary_methe");
        }

        wordListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {


                        // Both branches open the same details screen for the tapped entry and
                        // differ only in how tapCount moves on; being static, tapCount carries
                        // over between instances of this screen.
                        if(tapCount == 3) {
                                Intent i = new Intent(DicMainActvity.this, DetialsActivity.class);
                                // position indexes wordList, the list that loadWords filled.
                                i.putExtra("engword", wordList.get(position).word);
                                i.putExtra("engmeaning", wordList.get(position).meaning);
                                startActivity(i);
                                tapCount = 1;

                            }else{
                                Intent i = new Intent(DicMainActvity.this, DetialsActivity.class);
                                i.putExtra("engword", wordList.get(position).word);
                                i.putExtra("engmeaning", wordList.get(position).meaning);
                                startActivity(i);
                                tapCount = tapCount + 1;
                            }
                        }
                });


    }


}
