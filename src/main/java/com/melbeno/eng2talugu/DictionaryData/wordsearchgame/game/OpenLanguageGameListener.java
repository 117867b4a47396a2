package com.melbeno.eng2talugu.DictionaryData.wordsearchgame.game;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.melbeno.eng2talugu.R;

/**
 * Opens the language word search, first storing the Telugu table's name as the language when
 * none is stored.
 */
public class OpenLanguageGameListener implements View.OnClickListener {
    public final Activity activity;

    public OpenLanguageGameListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String key = activity.getString(R.string.pref_key_language);
        if (!prefs.contains(key)) {
            prefs.edit().putString(key, "te").apply();
        }
        activity.startActivity(new Intent(activity, GameActivity.class));
    }
}
