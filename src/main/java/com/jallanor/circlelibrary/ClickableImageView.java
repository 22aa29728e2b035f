/*
 * Gives an ImageView pressed feedback. Each constructor installs the same touch listener, which
 * darkens the image on press, clears the tint on release or cancel, and calls performClick on
 * release.
 */
package com.jallanor.circlelibrary;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 处理ImageView的OnTouch事件：按下时变暗，抬起时触发点击。
 */
public class ClickableImageView extends ImageView {

    public ClickableImageView(Context context) {
        super(context);
        setOnTouchListener(touchListener);
    }

    public ClickableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(touchListener);
    }

    public ClickableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(touchListener);
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        // Colour matrix that subtracts 50 from red, green and blue and keeps alpha; a pixel of
        // (200,120,30) becomes (150,70,0) after clamping.
        public final float[] darkenMatrix = {
                1, 0, 0, 0, -50,
                0, 1, 0, 0, -50,
                0, 0, 1, 0, -50,
                0, 0, 0, 1, 0
        };

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN)
            {
                ImageView iv = (ImageView)v;
                iv.setColorFilter(new ColorMatrixColorFilter(darkenMatrix));

            }
            else if(event.getAction() == MotionEvent.ACTION_UP)
            {
                ImageView iv = (ImageView)v;
                iv.clearColorFilter();

                triggerClick();
            }
            else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                ImageView iv = (ImageView)v;
                iv.clearColorFilter();
            }
            // Returning true consumes every event, moves included, so the view's own click
            // handling never runs. Clicks then come only from triggerClick on ACTION_UP, wherever
            // the finger is lifted.
            return true;
        }
    };

    private void triggerClick() {
        performClick();
    }
}
