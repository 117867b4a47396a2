/*
 * Listens to a first animation and, once it starts, waits 550 ms before starting a second, stored
 * animation on the holder's animated view and notifying the adapter's callback. The end and repeat
 * events do nothing.
 */
package unnamed;

import android.os.Handler;
import android.view.animation.Animation;

public class DelayedStartAnimationListener implements Animation.AnimationListener {

    public final AnimatedItemAdapter owner;
    public final AnimatedItemAdapter.ItemHolder holder;
    public final Animation animation;

    public DelayedStartAnimationListener(AnimatedItemAdapter owner, AnimatedItemAdapter.ItemHolder holder, Animation animation) {
        this.owner = owner;
        this.holder = holder;
        this.animation = animation;
    }


    @Override
    public void onAnimationStart(Animation animation) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The onAnimationStart parameter shadows the field, so the field is qualified
                // here. The stored animation runs, not the one that just started.
                holder.animatedView.startAnimation(DelayedStartAnimationListener.this.animation);

                owner.callback.onItemAnimated();
            }
        }, 550);


    }


    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
