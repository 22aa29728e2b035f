/*
 * dispatchDraw scales the canvas by zoom about the pivot, so only drawing is scaled; children keep
 * their layout and unscaled touch positions. Each pinch step multiplies the current zoom by the
 * detector's factor and goes through zoomTo, which clamps it.
 */
package com.fenranex.mup004.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * Frame whose content can be pinch-zoomed (1x to 4x) around the pinch point; zoomTo sets the zoom
 * and its centre directly.
 */
public class ZoomView extends FrameLayout {

    private static final float MAX_ZOOM = 4f;
    private float zoom = 1f;
    private float pivotX;
    private float pivotY;
    private final ScaleGestureDetector scaleDetector;

    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void zoomTo(float zoom, float x, float y) {
        // Clamped to 1 through 4: a pinch that would reach 5 stays at 4, and zooming out stops at
        // normal size.
        this.zoom = Math.max(1f, Math.min(zoom, MAX_ZOOM));
        this.pivotX = x;
        this.pivotY = y;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Consuming every event lets the detector see the whole two-finger gesture.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.scale(zoom, zoom, pivotX, pivotY);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
