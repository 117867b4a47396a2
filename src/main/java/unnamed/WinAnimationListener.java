/*
 * Shows the game screen's check mark once the win animation it listens to has ended.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.melbeno.eng2talugu.DictionaryData.wordsearchgame.game.GameActivity;

/**
 * Shows the check mark once the board has faded out.
 */
public class WinAnimationListener implements Animation.AnimationListener {
    public final GameActivity activity;

    public WinAnimationListener(GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Start and repeat need no action, so the mark shows only after the animation has fully
     * finished.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Shows the mark from the end callback so it appears only after the board has faded out,
        // not while the fade is running.
        activity.checkmarkView.setVisibility(View.VISIBLE);
    }
}
