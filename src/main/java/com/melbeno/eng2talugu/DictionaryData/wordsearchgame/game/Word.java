/*
 * A value type for a placed word. equals and hashCode use the text, the start cell and the
 * Direction, so the same text at another place or running another way is a different entry in
 * WSLayout's found set. compareTo orders by text alone, so two such placements compare as equal.
 * The Parcelable code writes and reads the four fields in one fixed order.
 */
package com.melbeno.eng2talugu.DictionaryData.wordsearchgame.game;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Direction;

/**
 * A word placed on the board: its text, the row and column of its first letter and the way it runs.
 */
public class Word implements Parcelable, Comparable<Word> {
    public final String text;
    public final int row;
    public final int column;
    public final Direction direction;

    public static final Creator<Word> CREATOR = new Creator<Word>() {
        public Word createFromParcel(Parcel in) {
            // Reads in writeToParcel's order and restores the Direction from its ordinal; the
            // constructor does not keep the context, so passing null works.
            return new Word(in.readString(), in.readInt(), in.readInt(), Direction.values()[in.readInt()], null);
        }

        public Word[] newArray(int size) {
            return new Word[size];
        }
    };

    public Word(String text, int row, int column, Direction direction, Context context) {
        this.text = text;
        this.row = row;
        this.column = column;
        this.direction = direction;
    }

    @Override
    public int compareTo(Word other) {
        return text.compareTo(other.text);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Word)) {
            return false;
        }
        Word w = (Word) o;
        return text.equals(w.text) && row == w.row && column == w.column && direction == w.direction;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, so equal words share a hash.
        return ((text.hashCode() * 31 + row) * 31 + column) * 31 + direction.ordinal();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(text);
        out.writeInt(row);
        out.writeInt(column);
        out.writeInt(direction.ordinal());
    }
}
