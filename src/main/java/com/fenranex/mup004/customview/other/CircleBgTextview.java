/*
 * Draws a text label centered inside a pink filled circle whose diameter is the larger side of the
 * text's bounds plus 10 pixels. Both the constructor and setTextContent measure the text into
 * FINALWIDTH, which onMeasure reports as a square size and onDraw uses for the circle and the text
 * center.
 */
package com.fenranex.mup004.customview.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;

public class CircleBgTextview extends TextView {

    private Paint paintBg = new Paint();
    private Paint mPaintText;
    private int boundWidth = 10;
    private Rect mBoundsText;
    private String mText;
    private int FINALWIDTH;
    private int maxEdge;

    public CircleBgTextview(Context context) {
        this(context, null);
    }

    public CircleBgTextview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleBgTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paintBg.setAntiAlias(true); //抗锯齿
        paintBg.setColor(getResources().getColor(R.color.normal_pink));
        // Text bounds and size are measured here, and again by setTextContent for its text.
        mText = getText().toString();
        mBoundsText = new Rect();
        mPaintText = new Paint();
        mPaintText.setAntiAlias(true);
        mPaintText.setColor(Color.WHITE);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setTextSize(getTextSize());
        mPaintText.getTextBounds(mText, 0, mText.length(), mBoundsText);
        maxEdge = Math.max(mBoundsText.width(), mBoundsText.height());
        FINALWIDTH = maxEdge + boundWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: text bounds of 30 by 20 give FINALWIDTH 40, a circle of radius 20 centered at
        // (20, 20); super.onDraw is not called, so only mText is painted.
        canvas.drawCircle(FINALWIDTH / 2, FINALWIDTH / 2, FINALWIDTH / 2, paintBg);
        Paint.FontMetrics fm  = mPaintText.getFontMetrics();
        // Centers the glyphs vertically: ascent is negative, so with ascent -28 and descent 7 the
        // baseline is 20 + 10.5 = 30.5 for FINALWIDTH 40.
        float textCenterVerticalBaselineY = FINALWIDTH/2 - (fm.descent + fm.ascent)/2;
        canvas.drawText(mText, FINALWIDTH / 2, textCenterVerticalBaselineY, mPaintText);
    }

    /**
     * Text must be non-null because its length is read; requestLayout is required because the
     * measured size follows the text.
     */
    public void setTextContent(String text) {
        this.mText = text;
        mPaintText.getTextBounds(mText, 0, mText.length(), mBoundsText);
        maxEdge = Math.max(mBoundsText.width(), mBoundsText.height());
        FINALWIDTH = maxEdge + boundWidth;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever size super computed, ignoring the measure specs.
        setMeasuredDimension(FINALWIDTH, FINALWIDTH);
    }
}
