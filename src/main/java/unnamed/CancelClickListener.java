/*
 * Closes the delete-all dialog without deleting; calling cancel() rather than dismiss() also fires
 * the dialog's cancel listener, if one is set.
 */
package unnamed;

import android.content.DialogInterface;

import com.melbeno.eng2talugu.DictionaryData.wordbook.ActivityDic.DicFragmentHistory;

/**
 * "No" of the history screen's delete-all dialog: closes it.
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public final DicFragmentHistory activity;

    public CancelClickListener(DicFragmentHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
