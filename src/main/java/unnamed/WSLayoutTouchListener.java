/*
 * Turns drags on a word-search grid into selections: each move updates the layout's selection, and
 * lifting the finger reports and resets it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.melbeno.eng2talugu.DictionaryData.wordsearchgame.game.WSLayout;

public class WSLayoutTouchListener implements View.OnTouchListener
{
	public final WSLayout layout;
	
	
	public WSLayoutTouchListener(WSLayout layout) {
		this.layout = layout;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		// Report the selected word and clear the selection.
		if (action == MotionEvent.ACTION_UP) {
			if (layout.direction != null && layout.endCell != null) {
				layout.listener.onWordHighlighted(layout.wordFor(layout.direction, layout.startCell, layout.endCell));
			}
			layout.startCell = null;
			layout.endCell = null;
			layout.direction = null;
			layout.postInvalidate();
		}
		else if (action == MotionEvent.ACTION_MOVE) {
			this.layout.updateSelection(event.getX(), event.getY());
		}
		// Returning true also consumes ACTION_DOWN, which the view needs in order to keep
		// receiving the move and up events.
		return true;
	}
}
