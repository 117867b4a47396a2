/*
 * Clears the history in two places that must agree. The table named by the activity's
 * dbHelper.tableName is emptied, since delete with a null where clause matches every row. The
 * adapter's full and filtered lists are both emptied, and notifyDataSetChanged then redraws the
 * list empty.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.melbeno.eng2talugu.DictionaryData.wordbook.ActivityDic.DicFragmentHistory;

/**
 * "Yes" of the history screen's delete-all dialog: deletes every history row and empties the list.
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final DicFragmentHistory activity;

    public ConfirmClickListener(DicFragmentHistory activity, Context context, View view) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.dbHelper.database.delete(activity.dbHelper.tableName, null, null);
        activity.adapter.allItems.clear();
        activity.adapter.filteredItems.clear();
        activity.adapter.notifyDataSetChanged();
    }
}
