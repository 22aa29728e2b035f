/*
 * Holds a list of GPUImage filters, stored as given and returned by getFilters.
 */
package com.fenranex.mup004.event;

import com.fenranex.mup004.util.Logger;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class FilterListEvent {

    private List<GPUImageFilter> filters;

    public FilterListEvent(List<GPUImageFilter> filters) {
        // Calls size() before storing, so a null list throws NullPointerException here.
        Logger.getInstance().debug("111111single_DownSuccessEvent::"+filters.size());
        this.filters = filters;


    }

    public List<GPUImageFilter> getFilters() {
        return filters;
    }
}
