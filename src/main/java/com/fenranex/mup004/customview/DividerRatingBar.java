/*
 * Draws a five-star rating as vector paths: setCountSelected stores how many stars are filled and
 * redraws, and onDraw splits the width into five equal cells and draws one star centred in each.
 */
package com.fenranex.mup004.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars side by side with a gap between them; the first countSelected are filled.
 */
public class DividerRatingBar extends View {

    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int countSelected;

    public DividerRatingBar(Context context) {
        super(context);
    }

    public DividerRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountSelected(int countSelected) {
        this.countSelected = countSelected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / (float) STAR_COUNT;
        // The star's diameter is at most 80% of its cell, which leaves the gap, and at most the
        // view height. For width 200 and height 30 the cell is 40, the limit is min(32, 30) = 30
        // and the radius is 15.
        float radius = Math.min(cell * 0.8f, getHeight()) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            // A count of 0 or less fills no star, and 5 or more fills all five.
            paint.setColor(i < countSelected ? Color.parseColor("#FF6C8E") : Color.parseColor("#D2D2DC"));
            drawStar(canvas, cell * i + cell / 2f, getHeight() / 2f, radius);
        }
    }

    private void drawStar(Canvas canvas, float cx, float cy, float radius) {
        // The shared Path is reset for every star so earlier outlines are not drawn again.
        star.reset();
        // Ten points 36 degrees apart, starting straight up at -90 degrees, alternate between the
        // full radius and 40% of it, which gives five tips with inner corners between them.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : radius * 0.4f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
        canvas.drawPath(star, paint);
    }
}
