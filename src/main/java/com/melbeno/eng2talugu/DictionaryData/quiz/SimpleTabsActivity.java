/*
 * Hosts two swipeable tabs of SentenceListFragment, one created with false under the sentences
 * title and one with true under the phrases title, and reads the launch intent's "word" extra
 * aloud on request. onCreate builds a TextToSpeech engine with this activity as its init listener,
 * and onInit then sets the device's default language or reports a failure. SectionsPagerAdapter
 * keeps fragments and titles in two parallel lists, so they must be filled in the same order. The
 * speaker button speaks the word and the back button finishes the screen.
 */
package com.melbeno.eng2talugu.DictionaryData.quiz;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melbeno.eng2talugu.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BaseActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.SentenceListFragment;

public class SimpleTabsActivity extends BaseActivity implements TextToSpeech.OnInitListener {

    public TextToSpeech tts;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public LinearLayout backLayout, speakerLayout;



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_result);

        backLayout = findViewById(R.id.llBack);
        speakerLayout = findViewById(R.id.llSpeaker);
        setSupportActionBar(null);

        // tts is ready for speech only after onInit has run with SUCCESS.
        tts = new TextToSpeech(this, this);

        // Get the ViewPager and set it's PagerAdapter so that it can display items
        viewPager = findViewById(R.id.viewPager);
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(
                getSupportFragmentManager());
        // Each fragment is added together with its title so the same position in both lists refers
        // to the same tab.
        sectionsPagerAdapter.fragments.add(SentenceListFragment.newInstance(false));
        sectionsPagerAdapter.titles.add(getString(R.string.tab_sentences));
        sectionsPagerAdapter.fragments.add(SentenceListFragment.newInstance(true));
        sectionsPagerAdapter.titles.add(getString(R.string.tab_phrases));
        viewPager.setAdapter(sectionsPagerAdapter);

        tabLayout = findViewById(R.id.tabs);

        speakerLayout.setOnClickListener(new SpeakClickListener());
        backLayout.setOnClickListener(new BackClickListener());
        // Give the TabLayout the ViewPager
        tabLayout.setupWithViewPager(viewPager);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The speech engine created in onCreate is released with the screen.
        tts.shutdown();
    }

    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {

            // setLanguage returns a status; missing data or an unsupported locale leads only to a
            // toast and a log entry.
            int result = tts.setLanguage(Locale.getDefault());
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(getApplicationContext(), "Language not supported", Toast.LENGTH_LONG).show();
                Log.e("TTS", "Language is not supported");
            }
        } else {
            Toast.makeText(this, "TTS Initilization Failed",
                    Toast.LENGTH_LONG).show();
            Log.e("TTS", "Initilization Failed");
        }

    }


    /**
     * getPageTitle indexes titles by the same position that getItem uses in fragments, so each add
     * to one list needs a matching add to the other.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            String title = titles.get(position);
            return title;
        }
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }

    public class SpeakClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = getIntent();
            if (intent != null) {
                String engWord = intent.getStringExtra("word");
                if (engWord.length() == 0) {
                    // QUEUE_FLUSH drops any speech still playing before the word is said; both
                    // branches make the same call.
                    tts.speak(engWord, TextToSpeech.QUEUE_FLUSH, null);
                } else {
                    tts.speak(engWord, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        }
    }
}
