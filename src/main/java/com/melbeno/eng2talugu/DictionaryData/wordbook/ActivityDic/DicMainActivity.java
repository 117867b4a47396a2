/*
 * Hosts one of two dictionary fragments in a single frame and switches between them when the
 * toolbar title is tapped, under limits read from shared preferences through PrefsEditor.
 * getDicOpenFlag picks DictionaryFragment2 or OtherFragment both at creation and in
 * refreshFragment. A title tap shows the other fragment, writes the choice under the "dictionary"
 * key and raises "dictCounter". A back press re-adds the current fragment, then shows a loaded
 * interstitial ad or finishes, just like the history screen. The options menu opens a store rating
 * link or a share chooser.
 */
package com.melbeno.eng2talugu.DictionaryData.wordbook.ActivityDic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.melbeno.eng2talugu.R;

import unnamed.AdConfig;
import unnamed.BaseActivity;
import unnamed.DictionaryFragment2;
import unnamed.InterstitialAdManager;
import unnamed.InterstitialAdManager2;
import unnamed.FinishOnAdClosedListener;
import unnamed.FinishOnAdClosedListener2;
import unnamed.OtherFragment;
import unnamed.PrefsEditor;

public class DicMainActivity extends BaseActivity {
    public Context context;
    public TextView Title;
    /**
     * Copy of the stored "dictCounter" value, read again on each title tap with a default of 1.
     */
    public int counter;
    public PrefsEditor aPref;

    public Toolbar toolbar ;

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Makes the same setFlag(false) call the navigation and title handlers use.
        aPref.setFlag(false);
    }

    public Object ad;
    public String mediation;

    @Override
    public void onBackPressed() {
        // Re-adds whichever fragment the flag currently selects before the ad or the finish.
        refreshFragment();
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
        setContentView(R.layout.dic_activity_main);
        // Here the context is the activity itself rather than the application context.
        context = DicMainActivity.this;
        aPref = new PrefsEditor(this);

        mediation = AdConfig.getString("Mediation", "0");
        if (mediation.equals("0")) {
            InterstitialAdManager primaryAd = new InterstitialAdManager();
            ad = primaryAd;
            primaryAd.listener = new FinishOnAdClosedListener(this);
            primaryAd.loadAd(this);
        } else {
            InterstitialAdManager2 secondaryAd = new InterstitialAdManager2();
            ad = secondaryAd;
            secondaryAd.listener = new FinishOnAdClosedListener2(this);
            secondaryAd.loadAd(this);
        }

        // Toolbar Set
        toolbar = findViewById(R.id.toolbar);
        Title=toolbar.findViewById(R.id.toolbar_title);
        // The toolbar is installed only when no action bar exists yet; in that case alone "adTf"
        // is written as true and up navigation is turned on.
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
            aPref.editor.putBoolean("adTf", true);
            aPref.editor.commit();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When "tf" is true, the up button clears the flag and redraws the selected
                // fragment instead of leaving. The second test is just the negation of the first,
                // so in every other case the activity finishes.
                if (aPref.preferences.getBoolean("tf", false)) {
                    aPref.setFlag(false);
                    refreshFragment();

                }

                else if (aPref.preferences.getBoolean("tf", false) == false) {
                    finish();

                }

            }
        });

        // Each creation adds a fresh fragment with replace, chosen by the same test
        // refreshFragment uses.
        if (aPref.getDicOpenFlag()) {
            showDictionaryFragment();
            Title.setText(context.getString(R.string.title_name_ento_others));
        }
        else if (aPref.getDicOpenFlag() == false) {
            showOtherFragment();
            Title.setText(context.getString(R.string.title_name_others_to_eng));
        }

        toolbar.findViewById(R.id.toolbar_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counter = (aPref.preferences.getInt("dictCounter", 1));
                // A switch is blocked when the counter is at least 6 and getOpenFlag is true, or
                // when getAdFlag and getOpenFlag are both true. Example: counter 5, open flag true
                // and ad flag false passes, and 6 is stored; a later tap is then blocked as long
                // as getOpenFlag still returns true.
                if (!(counter >= 6 && aPref.getOpenFlag())) {
                    Log.e("getAFTF", aPref.getAdFlag() + "     " + aPref.getOpenFlag());
                    if (!(aPref.getAdFlag() && aPref.getOpenFlag())) {
                        counter = (counter + 1);
                        // Each allowed switch raises the stored count by one.
                        aPref.editor.putInt("dictCounter", counter);
                        aPref.editor.commit();
                        aPref.editor.putBoolean("openTf", false);
                        aPref.editor.commit();

                        // Shows the opposite of the fragment the current flag selects and stores
                        // the new choice.
                        if (aPref.getDicOpenFlag()) {
                            showOtherFragment();
                            Title.setText(context.getString(R.string.title_name_others_to_eng));
                            aPref.editor.putBoolean("dictionary", false);
                            aPref.editor.commit();
                            aPref.setFlag(false);

                        } else if (aPref.getDicOpenFlag() == false) {
                            showDictionaryFragment();
                            Title.setText(context.getString(R.string.title_name_ento_others));
                            aPref.editor.putBoolean("dictionary", true);
                            aPref.editor.commit();
                            aPref.setFlag(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Each call replaces the frame with a new instance, so state from the earlier fragment is not
     * carried over.
     */
    public void refreshFragment() {
        if (aPref.getDicOpenFlag()) {
            showDictionaryFragment();
            Title.setText(context.getString(R.string.title_name_ento_others));


        }

        else if (aPref.getDicOpenFlag() == false) {
            showOtherFragment();
            Title.setText(context.getString(R.string.title_name_others_to_eng));


        }
    }

    public void showDictionaryFragment() {
        DictionaryFragment2 frg;
        frg = new DictionaryFragment2();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction() ;
        // replace leaves only this fragment in the container
        transaction.replace(R.id.frame, frg);
        // commit is asynchronous, and it throws IllegalStateException if called after the activity
        // state has been saved.
        transaction.commit();
    }

    public void showOtherFragment() {
        OtherFragment frg  = new OtherFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction() ;
        transaction.replace(R.id.frame, frg);
        transaction.commit();
    }


    //menuitems
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_rate) {
            // function for rating app
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
            return true;



        }

        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            // Lets the share target open as its own task in the recents list.
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Title Of The Post");

            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + " \n https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() );

            startActivity(Intent.createChooser(sendIntent, "Share link!"));
            return true;
        }



        // Any other item, including the home button, goes to the default handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dictionary, menu);
        return true;
    }

}
