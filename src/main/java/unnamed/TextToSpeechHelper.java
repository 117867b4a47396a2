/*
 * Wraps a TextToSpeech engine that switches to English once it has started and speaks one text at
 * a time.
 */
package unnamed;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Reads English text aloud.
 */
public class TextToSpeechHelper implements TextToSpeech.OnInitListener {
    public TextToSpeech tts;

    /**
     * Must run before speak, which would otherwise find tts null; the engine starts in the
     * background and calls onInit when ready.
     */
    public void init(Context context) {
        tts = new TextToSpeech(context, this);
    }

    @Override
    public void onInit(int status) {
        // If start-up fails the language is not set, and later speak calls go to an engine that
        // did not initialize.
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.ENGLISH);
        }
    }

    public void speak(String text) {
        // QUEUE_FLUSH drops anything still being spoken, so a new tap interrupts the previous
        // text.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
    }
}
