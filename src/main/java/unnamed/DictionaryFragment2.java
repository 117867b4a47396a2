/*
 * Inflates the lookup layout, opens a BookmarkStore and wires the search button to lookUp with the
 * trimmed input. lookUp queries table for the word and shows either the meaning or a not-found
 * message. For a found word it also records it in the history and starts SimpleTabsActivity with
 * the word and meaning as extras. The table and fromEnglish fields set the lookup direction and
 * start as engTbl and true.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melbeno.eng2talugu.DictionaryData.quiz.SimpleTabsActivity;
import com.melbeno.eng2talugu.R;

/**
 * English → Telugu lookup: shows the word's meaning, writes it to the history and opens the
 * word's sentences and phrases.
 */
public class DictionaryFragment2 extends Fragment {
    public String table = "engTbl";
    public boolean fromEnglish = true;
    public BookmarkStore store;
    public EditText wordEditText;
    public TextView meaningText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dic_fragment_lookup, container, false);
        store = new BookmarkStore(getContext());
        wordEditText = view.findViewById(R.id.editTextWord);
        wordEditText.setHint(fromEnglish ? R.string.hint_english_word : R.string.hint_telugu_word);
        meaningText = view.findViewById(R.id.textViewMeaning);
        view.findViewById(R.id.buttonSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookUp(wordEditText.getText().toString().trim());
            }
        });
        return view;
    }

    public void lookUp(String word) {
        // The match ignores letter case, and only the first matching row is used.
        Cursor cursor = store.database.query(table, new String[]{store.meaningColumn, store.posColumn},
                store.wordColumn + " = ? COLLATE NOCASE", new String[]{word}, null, null, null);
        // When nothing matches, the message names the word, and neither the history nor the tabs
        // screen is touched.
        if (!cursor.moveToFirst()) {
            cursor.close();
            meaningText.setText(getString(R.string.string_word_not_found, word));
            return;
        }
        String meaning = cursor.getString(0);
        String pos = cursor.getString(1);
        cursor.close();
        meaningText.setText(meaning);
        // The history entry is built with id 0 and with the word as entered after trimming, not as
        // stored in the table.
        store.insertHistory(new WordEntry3(0, word, meaning, pos));
        Intent intent = new Intent(getContext(), SimpleTabsActivity.class);
        // The tabs and the speaker work on the English side of the pair.
        intent.putExtra("word", fromEnglish ? word : meaning);
        intent.putExtra("meaning", fromEnglish ? meaning : word);
        startActivity(intent);
    }
}
