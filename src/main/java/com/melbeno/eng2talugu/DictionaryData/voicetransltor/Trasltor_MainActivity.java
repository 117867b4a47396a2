/*
 * Runs a translator screen that sends text to a translate endpoint on a background AsyncTask, adds
 * each parsed result to a history list in a RecyclerView and speaks it with TextToSpeech. onCreate
 * must run before anything else: it builds the side menu, progress bar, click listeners and
 * interstitial ad, schedules a daily alarm once, and loads the language list from a raw JSON
 * resource that fixes the default input and output languages. The typedInput flag selects the
 * translation direction for both the request and the history entry. inputCode and outputCode are
 * static, so every instance shares one pair of language codes. Back presses go through the
 * interstitial manager chosen by the mediation setting.
 */
package com.melbeno.eng2talugu.DictionaryData.voicetransltor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeno.eng2talugu.DictionaryData.voicetransltor.Pojo.Languages;
import com.melbeno.eng2talugu.DictionaryData.voicetransltor.utils.WeeklyNotificationReciever;
import com.melbeno.eng2talugu.R;
import com.github.silvestrpredko.dotprogressbar.DotProgressBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import unnamed.AdConfig;
import unnamed.BaseActivity;
import unnamed.DropdownInputListener;
import unnamed.DropdownOutputListener;
import unnamed.EditDialogFragment;
import unnamed.InputDropdownClickListener;
import unnamed.InputEditorActionListener;
import unnamed.InputSpeakerClickListener;
import unnamed.InterstitialAdManager;
import unnamed.InterstitialAdManager2;
import unnamed.FinishOnAdClosedListener;
import unnamed.FinishOnAdClosedListener2;
import unnamed.IoErrorRunnable;
import unnamed.IoUtils;
import unnamed.LanguageFlags;
import unnamed.MalformedUrlRunnable;
import unnamed.NavItem;
import unnamed.NavMenuAdapter;
import unnamed.NoResultRunnable;
import unnamed.OutputDropdownClickListener;
import unnamed.OutputSpeakerClickListener;
import unnamed.PreferenceStore;
import unnamed.SearchableDropdown;
import unnamed.ShareMenuActions;
import unnamed.SwapClickListener;
import unnamed.TranslateClickListener;
import unnamed.TranslationHistoryAdapter;
import unnamed.TranslatorHelper;
import unnamed.VoiceTranslatorCallback;
import unnamed.WordEntry;
import com.google.gson.Gson;

/**
 * The two interfaces let the speech engine report readiness through onInit and let the history
 * adapter call back into speakItem and showEditDialog.
 */
public class Trasltor_MainActivity extends BaseActivity implements TextToSpeech.OnInitListener, TranslationHistoryAdapter.ActivityCallback {
    public ArrayList<String> languageNames = new ArrayList<>();
    public TextView inputLanguageView, outputLanguageView;
    public String inputLanguageName, outputLanguageName, inputString;
    /**
     * Language codes used in the request URL, the history entry's targetCode and the speech
     * locale; onCreate sets them from list entries 15 and 57.
     */
    public static String inputCode, outputCode;
    /**
     * Counts speech-driven translations from 1 to 5, then wraps back to 1.
     */
    public static int requestCount = 1;
    public EditText inputText;
    /**
     * Set to null at the start of each TranslateTask, then filled with the raw response lines.
     */
    public StringBuffer responseBuffer;
    /**
     * Written by the background task and read afterwards by showResponse and onInit, so it holds
     * the most recent translation.
     */
    public String translatedText;
    public SearchableDropdown inputDropdown, outputDropdown;
    public FrameLayout backButton;
    public static Drawable inputFlag, outputFlag;
    public ImageView inputSpeaker, outputSpeaker, translateButton;
    public RecyclerView recyclerView;
    /**
     * True means input language to output language; false reverses the request and the labels in
     * showResponse. Only translate() sets it.
     */
    public boolean typedInput;
    public TextToSpeech tts;
    public TranslationHistoryAdapter adapter;
    public PreferenceStore preferences;
    public TranslatorHelper responseParser;

