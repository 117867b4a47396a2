package unnamed;

import android.app.Activity;

/**
 * The translator's side menu actions; NavMenuAdapter runs them for the activity kept here.
 */
public class ShareMenuActions implements NavMenuAdapter.MenuActionListener {
    public final Activity activity;

    public ShareMenuActions(Activity activity) {
        this.activity = activity;
    }
}
