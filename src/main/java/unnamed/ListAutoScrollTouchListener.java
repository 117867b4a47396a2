/*
 * An auto-scroll touch listener bound to a ListView that keeps a typed reference to that list.
 */
package unnamed;

import android.widget.ListView;

public class ListAutoScrollTouchListener extends AutoScrollTouchListener {
    public final ListView listView;

    public ListAutoScrollTouchListener(ListView listView) {
        super(listView);
        this.listView = listView;
    }
}
