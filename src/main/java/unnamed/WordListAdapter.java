/*
 * List adapter that shows example sentences with their meanings. It highlights the search word in
 * each sentence and the target word in each meaning using HTML font tags. getView reuses rows
 * through a ViewHolder kept as the view tag and stripes the row backgrounds. It also wires buttons
 * that share the entry as plain text or speak the sentence through a text-to-speech helper set up
 * in the constructor. Tapping a row opens a yes/no dialog whose listeners receive this adapter and
 * the row position.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melbeno.eng2talugu.R;

import java.util.ArrayList;
import java.util.List;

public class WordListAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public TextToSpeechHelper speaker;
    public PrefsEditor dictionaryStore;
    /**
     * The constructor replaces this default with the caller's list reference itself, not a copy.
     */
    public List<WordEntry2> items = new ArrayList<WordEntry2>();




    /**
     * Every literal, case-sensitive occurrence of this string in a sentence is wrapped in red
     * bold.
     */
    public String searchWord = "";
    /**
     * Only occurrences followed by a space are highlighted, so the word at the very end of a
     * meaning stays plain.
     */
    public String targetWord = "";
    public DictionaryDatabase bookmarks;


    public WordListAdapter(Context context, List<WordEntry2> items, String w, String trgt) {
        new ArrayList<WordEntry2>();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        new ArrayList<WordEntry2>().addAll(items);
        speaker = new TextToSpeechHelper();
        dictionaryStore = new PrefsEditor(context);
        speaker.init(context);
        bookmarks = new DictionaryDatabase(context);
        searchWord = w;
        targetWord = trgt;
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

    /**
     * Holds the text built by the latest share click; each click overwrites it.
     */
    public String shareText;


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {


        final ViewHolder holder;
        // The SDK level picks the Html.fromHtml overload: the flags variant from API 24, the
        // one-argument form before that.
        final int APIVAL = android.os.Build.VERSION.SDK_INT;
        // With no recycled row, the layout is inflated and its child views are looked up once and
        // cached in the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(
                    R.layout.dic_lv_item_model_sentence, null);
            holder.meaningText = (TextView) view
                    .findViewById(R.id.textViewSentenceMeaning);
            holder.sentenceText = (TextView) view
                    .findViewById(R.id.textViewEnglishSentence);
            holder.shareImage = (ImageView) view
                    .findViewById(R.id.imageViewShare);
            holder.shareImage2 = (ImageView) view
                    .findViewById(R.id.imageViewShare2);
            holder.sayImage = (ImageView) view
                    .findViewById(R.id.imageViewSay);
            holder.meaningLayout = (LinearLayout) view
                    .findViewById(R.id.linearLayoutMeaning);
            holder.backLayout = (LinearLayout) view
                    .findViewById(R.id.linearLayoutBack);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String qSentence = "";
        String trgSentence = "";

        qSentence = items.get(position).sentence.replace("" + searchWord, "<font color='#EE0000'> <b>" + searchWord + "</b></font>");

        // Both branches set visibility, so a recycled row never keeps the previous entry's layout:
        // shareImage2 shows only when there is no meaning.
        if (items.get(position).meaning.equals("")) {
            holder.meaningLayout.setVisibility(View.GONE);
            holder.shareImage2.setVisibility(View.VISIBLE);
        } else {
            // For example, target "go" turns "go home" into "<font color='#d500f9'> <b>go</b>
            // </font>home", keeping the space.
            trgSentence = items.get(position).meaning.replace(targetWord + " ", "<font color='#d500f9'> <b>" + targetWord + "</b> </font>");
            holder.meaningLayout.setVisibility(View.VISIBLE);
            holder.shareImage2.setVisibility(View.GONE);
            if (APIVAL < 24) {
                holder.meaningText.setText(Html.fromHtml(trgSentence));
            } else {
                holder.meaningText.setText(Html.fromHtml(trgSentence, 0));
            }

        }


        if (APIVAL < 24) {
            holder.sentenceText.setText(Html.fromHtml(qSentence));
        } else {
            holder.sentenceText.setText(Html.fromHtml(qSentence, 0));
        }
        // Even positions get colorrOne and odd positions colorTwo; setting both means recycled
        // rows are always recolored.
        if (position % 2 == 0)

            holder.backLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorrOne));
        else
            holder.backLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTwo));

        // Listeners are attached again on each bind, so they capture this position rather than the
        // one a recycled row showed before.
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares the sentence alone when there is no meaning, otherwise the sentence and
                // meaning on separate lines.
                if (items.get(position).meaning.toString().equals("")){

                    shareText = items.get(position).sentence.toString();
                }
                else {
                    shareText = items.get(position).sentence.toString()+"\n"+items.get(position).meaning.toString();
                }

                // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context is not an
                // Activity.
                Intent shareIntent = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT,
                                context.getString(R.string.app_name))
                        .putExtra(Intent.EXTRA_TEXT, shareText)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Intent.createChooser(shareIntent, "Share via"));



            }
        });

        // Builds the same share text as the first button; this button is the one shown when the
        // meaning is empty.
        holder.shareImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (items.get(position).meaning.toString().equals("")){

                    shareText = items.get(position).sentence.toString();
                }
                else {
                    shareText = items.get(position).sentence.toString()+"\n"+items.get(position).meaning.toString();
                }

                Intent shareIntent = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT,
                                context.getString(R.string.app_name))
                        .putExtra(Intent.EXTRA_TEXT, shareText)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Intent.createChooser(shareIntent, "Share via"));

            }
        });

        holder.sayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speaks only the sentence, never the meaning.
                speaker.speak(items.get(position).sentence.toString());
            }
        });


        // A row tap asks a yes/no question; each answer is handled by listeners given this adapter
        // and the tapped position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(R.string.string_sortlist_dialog));
                builder.setCancelable(true).setPositiveButton(context.getString(R.string.string_yes),
                        new SortListYesListener(WordListAdapter.this, context, position)).setNegativeButton(
                        context.getString(R.string.string_no),
                        new SortListNoListener(WordListAdapter.this));
                AlertDialog alert = builder.create();
                alert.show();


            }
        });
        return view;
    }


    /**
     * Caches a row's child views so that rebinding skips repeated findViewById lookups.
     */
    public static class ViewHolder {
        public TextView meaningText;
        public TextView sentenceText;
        public ImageView shareImage;
        public ImageView shareImage2;
        public ImageView sayImage;
        public LinearLayout meaningLayout;
        public LinearLayout backLayout;

    }


}
