/*
 * Fills a list with a category's words. Each row shows the word and its translation, plus a
 * picture looked up by name, but only when showImages is true. Like the other list adapters, it
 * shows the caller's list object itself and keeps a private copy in allItems.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeno.eng2talugu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a wordbook category's words (word, translation, and the word's picture when showImages);
 * the screen filters items out of allItems.
 */
public class WordsAdapter extends BaseAdapter {
    public Context context;
    public List<WordEntry2> items;
    public List<WordEntry2> allItems;
    /**
     * Fixed at construction, so it applies to every row alike.
     */
    public boolean showImages;

    public WordsAdapter(Context context, List<WordEntry2> items, boolean showImages) {
        this.context = context;
        this.items = items;
        this.allItems = new ArrayList<WordEntry2>(items);
        this.showImages = showImages;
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
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.wb_item_word, parent, false);
        }
        WordEntry2 entry = items.get(position);
        ((TextView) view.findViewById(R.id.textViewWord)).setText(entry.word);
        ((TextView) view.findViewById(R.id.textViewTranslation)).setText(entry.translation);
        ImageView image = view.findViewById(R.id.imageViewWord);
        if (showImages) {
            // entry.image is a drawable resource name, resolved to an id at run time inside this
            // app's package.
            image.setImageResource(context.getResources().getIdentifier(entry.image, "drawable", context.getPackageName()));
            image.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a row without a picture takes no space. Visibility is
            // set on every bind, so a recycled view never keeps an old state.
            image.setVisibility(View.GONE);
        }
        return view;
    }
}
