package unnamed;

import java.util.ArrayList;

public final class ListDispatchTask
    implements Runnable {

    public final ArrayList items;

    @Override
    public final void run() {
        // Visibility 4 is View.INVISIBLE, so the views keep their layout space but are not drawn.
        TransitionUtils.setViewVisibility(items, 4);
    }

    public ListDispatchTask(ArrayList arraylist) {
        items = arraylist;
    }
}
