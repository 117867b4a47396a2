/*
 * Feeds a list view from vocabulary rows, showing each row's word over its meaning in the
 * platform's two-line list item. It displays the caller's list object itself, not a copy, so any
 * change the caller makes to that list appears on the next redraw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the vocabulary (word over meaning); the screen filters filteredList out of fullList.
 */
public class WordbookAdapter extends BaseAdapter {
    public Context context;
    public List<WordEntry2> filteredList;
    public List<WordEntry2> fullList;

    public WordbookAdapter(Context context, List<WordEntry2> words) {
        this.context = context;
        this.filteredList = words;
        // A separate copy taken at construction. Later changes to filteredList do not reach it, so
        // it keeps every row to filter from.
        this.fullList = new ArrayList<WordEntry2>(words);
    }

    @Override
    public int getCount() {
        return filteredList.size();
    }

    @Override
    public Object getItem(int i) {
        return filteredList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Rows are recycled: inflate only when no old view is passed, and rebind both texts on
        // every call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(filteredList.get(position).word);
        ((TextView) view.findViewById(android.R.id.text2)).setText(filteredList.get(position).meaning);
        return view;
    }
}
