/*
 * Shows the words of one word-book category in a searchable list. It also places an interstitial
 * ad in front of leaving the screen. onCreate reads the category from shared preferences and loads
 * the matching rows of table "wbTbl" into the adapter. It also starts loading an ad from one of
 * two ad managers, chosen by the "Mediation" setting. Typing in the search box rebuilds the
 * adapter's visible items from its full list. A second watcher shows or hides a clear icon on the
 * right of the box. The toolbar home button, the custom back view and the system back all go
 * through onBackPressed. That method counts leaves and then either shows a loaded ad or finishes.
 */
package com.melbeno.eng2talugu.DictionaryData.wordbook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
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
import unnamed.DictionaryDatabase;
import unnamed.FinishOnAdClosedListener;
import unnamed.FinishOnAdClosedListener2;
import unnamed.InterstitialAdManager;
import unnamed.InterstitialAdManager2;
import unnamed.PrefsEditor;
import unnamed.StringUtils;
import unnamed.WordEntry2;
import unnamed.WordsAdapter;

public class CategoryWBDetailsActivity extends BaseActivity {
    public Context context;
    public EditText searchEditText;
    public PrefsEditor prefs;
    public WordsAdapter wordsAdapter;
    public FrameLayout backButtonLayout;
    public ArrayList<WordEntry2> words = new ArrayList<>();
    public Drawable clearIcon;
    public DictionaryDatabase dbHelper;

    /**
     * Read once in onCreate. "0" selects InterstitialAdManager and any other value selects
     * InterstitialAdManager2. onBackPressed branches on the same value, so it must not change
     * after onCreate.
     */
    public String mediationType;
    /**
     * Holds whichever manager onCreate built. It is typed Object, so onBackPressed checks the
     * concrete class before using it.
     */
    public Object adsHandler;

