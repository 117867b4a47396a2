/*
 * Only the end callback acts; start and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.melbeno.eng2talugu.DictionaryData.wordsearchgame.game.GameActivity;

/**
 * Hides the check mark when its animation ends.
 */
public class CompletionAnimationListener implements Animation.AnimationListener {
    public final GameActivity activity;

    public CompletionAnimationListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE, unlike INVISIBLE, also frees the check mark's layout space.
        activity.checkmarkView.setVisibility(View.GONE);
    }
}
