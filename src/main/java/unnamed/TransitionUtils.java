/*
 * Sets the same visibility on every view in a list, so a group of views can be shown or hidden
 * together.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public class TransitionUtils {
    public static void setViewVisibility(ArrayList<View> views, int visibility) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}
