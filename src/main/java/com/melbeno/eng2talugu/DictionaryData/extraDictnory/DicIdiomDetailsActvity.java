/*
 * Shows the idioms that belong to one category row, picked by the "id" extra, with the
 * "engmeaning" extra as the screen title. onCreate first wires the search box. It then queries the
 * idiom table of idiom.db for rows whose CATEGORYID equals that id, fills the static entries list
 * and the adapter, and closes the database. Typing filters through the adapter, and tapping a row
 * opens DetialsActivity with the row's text and meaning.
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
import unnamed.WordDetailAdapter;
import unnamed.WordEntry;

public class DicIdiomDetailsActvity extends BaseActivity implements NativeAdsManager.Listener {
    /**
     * Static and separate from DicIdiomActvity's counter. It cycles 1, 2, 3 and then resets to 1,
     * and every tap opens the same screen either way.
     */
    public static int clickCount = 1;
    public static ArrayList<WordEntry> entries = new ArrayList();
    public WordDetailAdapter adapter;
    public FrameLayout backButton;
    public Context context;
    public ListView listView;
    public String meaning;


    public ProgressBar progressBar;
    public AutoCompleteTextView searchBox;
    public TextView titleView;

    /**
     * The category row id sent by DicIdiomActvity, bound as the query's single argument.
     */
    public String wordId;

    public Drawable clearIcon;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_dicmanin);
        context = getApplicationContext();
        listView = findViewById(R.id.recyview_popluer);

        backButton = findViewById(R.id.ivback);
        // The "engmeaning" extra holds the tapped category's word and is used here only as the
        // title.
        wordId = getIntent().getStringExtra("id");
        meaning = getIntent().getStringExtra("engmeaning");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.searchBox = findViewById(R.id.editText);

        this.titleView = findViewById(R.id.txttitle);

        this.titleView.setText(meaning);

        this.progressBar = findViewById(R.id.progressbar);
        // Runs before the filter watcher is registered, because that watcher calls adapter.filter
        // and the adapter is created only after the query further down.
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
                // Filtering is handed to the adapter with the lowercased query.
                adapter.filter(searchBox.getText().toString().toLowerCase());
            }
        });

        // The intrinsic bounds are replaced by a fixed 35 by 35, and the icon starts removed.
        this.clearIcon = this.context.getDrawable(R.drawable.clear);
        this.clearIcon.setBounds(0, 0, this.clearIcon.getIntrinsicWidth(), this.clearIcon.getIntrinsicHeight());
        this.searchBox.setCompoundDrawables(null, null, null, null);
        this.clearIcon.setBounds(0, 0, 35, 35);

        this.searchBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand drawable. A release right
                // of width minus right padding minus the drawn icon width clears the text.
                if (searchBox.getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP && event.getX() > searchBox.getWidth() - searchBox.getPaddingRight() - clearIcon.getBounds().width()) {
                    searchBox.setText("");
                    searchBox.setCompoundDrawables(null, null, null, null);
                }
                // Returning false leaves normal touch handling, such as cursor placement, to the
                // text view.
                return false;
            }
        });
        this.searchBox.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon appears only while the box holds text.
                searchBox.setCompoundDrawables(null, null, searchBox.getText().toString().equals("") ? null : clearIcon, null);
                clearIcon.setBounds(0, 0, 35, 35);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });

        DatabaseHelper db;
        db = new DatabaseHelper(this, "idiom.db");
        String[] allWords;
        SQLiteDatabase database = db.getReadableDatabase();
        db.database = database;
        db.tableName = "idiom";
        // The id is passed as a bound ? argument rather than joined into the SQL text.
        Cursor cursor = database.rawQuery("SELECT * FROM " + db.tableName + " WHERE CATEGORYID = ?", new String[]{wordId});

        // With no matching rows, isAfterLast is true at once and the list stays empty.
        cursor.moveToFirst();
        allWords = new String[cursor.getCount()];
        ArrayList<WordEntry> newentries = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            WordEntry entry = new WordEntry();
            // Column 2 is skipped: the word comes from column 1 and the meaning from column 3,
            // whereas loadWords in DicIdiomActvity takes the meaning from column 2.
            entry.word = cursor.getString(1);
            entry.meaning = cursor.getString(3);
            entry.id = cursor.getString(0);
            newentries.add(entry);

            cursor.moveToNext();
        }
        cursor.close();

        // Replaces the static list before the adapter is built, so the click handler reads the
        // rows just loaded.
        entries = newentries;
        adapter = new WordDetailAdapter(this, entries);
        listView.setAdapter(adapter);
        this.progressBar.setVisibility(View.GONE);
        db.close();

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Trace from 1: the first two taps take this path and raise the count to 3, and
                // the third takes the lower path and resets it. Both paths send the row's word as
                // "engword" and its meaning as "engmeaning".
                if (clickCount != 3) {
                    Intent intent = new Intent(DicIdiomDetailsActvity.this, DetialsActivity.class);
                    intent.putExtra("engword", DicIdiomDetailsActvity.entries.get(position).word);
                    intent.putExtra("engmeaning", DicIdiomDetailsActvity.entries.get(position).meaning);
                    DicIdiomDetailsActvity.this.startActivity(intent);
                    DicIdiomDetailsActvity.clickCount = DicIdiomDetailsActvity.clickCount + 1;
                    return;
                }
                Intent intent2 = new Intent(DicIdiomDetailsActvity.this, DetialsActivity.class);
                intent2.putExtra("engword", DicIdiomDetailsActvity.entries.get(position).word);
                intent2.putExtra("engmeaning", DicIdiomDetailsActvity.entries.get(position).meaning);
                DicIdiomDetailsActvity.this.startActivity(intent2);
                DicIdiomDetailsActvity.clickCount = 1;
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


}
