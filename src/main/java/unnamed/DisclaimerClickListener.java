/*
 * Shows a modal disclaimer alert over the privacy policy activity each time the bound view is
 * clicked, building a fresh dialog on every click from the activity's string resources and a
 * custom alert style.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melbeno.eng2talugu.Activities.Privacypolicy_Action;
import com.melbeno.eng2talugu.R;

public class DisclaimerClickListener implements View.OnClickListener {
    
    public final Privacypolicy_Action activity;
    
    public DisclaimerClickListener(Privacypolicy_Action activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.activity, R.style.MyAlertDialogStyle);
        // Title, not cancelable, message and an OK positive button that cancels the dialog
        alertDialog.setTitle(this.activity.getString(R.string.Disclaimer));
        // With cancelling disabled, back presses and touches outside leave the dialog open, so the
        // OK button is the only way to close it.
        alertDialog.setCancelable(false);
        
        alertDialog.setMessage(this.activity.getString(R.string.disclaimer_discption));
        
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        };
        alertDialog.setPositiveButton(R.string.ok, cancelListener);
        
        alertDialog.create().show();
    }
    
}
