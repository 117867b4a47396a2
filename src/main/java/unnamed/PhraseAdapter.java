/*
 * Shows phrase entries as two-line rows, phrase over meaning. filter rebuilds the shown list from
 * a full copy taken at construction, and then redraws the list.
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
 * Lists phrases (English over Telugu); filter keeps those whose phrase or meaning holds the query.
 */
public class PhraseAdapter extends BaseAdapter {
    public Context context;
    /**
     * The list passed in by the caller and shown by the view; filter clears and refills it in
     * place, so the caller's list changes as well.
     */
    public List<WordEntry2> items;
    /**
     * A copy made at construction, so clearing items never loses an entry; entries added to the
     * caller's list later are not in it.
     */
    public List<WordEntry2> allItems;

    public PhraseAdapter(Context context, List<WordEntry2> items) {
        this.context = context;
        this.items = items;
        this.allItems = new ArrayList<WordEntry2>(items);
    }

    /**
     * The query must already be lowercase, because StringUtils.contains lowers only the text. An
     * empty query keeps every entry, and a null field never matches; for example "go" keeps "Go
     * ahead".
     */
    public void filter(String query) {
        items.clear();
        for (WordEntry2 entry : allItems) {
            if (StringUtils.contains(entry.sentence, query) || StringUtils.contains(entry.meaning, query)) {
                items.add(entry);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row's position in the filtered list, not a stable key for the entry.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates only when there is no recycled row; a recycled row just gets its two texts
        // replaced.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(items.get(position).sentence);
        ((TextView) view.findViewById(android.R.id.text2)).setText(items.get(position).meaning);
        return view;
    }
}
