/*
 * Page-change listener that converts a fixed 180 dp offset to pixels when it is constructed.
 */
package unnamed;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

public class DpOffsetPageListener extends ViewPager.SimpleOnPageChangeListener {

    public ViewPager pager;
    public int offsetPx;

    public DpOffsetPageListener(Context context) {
        // Multiplying by density turns dp into pixels, and adding 0.5 before the int cast rounds
        // to the nearest pixel; for example, density 2.625 gives 472.5 + 0.5 = 473.
        offsetPx = (int) ((context.getResources().getDisplayMetrics().density * 180) + 0.5f);
    }

}
