/*
 * Contract for views that build their content and react to being deselected.
 */
package com.fenranex.mup004.view.data;

public interface Selectable {
    public void initView();
    void onDeselect();
}
