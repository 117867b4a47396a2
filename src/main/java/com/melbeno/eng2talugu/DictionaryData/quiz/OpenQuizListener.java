/*
 * On a tap, reads every quiz row of its level from the dictionary database into QuizItem objects.
 * It stores the list and the level in AdConfig's static fields, then starts the Question screen
 * with an intent that carries no extras.
 */
package com.melbeno.eng2talugu.DictionaryData.quiz;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.DictionaryDatabase;
import unnamed.QuizItem;

/**
 * Opens the quiz with the questions of its level, read from the dictionary database's quiz table.
 */
public class OpenQuizListener implements View.OnClickListener {
    public final Activity activity;
    public final int level;

    public OpenQuizListener(Activity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void onClick(View v) {
        DictionaryDatabase db = new DictionaryDatabase(activity);
        // The level is bound as a query parameter; the column order of the SELECT is the order the
        // getString calls below read them in.
        Cursor cursor = db.database.rawQuery("SELECT question, correct, wrong1, wrong2, wrong3 FROM quizTbl WHERE level = ?",
                new String[]{String.valueOf(level)});
        ArrayList<QuizItem> questions = new ArrayList<>();
        while (cursor.moveToNext()) {
            questions.add(new QuizItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        db.close();
        // A level with no rows still replaces any earlier list, here with an empty one.
        AdConfig.questions = questions;
        AdConfig.level = level;
        activity.startActivity(new Intent(activity, Question.class));
    }
}
