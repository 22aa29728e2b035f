/*
 * Works only while the window resizes this layout for the keyboard. Each size change calls one
 * listener method or none, depending on how far the height moved.
 */
package com.fenranex.mup004.customview.IMMListenerLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of a screen with text input: when the window resizes for the soft keyboard its
 * height shrinks (keyboard shown) or grows back (keyboard hidden), and the listener is told.
 */
public class IMMListenerLayout extends RelativeLayout {

    private InputWindowListener listener;

    public IMMListenerLayout(Context context) {
        super(context);
    }

    public IMMListenerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(InputWindowListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Nothing is reported without a listener, and an old height of 0 is the first layout, not
        // the keyboard.
        if (listener == null || oldh == 0) {
            return;
        }
        // A change of more than a quarter of the height is the keyboard, not a small layout change.
        if (oldh - h > oldh / 4) {
            listener.immShow();
        } else if (h - oldh > h / 4) {
            listener.immHidden();
        }
    }
}
