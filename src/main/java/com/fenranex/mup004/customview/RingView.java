/*
 * Arcs are laid end to end from the top, each spanning its angle in degrees. sweepFraction caps
 * the total drawn at 360 times the fraction, so the animator only has to change that fraction and
 * redraw. The setters only store values: nothing is redrawn until one of the show methods, or
 * another invalidate, runs.
 */
package com.fenranex.mup004.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.List;

/**
 * A ring made of coloured arcs (one per angle, drawn clockwise from the top), optionally around a
 * filled inner circle. showViewWithAnimation draws the ring growing over the given time, as the
 * recording progress ring does.
 */
public class RingView extends View {

    /**
     * Empty arrays by default, so onDraw draws no arcs before setAngles is called.
     */
    private int[] angles = new int[0];
    private int[] colors = new int[0];
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint innerCirclePaint;
    private final RectF oval = new RectF();
    /**
     * Share of the full 360 degrees that may be drawn; 1 shows the whole ring.
     */
    private float sweepFraction = 1f;
    private ValueAnimator animator;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    public void setAngles(int[] angles) {
        this.angles = angles;
    }

    public void setAngles(List<Integer> angles) {
        this.angles = toArray(angles);
    }

    /**
     * Colours as strings such as "#FF6C8E".
     */
    public void initPaint(String[] colors) {
        // An unparseable string makes Color.parseColor throw after this.colors was already
        // replaced, so the remaining entries stay 0.
        this.colors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            this.colors[i] = Color.parseColor(colors[i]);
        }
    }

    /**
     * Colours as colour values.
     */
    public void initPaint(List<Integer> colors) {
        this.colors = toArray(colors);
    }

    /**
     * Colours as colour resource ids.
     */
    public void initPaint(int[] colorResIds) {
        this.colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            this.colors[i] = getResources().getColor(colorResIds[i]);
        }
    }

    public void setInnerCirclePaintColor(String color) {
        innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerCirclePaint.setColor(Color.parseColor(color));
    }

    /**
     * Stroke width in dp.
     */
    public void setRingStrokeWidth(int width) {
        // Taken as dp: width 4 on a density-3 screen gives a 12-pixel stroke.
        ringPaint.setStrokeWidth(width * getResources().getDisplayMetrics().density);
    }

    public void showViewWithoutAnimation() {
        stopAnim();
        sweepFraction = 1f;
        invalidate();
    }

    public void showViewWithAnimation(int duration) {
        // Cancelling first keeps two animators from both writing sweepFraction.
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the arc's path, so insetting the oval by half the stroke keeps
        // the whole stroke inside the view.
        float half = ringPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        if (innerCirclePaint != null) {
            // The radius leaves one full stroke width for the ring: a 200-pixel view with a
            // 12-pixel stroke gives radius 100 - 12 = 88.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f,
                    Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth(), innerCirclePaint);
        }
        float start = -90;
        // Example: angles {120, 240} at fraction 0.5 leave 180 degrees; the first arc draws 120
        // and the second only 60, then the loop stops.
        float left = 360 * sweepFraction;
        for (int i = 0; i < angles.length && left > 0; i++) {
            float sweep = Math.min(angles[i], left);
            // The index is clamped to the last colour, so three angles with two colours paint the
            // third arc in the second colour; with no colours every arc is white.
            ringPaint.setColor(colors.length > 0 ? colors[Math.min(i, colors.length - 1)] : Color.WHITE);
            canvas.drawArc(oval, start, sweep, false, ringPaint);
            start += sweep;
            left -= sweep;
        }
    }

    private static int[] toArray(List<Integer> list) {
        int[] array = new int[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        return array;
    }
}
