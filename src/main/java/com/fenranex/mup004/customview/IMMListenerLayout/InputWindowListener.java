/*
 * Both methods are called from IMMListenerLayout.onSizeChanged, at most one per size change.
 */
package com.fenranex.mup004.customview.IMMListenerLayout;

/**
 * Told when the soft keyboard (input method window) opens or closes over an IMMListenerLayout.
 */
public interface InputWindowListener {

    void immShow();

    void immHidden();
}
