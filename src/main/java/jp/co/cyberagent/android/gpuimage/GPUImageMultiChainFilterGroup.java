/*
 * A filter group holding three lists of filters and one three-texture combining filter. Only the
 * first list goes to the GPUImageFilterGroup constructor; the second and third lists and the
 * combiner are kept as given in protected fields, so subclasses can reach them.
 */
package jp.co.cyberagent.android.gpuimage;

import java.util.List;

/**
 * Up to three filter chains run over the same input; mFilter4 combines their outputs (chain one as
 * the first texture, chain two as the second, chain three as the third). A null chain is unused.
 */
public class GPUImageMultiChainFilterGroup extends GPUImageFilterGroup {
    protected List<GPUImageFilter> mFilters2;
    protected List<GPUImageFilter> mFilters3;
    protected GPUImageThreeTextInputFilter mFilter4;

    public GPUImageMultiChainFilterGroup(List<GPUImageFilter> filters, List<GPUImageFilter> filters2,
                                         List<GPUImageFilter> filters3, GPUImageThreeTextInputFilter filter4) {
        super(filters);
        mFilters2 = filters2;
        mFilters3 = filters3;
        mFilter4 = filter4;
    }
}
