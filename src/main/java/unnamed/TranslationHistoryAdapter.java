/*
 * Shows translation history as a RecyclerView list in which at most one row is expanded to reveal
 * its action buttons. onBindViewHolder fills each row from the items list and draws the heart from
 * the favorites list. Every click handler in ItemViewHolder instead casts the host to
 * Trasltor_MainActivity and reads or edits that activity's history and favorites by adapter
 * position. expandedPosition is the state shared between the two: clicks change it and request a
 * rebind, and binding shows or hides the buttons from it.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeno.eng2talugu.DictionaryData.voicetransltor.Trasltor_MainActivity;
import com.melbeno.eng2talugu.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TranslationHistoryAdapter extends RecyclerView.Adapter {
    /**
     * The click listeners cast it to Trasltor_MainActivity, so any other ActivityCallback makes
     * those clicks throw ClassCastException.
     */
    public ActivityCallback host;
    /**
     * -1 means no row is expanded; any other value is the adapter position of the single expanded
     * row.
     */
    public int expandedPosition = -1;
    public Context context;
    public final LayoutInflater inflater;
    /**
     * Binding and getItemCount read this list, whereas the click handlers index activity.history,
     * so both must hold the same entries in the same order.
     */
    public ArrayList<WordEntry> items;
    public List<WordEntry> favorites;

    static {
        // Loads the delegate registry and switches on the vector resources flag
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public TranslationHistoryAdapter(Context context, ArrayList<WordEntry> items, ActivityCallback activityCallback, List<WordEntry> favorites) {
        this.context = context;
        this.items = items;
        host = activityCallback;
        inflater = LayoutInflater.from(context);
        this.favorites = favorites;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView recycles a holder
     * only into the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // IDs equal positions, so a row's ID changes whenever an earlier row is removed.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and every row inflates the same layout.
        View view = inflater.inflate(R.layout.child_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        WordEntry item = items.get(position);
        itemHolder.inputText.setText(item.sourceText);
        itemHolder.outputText.setText(item.translatedText);
        itemHolder.inputFlag.setImageDrawable(item.sourceFlag);
        itemHolder.outputFlag.setImageDrawable(item.targetFlag);
        itemHolder.inputLanguage.setText(item.sourceLanguage);
        itemHolder.outputLanguage.setText(item.targetLanguage);
        // The heart state relies on WordEntry equality, as seen by List.contains on the
        // favorites list.
        itemHolder.favoriteButton.setImageResource(favorites.contains(item) ? R.drawable.heart_fill : R.drawable.heart_line);
        itemHolder.soundButton.setImageResource(R.drawable.ic_sound_on);

        // The expanded row shows its buttons with the drop-down arrow. All other rows hide the
        // buttons with GONE, so the buttons take no space there.
        if (expandedPosition == position) {
            itemHolder.buttonsLayout.setVisibility(View.VISIBLE);
            itemHolder.dropdownButton.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_arrow_drop_down_black_24dp));
        } else {
            itemHolder.dropdownButton.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_arrow_up_black_24dp));
            itemHolder.buttonsLayout.setVisibility(View.GONE);
        }
    }

    public interface ActivityCallback {
        void speakItem(View view, int position);
    }

    /**
     * Looks up the row's views once and wires every click listener in the constructor. Handlers
     * call getAdapterPosition at click time, so they act on the row's current position rather than
     * the one it had at creation.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout buttonsLayout;
        public TextView inputText, outputText;
        public TextView inputLanguage, outputLanguage;
        public ImageView inputFlag, outputFlag;
        public AppCompatImageButton dropdownButton;
        public AppCompatImageButton favoriteButton;
        public AppCompatImageButton soundButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            buttonsLayout = itemView.findViewById(R.id.layout_buttons);
            inputText = itemView.findViewById(R.id.tv_input);
            outputText = itemView.findViewById(R.id.tv_output);
            inputLanguage = itemView.findViewById(R.id.tv_languageinput);
            outputLanguage = itemView.findViewById(R.id.tv_languageoutput);
            inputFlag = itemView.findViewById(R.id.iv_flag_input);
            outputFlag = itemView.findViewById(R.id.iv_flag_output);
            dropdownButton = itemView.findViewById(R.id.btn_dropdown);
            favoriteButton = itemView.findViewById(R.id.btn_favorite);
            soundButton = itemView.findViewById(R.id.iv_mice);

            // Tapping the text area opens the same edit dialog as the edit button.
            ViewGroup container = itemView.findViewById(R.id.translated_text_container);
            container.setOnClickListener(this);

            dropdownButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int scrollDistance = 0; // no scrolling when the item gets closed
                    // Tapping the expanded row closes it; tapping any other row moves the
                    // expansion there.
                    if (expandedPosition == getAdapterPosition()) {
                        // close the selected item
                        expandedPosition = -1;
                    } else {
                        // expand the selected item
                        scrollDistance = 96;
                        expandedPosition = getAdapterPosition();
                    }
                    // A full refresh is needed because two rows change: the newly expanded one and
                    // the one that was expanded before.
                    notifyDataSetChanged();
                    // The layout position survives the full data change, unlike the adapter position.
                    if (getLayoutPosition() == 0) { // the first item never scrolls
                        scrollDistance = 0;
                    }
                    ((Trasltor_MainActivity) host).recyclerView.scrollBy(0, scrollDistance);
                }
            });

            AppCompatImageButton editButton = itemView.findViewById(R.id.btn_edit);
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Trasltor_MainActivity) host).showEditDialog(getAdapterPosition());
                }
            });

            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    Trasltor_MainActivity activity = (Trasltor_MainActivity) host;
                    // Adapter positions are used as indices into the activity's history,
                    // so that list must stay in step with the items shown here.
                    WordEntry item = activity.history.get(position);
                    // The heart redrawn by notifyItemChanged reads this adapter's favorites field.
                    // The toggle therefore shows only if that field is the same list as
                    // activity.favorites.
                    if (activity.favorites.contains(item)) {
                        activity.favorites.remove(item);
                    } else activity.favorites.add(item);
                    notifyItemChanged(position);
                }
            });

            soundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Trasltor_MainActivity) host).speakItem(view, getAdapterPosition());
                }
            });

            AppCompatImageButton deleteButton = itemView.findViewById(R.id.iv_delete);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    Trasltor_MainActivity activity = (Trasltor_MainActivity) host;
                    // Removing an entry shifts every later entry down one index. The range
                    // notification with a count of 1 tells RecyclerView the same, so the following
                    // rows keep matching history.
                    activity.history.remove(position);
                    activity.adapter.notifyItemRangeRemoved(position, 1);
                    // Reset because, after the shift, the stored position may name a different
                    // row.
                    expandedPosition = -1;
                }
            });

            AppCompatImageButton shareButton = itemView.findViewById(R.id.iv_share);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    Trasltor_MainActivity activity = (Trasltor_MainActivity) host;
                    // String.valueOf turns a null translatedText into the text "null".
                    activity.responseParser.shareText(String.valueOf(activity.history.get(position).translatedText));
                }
            });

            AppCompatImageButton copyButton = itemView.findViewById(R.id.iv_copy);
            copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    Trasltor_MainActivity activity = (Trasltor_MainActivity) host;
                    // The clipboard service comes from the application context, while the toast
                    // uses the activity.
                    Context applicationContext = activity.getApplicationContext();
                    String text = String.valueOf(activity.history.get(position).translatedText);
                    ((ClipboardManager) applicationContext.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText("Copied Text", text));
                    Toast.makeText(activity, "Text copied", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onClick(View view) {
            ((Trasltor_MainActivity) host).showEditDialog(getAdapterPosition());
        }
    }
}