    @Override
    public void onBackPressed() {

        // For non-premium users, the "counter" preference counts up on each leave and stops at 5.
        // For example, it goes 1 → 2 → 3 → 4 → 5, and after that the condition is false. Premium
        // users never change it.
        if (!prefs.isPremium() && prefs.preferences.getInt("counter", 1)<5){
            int counter = prefs.preferences.getInt("counter", 1) + 1;
            prefs.editor.putInt("counter", counter);
            prefs.editor.commit();
        }

        // super.onBackPressed is not called. The screen closes only through finish() here, or
        // through the ad manager's listener once an ad is shown. If adsHandler is not of the type
        // the branch expects, nothing happens.
        if(mediationType.equals("0")){
            if(adsHandler instanceof InterstitialAdManager){
                InterstitialAdManager interstitialAdManager = (InterstitialAdManager)adsHandler;
                if(interstitialAdManager.isAdLoaded()) {
                    interstitialAdManager.showAd();
                } else finish();
            }
        }

        else{
            if(adsHandler instanceof InterstitialAdManager2){
                InterstitialAdManager2 interstitialAdManager = (InterstitialAdManager2)adsHandler;
                if(interstitialAdManager.isAdLoaded()) {
                    interstitialAdManager.showAd();
                } else finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);

        context = this;

        prefs = new PrefsEditor(this);

        // When the "Mediation" key is absent, the default "0" picks the first ad manager.
        mediationType = AdConfig.getString("Mediation", "0");

        if (mediationType.equals("0")) {
            InterstitialAdManager interstitialAdManager = new InterstitialAdManager();
            adsHandler = interstitialAdManager;
            // The listener is attached before loadAd, so it is already in place when the ad later
            // reports its events.
            interstitialAdManager.listener = new FinishOnAdClosedListener(this);
            interstitialAdManager.loadAd(this);
        }

        else {
            InterstitialAdManager2 interstitialAdManager = new InterstitialAdManager2();
            adsHandler = interstitialAdManager;
            interstitialAdManager.listener = new FinishOnAdClosedListener2(this);
            interstitialAdManager.loadAd(this);
        }
        searchEditText = findViewById(R.id.editText);

        dbHelper = new DictionaryDatabase(context);

        String categoryOneName = prefs.getCategory().toString();

        boolean imageviewS_visible;
        // This preference, default false, is passed to WordsAdapter to choose whether rows show
        // images.
        imageviewS_visible = prefs.preferences.getBoolean("imageViewonoff", false);


        // Get all words from the database for the selected category
        ArrayList<WordEntry2> list = new ArrayList<>();
        // The category is passed as a bound "?" argument, so its text is matched exactly and not
        // parsed as SQL.
        Cursor cursor = dbHelper.database.query("wbTbl", null, dbHelper.categoryColumn + "= ?",
                new String[]{categoryOneName}, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    // The wbTbl columns are passed in the order id, word, translation, detail,
                    // image. This order differs from the phrase rows built elsewhere with the same
                    // WordEntry2 type.
                    list.add(new WordEntry2(cursor.getInt(cursor.getColumnIndexOrThrow(dbHelper.idColumn)),
                            cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.wordColumn)),
                            cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.translationColumn)),
                            cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.detailColumn)),
                            cursor.getString(cursor.getColumnIndexOrThrow(dbHelper.imageColumn))));
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        words = list;
        TextView textView = findViewById(R.id.txttitle);
        // This title is temporary. The combined title set below overwrites it.
        textView.setText(categoryOneName);


        backButtonLayout = findViewById(R.id.ivback);
        // Add an OnClickListener to listen for a click on the back button.
        backButtonLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The custom back view goes through onBackPressed, so it also updates the counter
                // and gets the ad check.
                onBackPressed();
            }
        });


        wordsAdapter = new WordsAdapter(this, words, imageviewS_visible);
        ListView listview = findViewById(R.id.listViewSentence);
        listview.setEmptyView(findViewById(R.id.empty));
        listview.setAdapter(wordsAdapter);


        StringBuilder title = new StringBuilder();
        // For example, the categories "Animals" and "Birds" give the title "Animals : Birds". If
        // "catagoryTwo" is unset, the second part shows as "____".
        title.append(prefs.getCategory().toString()).append(" : ")
                .append(prefs.preferences.getString("catagoryTwo", "____").toString());
        textView.setText(title);

        // Add a text changed listener to watch for changes in the search editText
        // If the user types in something, filter the adapter's list
        // to modify the list of elements shown on the screen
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
                String query = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
                String lowerQuery = query.toLowerCase(Locale.getDefault());
                // The visible list is always rebuilt from allItems, so deleting text brings
                // entries back. An empty query restores every entry. Only the query is lowercased;
                // entries are passed to StringUtils.contains as stored.
                wordsAdapter.items.clear();
                if (lowerQuery.length() == 0) {
                    wordsAdapter.items.addAll(wordsAdapter.allItems);
                } else {
                    for (WordEntry2 entry : wordsAdapter.allItems) {
                        if (StringUtils.contains(entry.word, lowerQuery)) {
                            wordsAdapter.items.add(entry);
                            // The continue adds an entry at most once, even when both its word and
                            // its translation match. For example, the query "ca" matches the word
                            // "cat", and the translation is then not checked.
                            continue;
                        }
                        if (StringUtils.contains(entry.translation, lowerQuery)) {
                            wordsAdapter.items.add(entry);
                        }
                    }
                }
                // The ListView redraws only after this notification, so it must follow the changes
                // to items.
                wordsAdapter.notifyDataSetChanged();
            }

        });
        //clear icon
        searchEditText.setText("");
        // The intrinsic bounds set here are replaced by the fixed 35×35 bounds that follow. The
        // touch check measures the width of those fixed bounds.
        clearIcon = context.getDrawable(R.drawable.clear);
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        // Setting the initial Drawable to null as it is empty when the activity
        // launches
        searchEditText.setCompoundDrawables(null, null, null, null);
        // Setting the bounds of the (x) clear button
        clearIcon.setBounds(0, 0, 35, 35);

        // The listener returns false, so the EditText still gets every touch for cursor placement
        // and the keyboard.
        searchEditText.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // check if clear button is touched
                if (searchEditText.getCompoundDrawables()[2] != null) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // For example, width 600, padding 16 and the drawn width 35 mean a lift
                        // beyond x = 549 clears the box.
                        if (event.getX() <= (searchEditText.getWidth() - searchEditText.getPaddingRight() - clearIcon.getBounds().width())) {

                        } else {
                            // Clearing the text fires both watchers: the list goes back to all
                            // items and the icon is hidden. The next line hides the icon again
                            // directly.
                            searchEditText.setText("");
                            searchEditText.setCompoundDrawables(null, null, null, null);
                        }
                    }
                }
                return false;
            }
        });
        // Add the TextWatcher to the searchEditText to listen for text changes
        searchEditText.addTextChangedListener(new TextWatcher() {

            // Shows the clear button only while the searchEditText has text

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // This watcher shows the clear icon only while the text is non-empty. The hit test
                // above works only while the icon is showing, since it checks
                // getCompoundDrawables()[2] first.
                String textWritten = searchEditText.getText().toString();
                Drawable image;
                if (textWritten.equals("")) {
                    image = null;
                } else {
                    image = clearIcon;
                }
                searchEditText.setCompoundDrawables(null, null, image, null);
                // The bounds are set again to 35×35 each time, to keep the drawn size in step with
                // the width the touch test uses.
                clearIcon.setBounds(0, 0, 35, 35);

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
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow takes the same path as back, including the counter and the ad.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
