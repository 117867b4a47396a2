/*
 * Binds each category row to a grid cell and lets the cell open one of two screens for that
 * category. A tap on the cell, or on its Phrases button, runs an OpenCategoryListener. The
 * listener stores the row's category and categoryTwo through a PrefsEditor and then starts the
 * chosen screen. The intent carries no extras, so the category reaches that screen only through
 * the stored values.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.melbeno.eng2talugu.DictionaryData.wordbook.CategoryActivityPhrases;
import com.melbeno.eng2talugu.DictionaryData.wordbook.CategoryWBDetailsActivity;
import com.melbeno.eng2talugu.R;

import java.util.List;

/**
 * The wordbook's category grid: a cell per category opens its words, the cell's "Phrases" control
 * its phrases; both store the category first.
 */
public class WordbookGridAdapter extends BaseAdapter {
    public Context context;
    public List<WordEntry2> categories;

    public WordbookGridAdapter(Context context, List<WordEntry2> categories, FragmentTransaction transaction) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.wb_grid_cell, parent, false);
        }
        WordEntry2 entry = categories.get(position);
        ((TextView) view.findViewById(R.id.textViewCategory)).setText(entry.category);
        // Listeners are set on every bind, not only on inflate, so a recycled cell never opens the
        // category it showed before.
        view.setOnClickListener(new OpenCategoryListener(entry, CategoryWBDetailsActivity.class));
        view.findViewById(R.id.buttonPhrases).setOnClickListener(new OpenCategoryListener(entry, CategoryActivityPhrases.class));
        return view;
    }

    /**
     * Not static, so it can use the adapter's context. Each instance is bound to one row and one
     * target activity class.
     */
    public class OpenCategoryListener implements View.OnClickListener {
        public final WordEntry2 entry;
        public final Class<?> screen;

        public OpenCategoryListener(WordEntry2 entry, Class<?> screen) {
            this.entry = entry;
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            PrefsEditor prefs = new PrefsEditor(context);
            prefs.editor.putString("category", entry.category);
            prefs.editor.putString("catagoryTwo", entry.categoryTwo);
            // The values are written before startActivity, so they belong to this cell when the
            // next screen starts.
            prefs.editor.commit();
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context is not an Activity,
            // for example an application context.
            context.startActivity(new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
