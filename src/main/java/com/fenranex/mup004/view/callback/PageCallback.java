/*
 * Contract for page lifecycle callbacks: start, stop, refresh and finish.
 */
package com.fenranex.mup004.view.callback;

public interface PageCallback  {

    public void onStart();
    public void onStop();
    public void onRefresh();
    public void onFinish();
}
