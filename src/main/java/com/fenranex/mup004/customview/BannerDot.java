/*
 * Draws page indicator dots: the owner calls setCount when the page count changes and setCurrent
 * when the shown page changes, and each call redraws the row centred across the view.
 */
package com.fenranex.mup004.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a BannerPager; the dot of the current page is drawn highlighted.
 */
public class BannerDot extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public BannerDot(Context context) {
        super(context);
    }

    public BannerDot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One page or none shows no dots at all.
        if (count <= 1) {
            return;
        }
        // Sizes follow the view height: for height 20, width 100 and 3 dots, the radius is 5,
        // centres are 15 apart and start at 35, giving 35, 50 and 65.
        float radius = getHeight() / 4f;
        float gap = radius * 3;
        float start = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            // A current index outside 0 to count-1 leaves every dot in the dim colour.
            paint.setColor(i == current ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            canvas.drawCircle(start + gap * i, getHeight() / 2f, radius, paint);
        }
    }
}
