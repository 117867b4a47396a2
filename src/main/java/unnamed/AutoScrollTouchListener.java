/*
 * Turns a finger held near the top or bottom edge of a view into an automatic list scroll. onTouch
 * converts the touch position into per-axis target velocities with computeTargetVelocity and
 * computeEdgeValue and stores them in the shared ScrollState. When canScrollMore says the list has
 * room, it starts ScrollRunnable, which scrolls the list on each animation frame along
 * ScrollState's ramp-up and ramp-down curve. Scrolling stops when the ramp-down begun by
 * updateScrollState on ACTION_UP or ACTION_CANCEL finishes, or when the list cannot move further.
 * The animating, needsReset, needsCancel and alreadyDelayed flags coordinate the touch handler and
 * the runnable.
 */
package unnamed;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ListView;

public abstract class AutoScrollTouchListener implements View.OnTouchListener {
	public static final int tapTimeout = ViewConfiguration.getTapTimeout();

	public final ScrollState scrollState = new ScrollState();

	public boolean enabled;
	public boolean animating;
	public boolean needsReset;
	public boolean needsCancel;
	public boolean alreadyDelayed;

	public final View target;

	public Runnable scrollRunnable;
	public final Interpolator interpolator = new AccelerateInterpolator();

	public int edgeType;
	public float[] relativeEdges, maximumEdges;
	public float[] relativeVelocity, minimumVelocity, maximumVelocity;
	public int delayMillis;

	/**
	 * @param target
	 *            The view that drives the scroll animation.
	 */
	public AutoScrollTouchListener(View target) {
		relativeEdges = new float[2];
		maximumEdges = new float[2];
		relativeVelocity = new float[2];
		minimumVelocity = new float[2];
		maximumVelocity = new float[2];

		this.target = target;

		float density = Resources.getSystem().getDisplayMetrics().density;
		// Velocities are in pixels per millisecond: 1575 dp/s is rounded to whole pixels per
		// second, then divided by 1000, so density 2 gives 3150 / 1000 = 3.15.
		maximumVelocity[0] = maximumVelocity[1] = (int) (1575.0f * density + 0.5f) / 1000.0f;
		
		// The floor uses the same conversion: at density 2, 315 dp/s becomes 630 px/s, which is
		// 0.63 px/ms.
		minimumVelocity[0] = minimumVelocity[1] = (int) (density * 315.0f + 0.5f) / 1000.0f;

		edgeType = 1;
		
		maximumEdges[0] = maximumEdges[1] = Float.MAX_VALUE;
		
		relativeEdges[0] = relativeEdges[1] = 0.2f;

		// The unclamped speed is 0.001 of the target's size per millisecond, for example 1.0 px/ms
		// for a 1000 px tall target.
		relativeVelocity[0] = relativeVelocity[1] = 0.001f;		
		
		delayMillis = tapTimeout;

		scrollState.rampUpDuration = 500;
		scrollState.maxDuration = 500;
	}

	/**
	 * Helper method for {@link #onTouch(View, MotionEvent)} that only operates
	 * on one axis at a time.
	 */
	public final float computeTargetVelocity(int i, float current, float src, float dst) {
		float targetVelocity = 0;
		float relativeEdge = relativeEdges[i];
		float maximumEdge = maximumEdges[i];
		// Edge zone size in pixels: for a 1000 px tall view, 0.2 * 1000 = 200.
		relativeEdge *= src;
		float boundedEdge = clamp(relativeEdge, 0, maximumEdge);

		// startMargin is the depth into the leading edge zone and endMargin the depth into the
		// trailing one, measured from the far side; their difference gives the direction.
		float startMargin = computeEdgeValue(current, boundedEdge);
		float endMargin = computeEdgeValue(src - current, boundedEdge);

		float diff = endMargin - startMargin;

		if (diff < 0) {
			// The interpolator shapes only the magnitude, and the sign is restored afterwards.
			// Example: a touch at y = 50 in a 1000 px view gives startMargin 1 - 50/200 = 0.75,
			// endMargin 0 and diff -0.75, which AccelerateInterpolator's default curve squares to
			// -0.5625.
			diff = -interpolator.getInterpolation(-diff);
			diff = clamp(diff, -1, 1);
		} else if (diff > 0) {
			diff = interpolator.getInterpolation(diff);
			diff = clamp(diff, -1, 1);
		} else {
			diff = 0;
		}

		if (diff == 0)
			return 0;

		float relativeVelocity2 = relativeVelocity[i];
		float minimumVelocity2 = minimumVelocity[i];
		float maximumVelocity2 = maximumVelocity[i];
		float velocity = dst * relativeVelocity2;

		// Only the magnitude is clamped, so the minimum speed applies in both directions.
		// Continuing the example with a 1000 px target at density 2: 1.0 * 0.5625 = 0.5625 is
		// raised to the 0.63 floor and returned as -0.63.
		if (diff > 0)
			velocity = clamp(velocity * diff, minimumVelocity2, maximumVelocity2);
		else
			velocity = -clamp(velocity * -diff, minimumVelocity2, maximumVelocity2);

		targetVelocity = velocity;
		return targetVelocity;
	}

