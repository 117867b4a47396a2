/*
 * Lists the entries of one subject from a SQLite table, with the subject chosen by the "pos"
 * intent extra, and lets the user narrow the list by typing. onCreate maps pos to a category title
 * and wires the search box's filter and clear-icon behaviour. It then calls loadWords, which
 * replaces the static entries list and builds the adapter. Tapping a row opens
 * DicIdiomDetailsActvity with that row's id and word. The filter watcher reads the adapter, so it
 * must fire only after loadWords has run.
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

public class DicIdiomActvity extends BaseActivity implements NativeAdsManager.Listener{
    /**
     * Static, so the count carries across every instance of this screen; the item click handler
     * cycles it.
     */
    public static int clickCount = 1;
    /**
     * Static list refilled by loadWords. The item click handler reads the tapped row's id and word
     * from it by position.
     */
    public static ArrayList<WordEntry> entries = new ArrayList();
    public WordDetailAdapter adapter;
    public FrameLayout backButton;
    public Context context;
    public ListView listView;


    public ProgressBar progressBar;
    public AutoCompleteTextView searchBox;
    public TextView titleView;

    public String category;

    public Drawable clearIcon;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_dicmanin);
        context = getApplicationContext();
        listView = findViewById(R.id.recyview_popluer);

        backButton = findViewById(R.id.ivback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.searchBox = findViewById(R.id.editText);

        this.titleView = findViewById(R.id.txttitle);
        // pos defaults to 1, which gives "Chemistry". A value outside 1 to 10 matches no case and
        // leaves category null.
        int pos = getIntent().getIntExtra("pos", 1);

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
        this.titleView.setText(category);

        this.progressBar = findViewById(R.id.progressbar);
        // Cleared before any watcher is added, so this call triggers neither the filter, which
        // would read the still-null adapter, nor the clear-icon toggle.
        this.searchBox.setText("");
        this.searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rebuild the shown list from all entries whose word contains the query
                String query = searchBox.getText().toString().toLowerCase();
                String lowerQuery = query.toLowerCase();
                adapter.filteredEntries.clear();
                // An empty query restores every entry. Otherwise both sides are lowercased, so the
                // query "ab" keeps "Abandon".
                if (lowerQuery.length() == 0) {
                    adapter.filteredEntries.addAll(adapter.allEntries);
                } else {
                    for (WordEntry entry : adapter.allEntries) {
                        if (entry.word.toLowerCase().contains(lowerQuery)) {
                            adapter.filteredEntries.add(entry);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        // The icon first gets its intrinsic size and is then fixed at 35 by 35 pixels. It starts
        // removed and is shown by the second text watcher.
        this.clearIcon = this.context.getDrawable(R.drawable.clear);
        this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(), this.clearIcon.getIntrinsicHeight());
        this.searchBox.setCompoundDrawables(null, null, null, null);
        this.clearIcon.setBounds(0, 0, 35, 35);

        this.searchBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand drawable. The hit area uses
                // the 35-pixel bounds the icon is drawn with. With width 600 and right padding 20,
                // a release past x = 545 clears the text.
                if (searchBox.getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP && event.getX() > searchBox.getWidth() - searchBox.getPaddingRight() - clearIcon.getBounds().width()) {
                    searchBox.setText("");
                    searchBox.setCompoundDrawables(null, null, null, null);
                }
                // Returning false lets the text view still handle the touch itself, for example to
                // place the cursor.
                return false;
            }
        });
        this.searchBox.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon on the right whenever the box holds text and removes it
                // when the box is empty. Both watchers run on each edit.
                searchBox.setCompoundDrawables(null, null, searchBox.getText().toString().equals("") ? null : clearIcon, null);
                clearIcon.setBounds(0, 0, 35, 35);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });

        Log.e("getPosname", category);
        // Business Terms, Internet and Bio Chemistry all read dictionary_busi. English Idioms
        // reads idiom.db, whose row ids DicIdiomDetailsActvity later matches against its
        // CATEGORYID column.
        if (category.equals("Chemistry")) {
            loadWords("dictionary_cha");
        } else if (category.equals("Financial")) {
            loadWords("dictionary_finance");
        } else if (category.equals("Business Terms")) {
            loadWords("dictionary_busi");
        } else if (category.equals("Internet")) {
            loadWords("dictionary_busi");
        } else if (category.equals("Human Anatomy")) {
            loadWords("dictionary_anato");
        } else if (category.equals("Accounting")) {
            loadWords("dictionary_acc");
        } else if (category.equals("Medical")) {
            loadWords("dictionary_medi");
        } else if (category.equals("English Idioms")) {
            loadWords("idiom.db");
        } else if (category.equals("Bio Chemistry")) {
            loadWords("dictionary_busi");
        } else if (category.equals("Mathematics")) {
            loadWords("dictionary_methe");
        }
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Trace from clickCount 1: the first tap starts the screen and makes the count 2,
                // and the second makes it 3. The third tap takes the lower path, which starts the
                // same screen and resets the count to 1.
                if (clickCount != 3) {
                    Intent intent = new Intent(DicIdiomActvity.this, DicIdiomDetailsActvity.class);
                    intent.putExtra("id", DicIdiomActvity.entries.get(position).id);
                    intent.putExtra("engmeaning", DicIdiomActvity.entries.get(position).word);
                    DicIdiomActvity.this.startActivity(intent);
                    DicIdiomActvity.clickCount = DicIdiomActvity.clickCount + 1;
                    return;
                }
                Intent intent2 = new Intent(DicIdiomActvity.this, DicIdiomDetailsActvity.class);
                intent2.putExtra("id", DicIdiomActvity.entries.get(position).id);
                intent2.putExtra("engmeaning", DicIdiomActvity.entries.get(position).word);
                DicIdiomActvity.this.startActivity(intent2);
                DicIdiomActvity.clickCount = 1;
            }
        });
    }


    /**
     * Required by NativeAdsManager.Listener; both callbacks are empty.
     */
    @Override
    public void onAdsLoaded() {

    }

    @Override
    public void onAdError(AdError adError) {

    }


    /**
     * Reads every row of the "categories" table in dbName. Column 0 is the id, 1 the word and
     * 2 the meaning. The result replaces the static entries list and a new adapter.
     */
    public final void loadWords(String dbName) {
        DatabaseHelper db;
        db = new DatabaseHelper(this, dbName);
        String[] allWords;
        SQLiteDatabase database = db.getReadableDatabase();
        db.database = database;
        db.tableName = "categories";
        // Reads the whole table at once on the calling thread, which is the main thread when
        // called from onCreate.
        Cursor cursor = database.rawQuery("SELECT * FROM " + db.tableName, null);

        // For an empty table isAfterLast is already true, so the loop never runs and the list ends
        // empty.
        cursor.moveToFirst();
        allWords = new String[cursor.getCount()];
        ArrayList<WordEntry> newentries = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            WordEntry entry = new WordEntry();
            entry.word = cursor.getString(1);
            entry.meaning = cursor.getString(2);
            entry.id = cursor.getString(0);
            newentries.add(entry);

            cursor.moveToNext();
        }
        cursor.close();

        // Assigned before the adapter is built, so the click handler and the adapter start from
        // the same rows.
        entries = newentries;
        this.adapter = new WordDetailAdapter(this, entries);
        this.listView.setAdapter(this.adapter);
        this.progressBar.setVisibility(View.GONE);
        // The helper is closed only after the cursor, once every row has been copied into a
        // WordEntry.
        db.close();
    }
}
