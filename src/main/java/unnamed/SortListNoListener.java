/*
 * Dismisses the add-to-sort-list confirmation without storing anything.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * "No" of the add-to-sort-list dialog: closes it.
 */
public class SortListNoListener implements DialogInterface.OnClickListener {
    public final WordListAdapter adapter;

    public SortListNoListener(WordListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