	public final float computeEdgeValue(float current, float boundedEdge) {
		if (boundedEdge == 0)
			return 0;

		switch (edgeType) {
		// Edges inside the view; type 1 also keeps scrolling past the edge while animating
		case 0:
		case 1:
			if (current < boundedEdge) {
				if (current >= 0) {
					// The value falls linearly from 1 at the outer border to 0 at the inner side
					// of the zone; positions past the zone fall through to 0.
					return 1.0f - current / boundedEdge;
				}
				// A touch dragged outside the view keeps full speed only with type 1 and only
				// while a scroll is already running.
				if (animating && edgeType == 1) {
					return 1;
				}
			}
			break;
		// Edge outside the view
		case 2:
			if (current < 0) {
				// The value grows with distance outside the view: -100 with a 200 px edge gives
				// 0.5.
				return current / -boundedEdge;
			}
			break;
		}

		return 0;
	}

	/**
	 * Stops a scroll that has not started yet, otherwise starts ramping it down.
	 */
	public final void updateScrollState() {
		int duration = 0;
		// needsReset is still true when ScrollRunnable has not run its first frame, so there is
		// nothing to ramp down and the scroll is simply cancelled.
		if (needsReset) {
			animating = false;
		} else {
			ScrollState scrollState = this.scrollState;
			long now = AnimationUtils.currentAnimationTimeMillis();
			// The ramp-down lasts as long as the scroll has run, capped at maxDuration: after 200
			// ms it takes 200 ms, after 800 ms only 500.
			int elapsed = (int) (now - scrollState.startTime);
			int totalDuration = scrollState.maxDuration;
			if (elapsed > totalDuration) {
				duration = totalDuration;
			} else if (elapsed >= 0) {
				duration = elapsed;
			}
			scrollState.rampDownDuration = duration;
			// Starting from the current factor keeps the curve continuous; the ramp-down then
			// rises from 1 - rampDownFactor to 1.
			scrollState.rampDownFactor = scrollState.computeScrollFactor(now);
			scrollState.rampDownStartTime = now;
		}
	}

	/**
	 * The latest scroll animation state, yielding information about how much
	 * view should scroll each frame.
	 */
	public static class ScrollState {
		/** Upper bound for the ramp down duration */
		public int maxDuration;
		/** Length of the ramp up of the scroll factor */
		public int rampUpDuration;
		/** Length of the ramp down of the scroll factor */
		public int rampDownDuration;

		/** Time of the last scroll delta computation */
		public long lastUpdateTime = 0L;
		// / The time the scroll started
		public long startTime = Long.MIN_VALUE;
		/** The time a ramp down was started, or -1 if not yet */
		public long rampDownStartTime = -1L;
		/** Scroll factor when the ramp down was started */
		public float rampDownFactor;

		public float velocityX;
		public float velocityY;
		// / The last scroll delta computed
		public int deltaX = 0, deltaY = 0;

		public final float computeScrollFactor(long currentTime) {
			if (currentTime < startTime) {
				return 0;
			}

			// The ramp-up climbs linearly to at most 0.5, for example 250 ms into a 500 ms ramp
			// gives 0.25.
			if ((rampDownStartTime < 0) || (currentTime < rampDownStartTime)) {
				// rampup
				return clamp((float) (currentTime - startTime) / rampUpDuration, 0.0f, 1.0f) * 0.5f;
			} else {
				// ramp down.
				return clamp((float) (currentTime - rampDownStartTime) / rampDownDuration, 0.0f, 1.0f) * rampDownFactor
						+ (1.0f - rampDownFactor);
			}
		}
	}

