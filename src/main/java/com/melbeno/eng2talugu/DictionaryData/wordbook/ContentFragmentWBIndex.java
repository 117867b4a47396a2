/*
 * Shows the wordbook index as a grid: every row of indexTbl, read through BookmarkStore's database
 * and column names, becomes a WordEntry2 handed to a WordbookGridAdapter. The adapter also
 * receives a FragmentTransaction that is begun here but not committed here. The back button and
 * the toolbar's up item both go through onBackPressed, which finishes the screen.
 */
package com.melbeno.eng2talugu.DictionaryData.wordbook;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.melbeno.eng2talugu.R;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.BookmarkStore;
import androidx.fragment.app.FragmentTransaction;
import unnamed.WordEntry2;
import unnamed.WordbookGridAdapter;

public class ContentFragmentWBIndex extends BaseActivity {
    public BookmarkStore dbHelper;
    public GridView gridView;
    public Context context;
    public ArrayList<WordEntry2> entries = new ArrayList<>();
    public FrameLayout backButton;
    public FragmentTransaction fragmentTransaction;
    @Override
    public void onBackPressed() {
        // finish() is called before the default back handling, so the screen closes even when the
        // default handling would do nothing else.
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_wb_index);
        // The application context is what BookmarkStore and the grid adapter receive.
        this.context = getApplicationContext();
        this.dbHelper = new BookmarkStore(this.context);
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("mypreferences", Context.MODE_PRIVATE);
        sharedPreferences.edit().commit();
        backButton = findViewById(R.id.ivback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ArrayList<WordEntry2> arrayList = new ArrayList<>();
        Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM indexTbl", null);
        // On an empty table isAfterLast is already true after moveToFirst, so the loop does not
        // run and the grid stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // The six-argument WordEntry2 gets id, category, second category, image location,
            // search tag and has-image flag.
            WordEntry2 indexBean = new WordEntry2(cursor.getInt(cursor.getColumnIndexOrThrow(dbHelper.idColumn)), cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.categoryColumn)), cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.categoryTwoColumn)), cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.imageLocationColumn)), cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.searchTagColumn)), cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.hasImageColumn)));
            arrayList.add(indexBean);
            // Each pass moves one row forward, and the loop stops when the cursor passes the last
            // row.
            cursor.moveToNext();
        }
        cursor.close();
        this.entries = arrayList;
        this.gridView = findViewById(R.id.grid_view);
        // The transaction comes from the support fragment manager and is passed into the adapter
        // without being committed here.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        this.gridView.setAdapter(new WordbookGridAdapter(this.context, this.entries,fragmentTransaction));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up button. Every item returns true, so all
        // menu selections are consumed here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
