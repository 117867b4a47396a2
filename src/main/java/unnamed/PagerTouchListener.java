package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.GestureDetector;

import com.melbeno.eng2talugu.DictionaryData.view.ClickableViewPager;

/**
 * Hands the pager's touches to its gesture detector and lets the pager swipe as usual.
 */
public class PagerTouchListener implements View.OnTouchListener {
    public final ClickableViewPager pager;
    public final GestureDetector detector;

    public PagerTouchListener(ClickableViewPager pager, GestureDetector detector) {
        this.pager = pager;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }
}
