package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melbeno.eng2talugu.R;

import java.util.ArrayList;

/**
 * Lists words of a subject dictionary or idiom list. It shows the caller's list itself
 * (filteredEntries), so the caller's list indexes the shown rows; allEntries keeps every row.
 */
public class WordDetailAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<WordEntry> allEntries;
    public final ArrayList<WordEntry> filteredEntries;

    public WordDetailAdapter(Context context, ArrayList<WordEntry> entries) {
        this.context = context;
        this.filteredEntries = entries;
        this.allEntries = new ArrayList<>(entries);
    }

    // Shows the rows whose word contains the lower-case query; an empty query shows all
    public void filter(String query) {
        filteredEntries.clear();
        for (WordEntry entry : allEntries) {
            if (query.length() == 0 || entry.word.toLowerCase().contains(query)) {
                filteredEntries.add(entry);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filteredEntries.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.word_detail_item, parent, false);
        }
        ((TextView) view.findViewById(R.id.txtword)).setText(filteredEntries.get(position).word);
        return view;
    }
}
