/*
 * Turns a raw JSON translation response into plain text and shares text through the system
 * chooser. Both methods catch their own exceptions and never throw to the caller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

public class TranslatorHelper {

    public Context context;

    public TranslatorHelper(Context context) {
        this.context = context;
    }


    /**
     * Expects element 0 to be an array of segments and joins element 0 of each segment. For
     * example, [[["Hola ","x"],["mundo","y"]]] yields "Hola mundo". An empty segment array is
     * skipped, and a segment that is not an array stops the loop and returns the text so far. Any
     * failure on the outer array returns "Something went Wrong".
     */
    public String extractTranslation(String rawJsonTranslation) {
        try {
            JSONArray rawJsonArray = new JSONArray(rawJsonTranslation);
            JSONArray translated = (JSONArray) rawJsonArray.get(0);
            String translatedText = "";
            for (int i = 0; i < translated.length(); i++) {
                try {
                    JSONArray compo = (JSONArray) translated.get(i);
                    translatedText += compo.get(0).toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    return translatedText;
                }
            }
            return translatedText;
        } catch (JSONException e) {
            e.printStackTrace();
            return "Something went Wrong";
        } catch (Exception e) {
            e.printStackTrace();
            return "Something went Wrong";
        }
    }

    public void shareText(String text) {
        try {
            Intent myShareIntent = new Intent();
            myShareIntent.setAction(Intent.ACTION_SEND);
            myShareIntent.putExtra(Intent.EXTRA_TEXT, text);
            myShareIntent.setType("text/plain");
            // Failures to start the chooser are printed and swallowed, so the caller gets no
            // signal.
            context.startActivity(Intent.createChooser(myShareIntent, "Share text to.."));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