    /**
     * Grows only inside the runOnUiThread block in showResponse, so the adapter sees changes on
     * the UI thread.
     */
    public ArrayList<WordEntry> history = new ArrayList<>();//translation history
    public List<Languages> languages;
    public String mediation;
    /**
     * Holds an InterstitialAdManager when mediation is "0" and an InterstitialAdManager2
     * otherwise; it is typed as Object, so onBackPressed checks its type before casting.
     */
    public Object adsController;



    @Override
    public void onBackPressed() {
        // The interstitial is shown only if the stored manager matches the mediation branch and
        // has loaded; its close finishes the screen.
        if (mediation.equals("0")) {
            // If the stored manager is of the other type, neither showAd nor finish runs for this
            // press.
            if (adsController instanceof InterstitialAdManager) {
                InterstitialAdManager admanager1 = (InterstitialAdManager) adsController;
                if (admanager1.isAdLoaded())
                    admanager1.showAd();
                else
                    finish();
            }
        } else {
            if (adsController instanceof InterstitialAdManager2) {
                InterstitialAdManager2 admanager2 = (InterstitialAdManager2) adsController;
                if (admanager2.isAdLoaded())
                    admanager2.showAd();
                else
                    finish();
            }
        }

    }

    /**
     * Created in onCreate and handed to the history adapter together with history.
     */
    public List<WordEntry> favorites;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_drawer);

        RecyclerView recyclerView = findViewById(R.id.list_menu_items);

        ArrayList<NavItem> menuItems = new ArrayList<>();
        menuItems.add(new NavItem(getResources().getString(R.string.menu_item_translator),
                R.drawable.trranslate));
        menuItems.add(new NavItem(getResources().getString(R.string.menu_item_share),
                R.drawable.share));
        menuItems.add(new NavItem(getResources().getString(R.string.menu_item_rate),
                R.drawable.rate));

        // Menu rows are, in order, translator, share and rate; ShareMenuActions receives this
        // activity for their actions.
        NavMenuAdapter menuAdapter = new NavMenuAdapter(menuItems, new ShareMenuActions(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(menuAdapter);
        favorites = new ArrayList<>();
        // The dot bar is stored in progressBar and starts hidden (GONE).
        final DotProgressBar dots = new DotProgressBar(this);
        progressBar = dots;

        dots.clearAnimation();
        dots.postInvalidate();

        dots.setStartColor(Color.BLACK);


        dots.c();


        dots.requestLayout();
        dots.e();

        dots.a(5);
        dots.setAnimationDirection(-1);
        dots.setVisibility(View.GONE);


        // The bar is one third of the full display width, centred; for example, a 1080-pixel-wide
        // screen gives 360 pixels.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        width = width / 3;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);

        lp.gravity = Gravity.CENTER;
        dots.setLayoutParams(lp);
        languages = new ArrayList<>();

        inputLanguageView = findViewById(R.id.sp_input_language);//input&output language;
        outputLanguageView = findViewById(R.id.sp_output_language);


        swapButton = findViewById(R.id.languageswap);//swap button for input output language;
        inputText = findViewById(R.id.ContentText);//Edit text for the input
        TextView tv_spinner = findViewById(R.id.tvspinner);
        preferences = new PreferenceStore(this);
        SharedPreferences sp = getSharedPreferences("NOTIFICATION", MODE_PRIVATE);
        responseParser = new TranslatorHelper(this);//parsing instance
        inputSpeaker = findViewById(R.id.iv_input_speaker);
        translateButton = findViewById(R.id.translate);//translate button
        outputSpeaker = findViewById(R.id.iv_output_speaker);
        this.recyclerView = findViewById(R.id.recycleView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new TranslationHistoryAdapter(getApplicationContext(), history, this, favorites);//adapter for the lookup history
        this.recyclerView.setAdapter(adapter);
        int input_speaker_mute=  PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getInt("pret_input", View.GONE);
        int out_speaker_mute=  PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getInt("pref_output", View.GONE);
        inputSpeaker.setOnClickListener(new InputSpeakerClickListener(this));//listener for the input speaker button
        outputSpeaker.setOnClickListener(new OutputSpeakerClickListener(this));//listener for the output speaker button
        inputText.setOnEditorActionListener(new InputEditorActionListener(this));//listener for the edit text's editor action
        translateButton.setOnClickListener(new TranslateClickListener(this));//listener for translate button
        // Any mediation value other than "0" selects the second manager type. The ad is loaded
        // here so it may be ready by the time Back is pressed.
        mediation = AdConfig.getString("Mediation", "0");
        if (mediation.equals("0")) {
            InterstitialAdManager admanager1 = new InterstitialAdManager();
            adsController = admanager1;
            admanager1.listener = new FinishOnAdClosedListener(this);
            admanager1.loadAd(this);
        } else {
            InterstitialAdManager2 admanager2 = new InterstitialAdManager2();
            adsController = admanager2;
            admanager2.listener = new FinishOnAdClosedListener2(this);
            admanager2.loadAd(this);
        }
        backButton = findViewById(R.id.ivback);//back button for translator
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Daily notification at 19:00, scheduled only once

        GregorianCalendar gCalendar = new GregorianCalendar();
        // The first trigger is today at 19:00:00. If that time has already passed, AlarmManager
        // delivers the first alarm at once and then repeats every day.
        gCalendar.setTimeInMillis(System.currentTimeMillis());
        gCalendar.set(Calendar.HOUR_OF_DAY, 19);
        gCalendar.set(Calendar.MINUTE, 0);
        gCalendar.set(Calendar.SECOND, 0);
        // Scheduling happens only while "weekly_notification_state" is absent; writing it here
        // makes later launches skip this block.
        if (!preferences.sharedPreferences.contains("weekly_notification_state")) {

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 0, and FLAG_IMMUTABLE
            // stops other apps from changing its intent.
            PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, WeeklyNotificationReciever.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, gCalendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
            preferences.editor.putBoolean("weekly_Notification_state_check", true);
            preferences.editor.putBoolean("weekly_notification_state", true);
            preferences.editor.apply();

        }
        // List of languages from the raw resource

        InputStream stream = getResources().openRawResource(R.raw.languages);
        String jsonString;
        try {
            // An IOException leaves an empty string, which the check below turns into a
            // RuntimeException; the finally block closes the stream on both paths.
            jsonString = IoUtils.readString(stream);
        } catch (IOException e) {
            e.printStackTrace();
            jsonString = "";
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // onCreate cannot continue without the list, because the defaults below index into it
        // directly.
        if (jsonString.isEmpty()) {
            throw new RuntimeException("Failed to open resource!");
        }
        Gson gson = new Gson();
        // Arrays.asList gives a fixed-size list. Its order defines the indices shared by
        // languageNames and LanguageFlags.flags.
        this.languages = Arrays.asList(gson.fromJson(jsonString, Languages[].class));
        // languageNames mirrors languages index for index, which showResponse relies on when it
        // looks up flags.
        for (int i = 0; i < languages.size(); i++) {//Adding languages to input and output in dropdown
            languageNames.add(languages.get(i).getName());
        }
        Log.e("hjhjhjhjj", languageNames.size() + "");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, R.layout.spinner_item, languageNames);

        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

        // The defaults are entries 15 and 57 for input and output, so the resource needs at least
        // 58 entries or these lookups throw. Both indices are also persisted through AdConfig.
        inputLanguageView.setText(languageNames.get(15));
        AdConfig.saveInputLanguage(getApplicationContext(), 15);
        inputCode = languages.get(15).getCode();
        inputLanguageName = languages.get(15).getName();
        outputLanguageView.setText(languageNames.get(57));
        AdConfig.saveOutputLanguage(getApplicationContext(), 57);
        outputCode = languages.get(57).getCode();
        outputLanguageName = languages.get(57).getName();
        // Both dropdowns search the same name list and differ only in the selection listener they
        // report to.
        inputDropdown = new SearchableDropdown(this, languageNames,
                "Select or Search City", R.string.drpi_skip, "Close");  //input dropdown

        inputDropdown.cancellable = true;
        inputDropdown.showKeyboard = false;
        inputDropdown.onSelectListener = new DropdownInputListener(this);
        inputLanguageView.setOnClickListener(new InputDropdownClickListener(this));


        outputDropdown = new SearchableDropdown(this, languageNames,
                "Select or Search City", R.string.drpi_skip, "Close");  //output dropdown

        outputDropdown.cancellable = true;
        outputDropdown.showKeyboard = false;
        outputDropdown.onSelectListener = new DropdownOutputListener(this);
        outputLanguageView.setOnClickListener(new OutputDropdownClickListener(this));
        swapButton.setOnClickListener(new SwapClickListener(this));//listener for the language swap button

    }

    @Override
    public void onInit(int status) {

        // Any status other than ERROR is treated as ready.
        if (status != TextToSpeech.ERROR) {


            // Speaks the last translation in its target language once the engine created in
            // speakItem is ready. Any status but ERROR counts as ready.
            Locale locale = Locale.forLanguageTag(typedInput ? outputCode : inputCode);
            tts.setLanguage(locale);
            // QUEUE_ADD adds this speech after anything already queued instead of interrupting it.
            tts.speak(translatedText,
                    TextToSpeech.QUEUE_ADD, null);
        }
    }

    public void translate() {
        // Whitespace-only input counts as empty, shows a toast and starts no request.
        if (inputText.getText().toString().trim().equals("")) {
            Toast.makeText(this, "First write the text here", Toast.LENGTH_SHORT).show();
            return;
        }
        // Setting typedInput before the task starts makes it request input-to-output translation.
        typedInput = true;
        inputString = inputText.getText().toString();//Input string
        new TranslateTask().execute(inputString);// Translating the text
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        // The field is cleared only after its text has been copied into inputString and passed to
        // the task, so the request is unaffected.
        inputText.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The speech engine created in speakItem is released with the screen.
        if (tts != null) {
            tts.shutdown();
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 100 is handled; the first recognizer result is translated with
        // whatever direction typedInput currently holds.
        switch (requestCode) {
            case 100: {
                if ((resultCode == RESULT_OK) && (data != null)) {
                    inputString = data.getStringArrayListExtra(
                            RecognizerIntent.EXTRA_RESULTS).get(0);
                    if (!inputString.isEmpty()) {
                        new TranslateTask().execute(inputString);
                        // For example, after the fifth speech translation the counter returns to
                        // 1; otherwise it increases by one.
                        if (requestCount == 5) {
                            requestCount = 1;

                        } else {
                            requestCount++;
                        }
                    } else
                        Toast.makeText(this, "Input String not found",
                                Toast.LENGTH_SHORT).show();
                }
                break;
            }

        }
    }

    public ImageView swapButton;
    public DotProgressBar progressBar;

    /**
     * The dialog receives the entry and its index through arguments, and VoiceTranslatorCallback
     * links its result back to this activity.
     */
    public void showEditDialog(int position) {
        WordEntry wordEntry = history.get(position);
        EditDialogFragment editDialog = new EditDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("item", wordEntry);
        args.putSerializable("position", position);
        editDialog.setArguments(args);
        editDialog.listener = new VoiceTranslatorCallback(this, editDialog);
        editDialog.show(getSupportFragmentManager(), "edit_dialog");

    }

    @Override
    public void speakItem(final View view, int position) {
        // The engine is created lazily on first use with this activity as its init listener, and
        // onDestroy shuts it down.
        if (tts == null) {//tts check
            tts = new TextToSpeech(getApplicationContext(), this);
        }
        // The locale comes from the entry's targetCode, so each history row is spoken in its own
        // target language, regardless of the current dropdown choices.
        final Locale output = new Locale(this.history.get(position).targetCode);
        tts.setLanguage(output);
        tts.speak(this.history.get(position).translatedText, TextToSpeech.QUEUE_ADD, null);
    }

    /**
     * Called from TranslateTask's background thread, so the history and list updates are posted
     * with runOnUiThread.
     */
    public void showResponse(String translatedText) {
        // Flags are looked up by each name's position in languageNames, so flags must follow the
        // same order; a name missing from the list gives -1 and an ArrayIndexOutOfBoundsException.
        int[] flags = LanguageFlags.flags;

        Log.d("Trasltor_MainActivity", "setupResponse: " + translatedText);
        final WordEntry wordEntry = new WordEntry();

        // A typed translation is labelled input to output with targetCode outputCode; otherwise
        // the labels, flags and target code are swapped.
        if (this.typedInput) {
            wordEntry.sourceText = this.inputString;
            wordEntry.translatedText = this.translatedText;
            wordEntry.sourceLanguage = this.inputLanguageName;
            wordEntry.targetLanguage = this.outputLanguageName;
            inputFlag = this.getResources().getDrawable(flags[this.languageNames.indexOf(this.inputLanguageName)]);
            outputFlag = this.getResources().getDrawable(flags[this.languageNames.indexOf(this.outputLanguageName)]);
            wordEntry.sourceFlag = inputFlag;
            wordEntry.targetFlag = outputFlag;
            wordEntry.targetCode = outputCode;

        } else {
            wordEntry.sourceText = this.inputString;
            wordEntry.translatedText = this.translatedText;
            wordEntry.sourceLanguage = this.outputLanguageName;
            wordEntry.targetLanguage = this.inputLanguageName;
            inputFlag = this.getResources().getDrawable(flags[this.languageNames.indexOf(this.inputLanguageName)]);
            outputFlag = this.getResources().getDrawable(flags[this.languageNames.indexOf(this.outputLanguageName)]);
            wordEntry.sourceFlag = outputFlag;
            wordEntry.targetFlag = inputFlag;
            wordEntry.targetCode = inputCode;

        }
        // Adding the entry, notifying the adapter and speaking must all happen on the UI thread.
        // For example, if the history held 3 entries, the new one is inserted and spoken at index
        // 3.
        runOnUiThread(new Runnable() {
            public void run() {
                history.add(wordEntry);
                adapter.notifyItemRangeInserted(history.size() - 1, 1);
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                speakItem(null, history.size() - 1);
            }
        });

    }

//-------------------------------/////////////////////////Translation starts////////////////---------------------------------------------------------------


    public class TranslateTask extends AsyncTask<String, Void, Void> {

        @Override
        public Void doInBackground(String... strings) {
            // Clearing the buffer first keeps a failed request from reusing the previous response.
            responseBuffer = null;
            String inputString = strings[0];

            // '&' and '/' are replaced with markers before encoding; for example, "a&b" becomes
            // "a^~^b". Text without either character is sent without a trim at this step.
            if (inputString.contains("&") || inputString.contains("/")) {
                inputString = inputString.trim().replace("&", "^~^").trim().replace("/", "~~");
            }
            // Language direction follows typedInput. The text is percent-encoded as UTF-8; the markers stay.
            String request = AdConfig.getString("translate_url", "https://translate.googleapis.com") + "/translate_a/single?client=gtx&sl="
                    + (typedInput ? inputCode : outputCode)
                    + "&tl=" + (typedInput ? outputCode : inputCode)
                    + "&dt=t&q=" + Uri.encode(inputString.trim(), "^~")
                    + "&ie=UTF-8&oe=UTF-8";
            HttpURLConnection con = null;
            try {
                URL url = new URL(request);
                con = (HttpURLConnection) url.openConnection();
                // A browser-style User-Agent header is sent with the request.
                con.setRequestProperty("User-Agent", "Mozilla/5.0");
                // The response is read with the platform default charset, and its lines are joined
                // without separators.
                BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
                responseBuffer = new StringBuffer();
                String inputLine;
                while ((inputLine = in.readLine()) != null) {
                    responseBuffer.append(inputLine);
                }
                in.close();

                if (responseBuffer == null) {
                    runOnUiThread(new NoResultRunnable(Trasltor_MainActivity.this));
                } else {
                    // An empty parse result adds nothing to the history and shows no message.
                    translatedText = responseParser.extractTranslation(responseBuffer.toString());
                    if (!translatedText.isEmpty())
                        showResponse(translatedText);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // Errors are reported through runnables posted to the UI thread, because this
                // method runs off it.
                runOnUiThread(new MalformedUrlRunnable(Trasltor_MainActivity.this));
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(new IoErrorRunnable(Trasltor_MainActivity.this));

            } finally {
                // Closes the connection and its response stream on every path.
                if (con != null) {
                    con.disconnect();
                }
            }
            // No result is returned and there is no onPostExecute; all output goes through
            // showResponse or the posted runnables.
            return null;
        }
    }


}
