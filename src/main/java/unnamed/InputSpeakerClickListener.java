/*
 * Starts the system speech recognizer in the current input language and sends the result back to
 * the activity under request code 100.
 */
package unnamed;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import com.melbeno.eng2talugu.DictionaryData.voicetransltor.Trasltor_MainActivity;

/**
 * Asks for speech in the input language (request 100); its result is translated to the output language.
 */
public class InputSpeakerClickListener implements View.OnClickListener {
    public final Trasltor_MainActivity activity;

    public InputSpeakerClickListener(Trasltor_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both speaker buttons share request code 100, so this flag is what tells the result which
        // side was spoken; the output button sets it to false.
        activity.typedInput = true;
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Reads the static inputCode at tap time, so a language picked or swapped earlier is
        // already in effect.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Trasltor_MainActivity.inputCode);
        activity.startActivityForResult(intent, 100);
    }
}
