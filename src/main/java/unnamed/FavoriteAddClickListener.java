/*
 * Dialog button handler that adds the adapter's current search word and target word to its
 * bookmarks and toasts the outcome; after a successful insert it also writes the integer 4 under
 * "memory" to the adapter's preferences store and commits it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.melbeno.eng2talugu.R;

public class FavoriteAddClickListener implements DialogInterface.OnClickListener
{
	public final WordListAdapter owner;
	public final Context context;
	
	public FavoriteAddClickListener(final WordListAdapter owner, final Context context) {
        this.owner = owner;
        this.context = context;
    }
	
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// -1 means the word is already stored
		if(owner.bookmarks.insert(owner.searchWord, owner.targetWord) != -1L) {
			Toast.makeText(this.context, this.context.getString(R.string.string_successfully_added_favorite), Toast.LENGTH_SHORT).show();
			PrefsEditor store = owner.dictionaryStore;
			store.editor.putInt("memory", 4);
			store.editor.commit();
		}
        else {
			Toast.makeText(context, context.getString(R.string.string_already_exists), Toast.LENGTH_SHORT).show();
		}
	}
}
