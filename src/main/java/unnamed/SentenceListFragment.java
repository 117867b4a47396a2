/*
 * A tab on the word screen that lists either the sentences or the phrases for the word and meaning
 * in the host activity's intent, read from BookmarkStore. It has a button that asks for
 * confirmation before adding the word to favorites.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.melbeno.eng2talugu.R;

/**
 * A tab of the word's screen: its sentences or its phrases, with a control that bookmarks the word.
 */
public class SentenceListFragment extends Fragment {
    public WordListAdapter adapter;

    /**
     * The flag goes into the arguments bundle rather than a field, so it is still there if the
     * system recreates the fragment.
     */
    public static SentenceListFragment newInstance(boolean phrases) {
        SentenceListFragment fragment = new SentenceListFragment();
        Bundle args = new Bundle();
        args.putBoolean("phrases", phrases);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dic_fragment_sentences, container, false);
        // The word and meaning come from the host activity's intent extras, not from this
        // fragment's arguments.
        Intent intent = getActivity().getIntent();
        String word = intent.getStringExtra("word");
        String meaning = intent.getStringExtra("meaning");
        BookmarkStore store = new BookmarkStore(getContext());
        // Phrases are searched by word and meaning, sentences by word alone; both results go into
        // the same adapter type, which also keeps the word and meaning.
        adapter = new WordListAdapter(getActivity(), getArguments().getBoolean("phrases")
                ? store.searchPhrases(word, meaning) : store.searchSentences(word), word, meaning);
        ListView listView = view.findViewById(R.id.listViewSentence);
        // The empty view shows in place of the list when the search returns nothing.
        listView.setEmptyView(view.findViewById(R.id.empty));
        listView.setAdapter(adapter);
        view.findViewById(R.id.buttonBookmark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes runs FavoriteAddClickListener with this tab's adapter; No has no listener,
                // so it only closes the dialog.
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.string_add_favorite_dialog))
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.string_yes), new FavoriteAddClickListener(adapter, getActivity()))
                        .setNegativeButton(getString(R.string.string_no), null)
                        .create().show();
            }
        });
        return view;
    }
}