	/**
	 * Whether this scroll action can be accomplished (because there are more
	 * views to be shown in the given direction).
	 */
	public boolean canScrollMore() {
		// A zero velocity gives 0/0, which is NaN, and casting NaN to int yields 0; otherwise the
		// result is -1 or 1.
		int dx = (int)(scrollState.velocityX / Math.abs(scrollState.velocityX));
		int dy = (int)(scrollState.velocityY / Math.abs(scrollState.velocityY));
		boolean b = false;

		if (dy != 0) {
			// This line needs the listener to be a ListAutoScrollTouchListener, because it reads
			// that subclass's listView.
			ListView listView = ((ListAutoScrollTouchListener) this).listView;
			boolean canScrollListBy;
			final int itemCount = listView.getCount();
			if (itemCount == 0) {
				canScrollListBy = false;
			} else {
				final int childCount = listView.getChildCount();
				final int firstPosition = listView.getFirstVisiblePosition();
				if (dy > 0) {
					// More items below, or the last child reaches past the bottom
					final int lastPosition = firstPosition + childCount;
					if (lastPosition < itemCount) {
						canScrollListBy = true;
					} else {
						// When every item is already bound, scrolling down is possible only while
						// the last child extends below the list's bottom.
						final int lastBottom = listView.getChildAt(childCount - 1).getBottom();
						final int end = listView.getHeight();
						canScrollListBy = lastBottom > end;
					}
				} else if (dy < 0) {
					if (firstPosition > 0) {
						// More items above
						canScrollListBy = true;
					} else {
						final int firstTop = listView.getChildAt(0).getTop();
						canScrollListBy = firstTop < 0;
					}
				} else {
					canScrollListBy = false;
				}
			}

			if (canScrollListBy) {
				b = true;
			}
		}

		return b;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		float relativeX, relativeY;

		if (enabled == false)
			return false;

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Each new gesture sends one cancel event to the target on its first scroll frame and
			// gets a fresh start delay.
			this.needsCancel = true;
			alreadyDelayed = false;
			// fall through
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Lifting or cancelling the touch starts the ramp-down rather than stopping the scroll
			// at once.
			updateScrollState();
			return false;
		default:
			return false;
		}

		int width = view.getWidth();
		int height = view.getHeight();
		int targetWidth = target.getWidth();
		int targetHeight = target.getHeight();
		relativeX = event.getX();
		relativeY = event.getY();

		float velocityX = computeTargetVelocity(0, relativeX, width, targetWidth);
		float velocityY = computeTargetVelocity(1, relativeY, height, targetHeight);

		scrollState.velocityX = velocityX;
		scrollState.velocityY = velocityY;

		// A running animation is not restarted; later moves only update the velocities it reads on
		// each frame.
		boolean b = !animating && canScrollMore();

		if (b) {
			if (scrollRunnable == null)
				scrollRunnable = new ScrollRunnable();
			animating = true;
			needsReset = true;
			// Only the first start in a gesture waits delayMillis; a restart within the same
			// gesture runs immediately.
			if (!alreadyDelayed && delayMillis > 0) {
				target.postOnAnimationDelayed(scrollRunnable, delayMillis);
			} else {
				scrollRunnable.run();
			}
			alreadyDelayed = true;
		}

		// The method always returns false, so the view still receives and handles the touch
		// events.
		return false;
	}

	/**
	 * Runnable which scrolls the list and reschedules itself while scrolling
	 * is still possible.
	 */
	public class ScrollRunnable implements Runnable {
		@Override
		public void run() {
			if (!animating) {
				return;
			}

			if (needsReset) {
				needsReset = false;
				ScrollState scrollState = AutoScrollTouchListener.this.scrollState;
				long time = AnimationUtils.currentAnimationTimeMillis();
				scrollState.startTime = time;
				scrollState.rampDownStartTime = -1;
				scrollState.lastUpdateTime = time;
				scrollState.rampDownFactor = 0.5f;
				scrollState.deltaX = scrollState.deltaY = 0;
			}

			ScrollState scrollState = AutoScrollTouchListener.this.scrollState;

			// The scroll ends once a started ramp-down has run its full duration, or when the list
			// has no more room in the current direction.
			boolean rampingDown = (scrollState.rampDownStartTime > 0) && (AnimationUtils.currentAnimationTimeMillis() > scrollState.rampDownStartTime + scrollState.rampDownDuration);

			if (rampingDown || !canScrollMore()) {
				animating = false;
				return;
			}

			if (needsCancel) {
				needsCancel = false;
				long now = SystemClock.uptimeMillis();
				MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
				target.onTouchEvent(cancel);
				cancel.recycle();
			}

			if (scrollState.lastUpdateTime == 0) {
				throw new RuntimeException("Cannot compute scroll delta before " + "calling start()");
			}
			long u = AnimationUtils.currentAnimationTimeMillis();

			float factor = scrollState.computeScrollFactor(u);
			long elapsed = u - scrollState.lastUpdateTime;
			scrollState.lastUpdateTime = u;
			// Elapsed time is scaled by 4 * factor * (1 - factor), which peaks at 1 when factor is
			// 0.5 and falls to 0 at 1. Example: 16 ms at factor 0.5 gives 16, and times 0.63 px/ms
			// the delta is (int) 10.08 = 10 px.
			float f = elapsed * (-4 * factor * factor + 4 * factor);

			scrollState.deltaX = (int) (f * scrollState.velocityX);
			int y = scrollState.deltaY = (int) (f * scrollState.velocityY);

			((ListAutoScrollTouchListener) AutoScrollTouchListener.this).listView.scrollListBy(y);

			// The runnable reschedules itself for the next frame; the chain ends only through the
			// early returns above.
			target.postOnAnimation(this);
		}
	}

	public static float clamp(float n, float min, float max) {
		// A NaN input matches neither test and is returned unchanged.
		if (n > max) {
			n = max;
		} else if ((n < min)) {
			n = min;
		}
		return n;
	}
}
