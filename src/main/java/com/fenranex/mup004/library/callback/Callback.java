/*
 * Generic two-method listener: onResult takes an E value, onComplete takes nothing.
 */
package com.fenranex.mup004.library.callback;

public interface Callback<E> {
    void onResult(E result);
    void onComplete();
}
