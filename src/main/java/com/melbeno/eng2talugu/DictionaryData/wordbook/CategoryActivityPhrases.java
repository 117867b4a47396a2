package com.melbeno.eng2talugu.DictionaryData.wordbook;

import android.content.Context;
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

import com.melbeno.eng2talugu.R;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.BaseActivity;
import unnamed.DictionaryDatabase;
import unnamed.PhraseAdapter;
import unnamed.PrefsEditor;
import unnamed.WordEntry2;

/**
 * Lists the phrases of the category stored in PrefsEditor, with a search box that filters them and
 * an (x) icon that clears it.
 */
public class CategoryActivityPhrases extends BaseActivity {
    public String categoryName;
    public Context context;
    public Drawable clearIcon;

    public EditText searchEditText;
    public DictionaryDatabase dbHelper;

    public PrefsEditor prefs;
    public PhraseAdapter phrasesAdapter;
    public FrameLayout backButtonLayout;
    public ArrayList<WordEntry2> phrases = new ArrayList<>();

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);

        context = this;
        searchEditText = findViewById(R.id.editText);

        prefs = new PrefsEditor(context);

        dbHelper = new DictionaryDatabase(context);

        // Get name of selected category Name the activity has to show
        categoryName = prefs.getCategory().toString();

        // Get all sentences from the database for the selected category
        ArrayList<WordEntry2> list = new ArrayList<>();
        // The category name is bound as a selection argument, so quotes in it need no escaping; a
        // null projection returns every column.
        Cursor cursor = dbHelper.database.query("phrTbl", null, dbHelper.categoryColumn + "= ?",
                new String[]{categoryName}, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    // getColumnIndexOrThrow throws IllegalArgumentException if phrTbl lacks any of
                    // these columns; arguments go in the order id, category, phrase, translation.
                    list.add(new WordEntry2(cursor.getInt(cursor.getColumnIndexOrThrow(dbHelper.idColumn)),
                            cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.categoryColumn)),
                            cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.phraseColumn)),
                            cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.translationColumn))));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        phrases = list;

        // Create new adapter instance to show the sentences in a ListView
        phrasesAdapter = new PhraseAdapter(this,phrases);


        ListView listview = findViewById(R.id.listViewSentence);
        // The "empty" view replaces the list when the category has no rows or the filter matches
        // nothing.
        listview.setEmptyView(findViewById(R.id.empty));
        listview.setAdapter(phrasesAdapter);

        // take control of back button
        backButtonLayout = findViewById(R.id.ivback);
        backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        // For example, category "food" becomes "FOOD " followed by app_name_letter.
        String title = categoryName.toUpperCase() + " " + getString(R.string.app_name_letter);
        getSupportActionBar().setTitle(title);
        // Add a text changed listener to watch for changes in the search editText
        // If the user types in something, call the filter() method of the
        // adapter to modify the list of elements shown on the screen
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When user changed the Text
                phrasesAdapter.filter(searchEditText.getText().toString().toLowerCase(Locale.getDefault()));
            }
        });

        // Only the filtering watcher is attached at this point, so this runs filter("") once; the
        // clear-icon watcher is added later and is not triggered.
        searchEditText.setText("");
        clearIcon = context.getDrawable(R.mipmap.clear_ioc);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        // Setting the initial Drawable to null as it is empty when the activity
        // launches
        searchEditText.setCompoundDrawables(null, null, null, null);
        // Setting the bounds of the (x) clear button
        clearIcon.setBounds(0, 0, 50, 50);

        searchEditText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // check if clear button is touched
                if (searchEditText.getCompoundDrawables()[2] != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A lift counts as a tap on the icon when x exceeds width − right padding
                        // − drawn icon width; e.g. 600 − 16 − 40 means x > 544.
                        if (event.getX() <= (searchEditText.getWidth() - searchEditText.getPaddingRight() - clearIcon.getBounds().width())) {

                        } else {
                            searchEditText.setText("");
                            searchEditText.setCompoundDrawables(null, null, null, null);
                        }
                    }
                }
                // Returning false lets the EditText handle the touch as well, so focus and cursor
                // placement still work.
                return false;
            }
        });
        // Add the TextWatcher to the searchEditText to listen for text changes
        searchEditText.addTextChangedListener(new TextWatcher() {

            // Shows the clear button only while the searchEditText has text

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String textWritten = searchEditText.getText().toString();
                Drawable image;
                if (textWritten.equals("")) {
                    image = null;
                } else {
                    image = clearIcon;
                }
                searchEditText.setCompoundDrawables(null, null, image, null);
                clearIcon.setBounds(0, 0, 40, 40);

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();



    }


}
