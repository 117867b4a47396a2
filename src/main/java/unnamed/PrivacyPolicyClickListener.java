/*
 * Handles the continue button on the privacy-policy screen, where moving on requires the checkbox.
 * When it is checked, the listener records acceptance and opens a slide screen on the first pass
 * and FirstActivity afterwards, closing the policy screen either way. When it is unchecked, it
 * only shows a toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.melbeno.eng2talugu.Activities.FirstActivity;
import com.melbeno.eng2talugu.Activities.Privacypolicy_Action;
import com.melbeno.eng2talugu.DictionaryData.SlideActivity;

public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final Privacypolicy_Action activity;

    public PrivacyPolicyClickListener(Privacypolicy_Action activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.privacyCheckBox.isChecked()) {
            PreferencesHolder preferencesHolder = this.activity.preferencesHolder;
            // commit writes synchronously, so acceptance is stored before the next screen starts.
            preferencesHolder.editor.putBoolean("ABC", true);
            preferencesHolder.editor.commit();
            SharedPreferences sharedPref = this.activity.getSharedPreferences("mypreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.commit();
            // A missing "first" key defaults to "yes", so the first pass opens SlideActivity and
            // stores "false". Later passes fail endsWith("yes") and open FirstActivity.
            boolean first = sharedPref.getString("first", "yes").endsWith("yes");
            if (first) {
                this.activity.startActivity(new Intent(this.activity, SlideActivity.class));
                editor.putString("first", "false");
                editor.commit();
                // finish removes the policy screen so that Back does not return to it.
                this.activity.finish();
                return;
            }
            this.activity.startActivity(new Intent(this.activity, FirstActivity.class));
            this.activity.finish();
            return;
        }

        Toast.makeText(this.activity, "Please Check Privacy Policy to move forward...", Toast.LENGTH_SHORT).show();
    }
}
