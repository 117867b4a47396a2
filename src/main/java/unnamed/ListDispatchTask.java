package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ListDispatchTask
    implements Runnable {

    public final ArrayList items;

    @Override
    public final void run() {
        // The views keep their layout space but are not drawn.
        TransitionUtils.setViewVisibility(items, View.INVISIBLE);
    }

    public ListDispatchTask(ArrayList arraylist) {
        items = arraylist;
    }
}
