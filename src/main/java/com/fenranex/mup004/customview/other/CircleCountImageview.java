/*
 * Draws the image and, while isStart is set, a pink circle badge in its top-right corner showing
 * count in white. Paints and text bounds are created only in intiPaintInfo, which every path that
 * sets isStart to true runs, so onDraw never reaches null paints.
 */
package com.fenranex.mup004.customview.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shikongmaocaizhuang.R;

public class CircleCountImageview extends ImageView {


    private Paint paintCircle;
    private Paint paintText;
    private int circlerRadius = 19; //右上角radius
    private int imgWidth;
    private int imgHeight;
    private Rect textBounds;
    private boolean isStart = false;
    private String count = "0";

    public CircleCountImageview(Context context) {
        super(context);
    }

    public CircleCountImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleCountImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setIsStart(boolean isStart) {
        this.isStart = isStart;
        intiPaintInfo();
    }

    private void intiPaintInfo() {
        paintCircle = new Paint();
        paintCircle.setAntiAlias(true);
        paintCircle.setColor(getResources().getColor(R.color.normal_pink));
        paintText = new Paint();
        paintText.setAntiAlias(true);
        paintText.setColor(Color.WHITE);
        paintText.setTextSize(36);
        paintText.setStrokeWidth(3);
        textBounds = new Rect();
        paintText.setTextAlign(Paint.Align.CENTER);
        // Bounds depend on count, so this must rerun after each count change.
        paintText.getTextBounds(count, 0, count.length(), textBounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isStart) {
            // With radius 19 the circle touches the top and right edges.
            canvas.drawCircle(imgWidth - circlerRadius, circlerRadius, circlerRadius, paintCircle);
            // The baseline sits half the text height below the circle center; a bounds height of
            // 26 puts it at 19 + 13 = 32.
            canvas.drawText(count, imgWidth - circlerRadius, circlerRadius + textBounds.height() / 2, paintText);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw reads imgWidth, so the badge position follows the latest size.
        imgWidth = getWidth();
        imgHeight = getHeight();
    }

    public void setCount(int count) {
        // Zero hides the badge but keeps the previous count string.
        if (count == 0) {
            isStart = false;
        } else {
            this.count = String.valueOf(count);
            isStart = true;
            intiPaintInfo();
        }
        invalidate();
    }


}
