/*
 * Turns single taps on a pager into slide-screen navigation. The constructor wraps a
 * GestureDetector driven by GestureTapListener in a PagerTouchListener, so confirmed taps reach
 * onSingleTapConfirmed. Taps before position 7 advance the hosting activity's pager, and later
 * taps open another screen and finish the current one. The listener passed to
 * setOnItemClickListener must be a SlidePagerListener, because the tap handler casts it to reach
 * that activity; until one is set, taps are consumed and ignored.
 */
package com.melbeno.eng2talugu.DictionaryData.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.melbeno.eng2talugu.Activities.FirstActivity;
import com.melbeno.eng2talugu.DictionaryData.MainActivity;
import com.melbeno.eng2talugu.DictionaryData.SlideActivity.SlidePagerListener;
import com.melbeno.eng2talugu.R;

import unnamed.PagerTouchListener;

public class ClickableViewPager extends ViewPager {

    /**
     * Null until setOnItemClickListener runs; while null, every confirmed tap is swallowed with no
     * effect.
     */
    public OnItemClickListener onItemClickListener;

    public ClickableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The detector is built per pager and fed by PagerTouchListener, so tap recognition
        // depends on that listener forwarding events to it.
        final GestureDetector tapGestureDetector = new GestureDetector(getContext(), new GestureTapListener());
        setOnTouchListener(new PagerTouchListener(this,tapGestureDetector));
    }

    /**
     * Declares no methods; the tap handler relies on the stored instance actually being a
     * SlidePagerListener, and any other implementation fails the cast.
     */
    public interface OnItemClickListener {
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public class GestureTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Returning true still marks the tap as consumed even though nothing happens.
            if (onItemClickListener == null) {
                return true;
            }
            int currentPos = getCurrentItem();  // Get our current position in the ViewPager
            // The listener is always the slide screen's one
            SlidePagerListener listener = (SlidePagerListener) onItemClickListener;
            // Positions below 7 step forward by one, e.g. a tap on position 3 moves the activity's
            // pager to 4; position 7 or later leaves the slides instead.
            if(currentPos < 7){
                listener.activity.viewPager.setCurrentItem(currentPos+1);
            }else{

                // Runtime permissions start at API 23 (M), so older devices always go straight to
                // MainActivity.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Intent intent = new Intent(listener.activity, MainActivity.class);
                    listener.activity.startActivity(intent);
                    listener.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    // Finishing removes the slide screen from the back stack, so Back from the new
                    // screen does not return to it.
                    listener.activity.finish();
                } else {
                    // With write-storage permission granted the tap opens MainActivity; both
                    // remaining branches open FirstActivity with the same transition, so the
                    // rationale check does not change the destination.
                    if (ContextCompat.checkSelfPermission(listener.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(listener.activity, MainActivity.class);
                        listener.activity.startActivity(intent);
                        listener.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                        listener.activity.finish();
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(listener.activity, Manifest.permission.READ_CONTACTS)) {
                        Intent intent = new Intent(listener.activity.getApplicationContext(), FirstActivity.class);
                        listener.activity.startActivity(intent);
                        listener.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                        listener.activity.finish();

                    } else {
                        Intent intent = new Intent(listener.activity.getApplicationContext(), FirstActivity.class);
                        listener.activity.startActivity(intent);
                        listener.activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                        listener.activity.finish();
                    }
                }
            }
            // The tap is reported as consumed on every path through this method.
            return true;
        }

    }
}
