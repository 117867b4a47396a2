/*
 * Saved view state carrying a set of Word objects, written after the base state as a parcelable
 * array and read back in the same order into a new set.
 */
package com.melbeno.eng2talugu.DictionaryData.wordsearchgame.game;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class GameStatus extends View.BaseSavedState {
    public Set<Word> savedWords;

    public static final Creator<GameStatus> CREATOR =
            new Creator<GameStatus>() {
                public GameStatus createFromParcel(Parcel in) {
                    return new GameStatus(in);
                }
                public GameStatus[] newArray(int size) {
                    return new GameStatus[size];
                }
            };

    public GameStatus() {
        super(Parcel.obtain());
        savedWords = new HashSet<Word>();
    }

    public GameStatus(Parcelable superState) {
        super(superState);
    }

    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The words go after the superclass data, so the parcel constructor must read them at that
        // same position.
        out.writeParcelableArray(savedWords.toArray(new Word[0]), flags);
    }

    private GameStatus(Parcel in) {
        super(in);
        savedWords = new HashSet<Word>();
        // Word's class loader is needed to recreate the Word items; duplicates collapse in the
        // set.
        Parcelable[] parcels = in.readParcelableArray(Word.class.getClassLoader());
        for (Parcelable parcel : parcels) {
            savedWords.add((Word) parcel);
        }

    }
}
