/*
 * Builds a dialog with a search box over a list of names. Typing filters the shown copy of the
 * names, and a tap reports the name with its index in the full list, then closes the dialog. The
 * fields are read when showDialog runs, so cancellable, showKeyboard and the listener must be set
 * before that call.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A list dialog over the given names with a search box above it; picking a name reports it with
 * its index in the full list.
 */
public class SearchableDropdown {
    public final Activity activity;
    /**
     * The full list in its original order; selection indexes refer to it, not to the filtered
     * list.
     */
    public final ArrayList<String> items;
    /**
     * Backs the adapter; the filter clears and refills it in place, so the adapter always sees the
     * same list object.
     */
    public final ArrayList<String> shown = new ArrayList<>();
    public final String title;
    public final int hintRes;
    public final String closeText;
    /**
     * Read only inside showDialog; a change after the dialog is open has no effect until the next
     * call.
     */
    public boolean cancellable;
    public boolean showKeyboard;
    public OnSelectListener onSelectListener;
    public AlertDialog dialog;
    public EditText searchBox;
    public ListView listView;

    public SearchableDropdown(Activity activity, ArrayList<String> items, String title, int hintRes, String closeText) {
        this.activity = activity;
        this.items = items;
        this.title = title;
        this.hintRes = hintRes;
        this.closeText = closeText;
    }

    /**
     * Builds a new layout, adapter and dialog on every call, so nothing typed in an earlier dialog
     * carries over.
     */
    public void showDialog() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        searchBox = new EditText(activity);
        searchBox.setHint(hintRes);
        listView = new ListView(activity);
        layout.addView(searchBox);
        layout.addView(listView);
        // Starts from the whole list each time, so the previous search does not stay applied.
        shown.clear();
        shown.addAll(items);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, shown);
        listView.setAdapter(adapter);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed and lowercased to meet StringUtils.contains, which lowers only the item.
                // For example " Tel " becomes "tel" and matches "Telugu", while an empty query
                // keeps every item.
                String query = s.toString().trim().toLowerCase(Locale.getDefault());
                shown.clear();
                for (String item : items) {
                    if (StringUtils.contains(item, query)) {
                        shown.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks give a position in the filtered list, so indexOf maps the name back to
                // the full list; for duplicate names this is the first match.
                String item = shown.get(position);
                // The listener must be set before a row is tapped, since it is called without a
                // null check.
                onSelectListener.onSelect(item, items.indexOf(item));
                dialog.dismiss();
            }
        });
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton(closeText, null)
                .setCancelable(cancellable)
                .create();
        // The window exists once create has run; the mode decides whether the keyboard opens with
        // the dialog.
        dialog.getWindow().setSoftInputMode(showKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.show();
    }

    public interface OnSelectListener {
        void onSelect(String item, int position);
    }
}
