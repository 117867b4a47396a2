/*
 * Supplies the rows of a word list: each row shows a word's text lowercased and then capitalised
 * with the Locale from the saved language. A word is bold until it is in foundWords, and after
 * that it is plain with a strike-through.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.melbeno.eng2talugu.DictionaryData.wordsearchgame.game.Word;
import com.melbeno.eng2talugu.R;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class WordListAdapter2 extends BaseAdapter implements ListAdapter {
	public Context context;
	public List<Word> words;
	public Set<Word> foundWords = new HashSet<>();
	public Locale locale;

	public WordListAdapter2(Context context, List<Word> words) {
		this.context = context;
		this.words = words;
		// The Locale is built from the language preference read through AdConfig and is used for
		// both case conversions in getView.
		locale = new Locale(AdConfig.getStringFromPrefs(context, context.getString(R.string.pref_key_language), ""));
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * Together with areAllItemsEnabled, this makes every row non-selectable and non-clickable.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public int getCount() {
		return words.size();
	}

	@Override
	public Object getItem(int position) {
		return words.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater li = LayoutInflater.from(context);
			convertView = li.inflate(R.layout.word_item, null);
		}

		Word word = words.get(position);
		TextView tv = convertView.findViewById(R.id.txt_word);
		convertView.setFocusable(false);
		tv.setFocusable(false);
		String w = word.text.toLowerCase(locale);
		// Only the first character is capitalised, so "APPLE" becomes "Apple"; the text must be
		// non-empty, since substring(0, 1) throws on an empty string.
		w = w.substring(0, 1).toUpperCase(locale) + w.substring(1);
		tv.setText(w);
		// Both branches set the typeface and the strike-through flag, so a recycled row never
		// keeps the style of the word it showed before.
		if (foundWords.contains(word) == false) {
			tv.setTypeface(Typeface.DEFAULT_BOLD);
			tv.setPaintFlags(tv.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
		} 
		else {
			tv.setTypeface(Typeface.DEFAULT);
			tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

		return convertView;
	}
}
