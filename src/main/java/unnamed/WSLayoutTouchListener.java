package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.melbeno.eng2talugu.DictionaryData.wordsearchgame.game.WSLayout;

public class WSLayoutTouchListener implements View.OnTouchListener
{
	public final WSLayout layout;
	
	
	public WSLayoutTouchListener(final WSLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public boolean onTouch(final View view, final MotionEvent event) {
		final int action = event.getAction();
		// Report the selected word and clear the selection.
		if (action == MotionEvent.ACTION_UP) {
			final WSLayout layout = this.layout;
			if (layout.direction != null && layout.endCell != null) {
				final WSLayout layout2 = this.layout;
				layout2.listener.onWordHighlighted(layout2.wordFor(layout2.direction, layout2.startCell, layout2.endCell));
			}
			final WSLayout layout3 = this.layout;
			layout3.startCell = null;
			layout3.endCell = null;
			layout3.direction = null;
			layout3.postInvalidate();
		}
		else if (action == MotionEvent.ACTION_MOVE) {
			this.layout.updateSelection(event.getX(), event.getY());
		}
		return true;
	}
}
