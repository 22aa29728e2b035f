/*
 * Callback interface whose single method receives an int index.
 */
package com.fenranex.mup004.customview.wheelView;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
