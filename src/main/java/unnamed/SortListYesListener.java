/*
 * Saves one row of the adapter to the sort list in BookmarkStore and confirms with a short toast.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.melbeno.eng2talugu.R;

/**
 * "Yes" of the add-to-sort-list dialog: stores the tapped row's sentence and meaning.
 */
public class SortListYesListener implements DialogInterface.OnClickListener {
    public final WordListAdapter adapter;
    public final Context context;
    /**
     * The index of the tapped row in the adapter's current items, taken when the dialog was built.
     */
    public final int position;

    public SortListYesListener(WordListAdapter adapter, Context context, int position) {
        this.adapter = adapter;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WordEntry2 row = adapter.items.get(position);
        // The meaning is passed first and the sentence second, which is the order insertSortEntry
        // takes them.
        new BookmarkStore(context).insertSortEntry(row.meaning, row.sentence);
        Toast.makeText(context, context.getString(R.string.string_added_sortlist), Toast.LENGTH_SHORT).show();
    }
}
