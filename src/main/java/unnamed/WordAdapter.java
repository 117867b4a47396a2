/*
 * Shows history entries as two-line rows, word over meaning. The adapter draws filteredItems and
 * keeps allItems as a full copy, so the screen can rebuild the shown list in place and then
 * refresh the view.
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
 * Lists history rows (word over meaning); the screen filters filteredItems out of allItems.
 */
public class WordAdapter extends BaseAdapter {
    public Context context;
    public List<WordEntry3> filteredItems;
    public List<WordEntry3> allItems;

    public WordAdapter(Context context, List<WordEntry3> items) {
        this.context = context;
        // The caller's own list, shown as given; any filtering done on it changes that list as
        // well.
        this.filteredItems = items;
        // A copy taken at construction, so emptying filteredItems never loses rows; entries added
        // later to the caller's list are not in it.
        this.allItems = new ArrayList<WordEntry3>(items);
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Object getItem(int i) {
        return filteredItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row's position in the filtered list, not a stable key for the entry.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflates only when there is no recycled row; a recycled row just gets its word and
            // meaning replaced.
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(filteredItems.get(position).word);
        ((TextView) view.findViewById(android.R.id.text2)).setText(filteredItems.get(position).meaning);
        return view;
    }
}
