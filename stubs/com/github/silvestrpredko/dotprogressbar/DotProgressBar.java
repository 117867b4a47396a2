// Stand-in for the DotProgressBar view of the dotprogressbar library (com.github.silvestrpredko),
// which cannot be had here. Written from the translator's calls only; the short names a(int),
// c() and e() are kept as the caller uses them.
package com.github.silvestrpredko.dotprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A row of dots; while running, the highlighted dot steps along the row in the set direction.
 */
public class DotProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotCount = 3;
    private int active;
    private int direction = 1;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            active = ((active + direction) % dotCount + dotCount) % dotCount;
            invalidate();
            postDelayed(this, 150);
        }
    };

    public DotProgressBar(Context context) {
        super(context);
    }

    public void setStartColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Sets the number of dots. */
    public void a(int count) {
        dotCount = count;
        active = 0;
        invalidate();
    }

    /** Stops stepping and highlights the first dot again. */
    public void c() {
        running = false;
        removeCallbacks(step);
        active = 0;
        invalidate();
    }

    /** Starts stepping the highlighted dot. */
    public void e() {
        if (!running) {
            running = true;
            postDelayed(step, 150);
        }
    }

    public void setAnimationDirection(int direction) {
        this.direction = direction < 0 ? -1 : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, Math.max(1, width / Math.max(1, dotCount * 2)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) dotCount;
        float radius = Math.min(cell, getHeight()) / 4f;
        for (int i = 0; i < dotCount; i++) {
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, i == active ? radius * 1.5f : radius, paint);
        }
    }
}
