// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup (android-gpuimage library):
// keeps the filters it is given, in order.
package jp.co.cyberagent.android.gpuimage;

import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    protected List<GPUImageFilter> mFilters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        // A null list is kept as null here, whereas the library's constructor puts an empty list
        // in its place.
        mFilters = filters;
    }
}
