/*
 * Builds a multi-chain group from two one-filter chains, a pass-through GPUImageFilter and a
 * GPUImageCheekBaseFilter, with a three-texture filter running the singlecheek.fs shader as the
 * combining step; the third chain is passed as null.
 */
package jp.co.cyberagent.android.gpuimage.Cheek;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.Encryption.EncryptionTools;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiChainFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageThreeTextInputFilter;

/***
 *  脸颊（单张）：底图链 + 脸颊TPS贴图链，由合成滤镜混合（暂时不用）
 */
public class GPUImageSingleCheekBaseFilter extends GPUImageMultiChainFilterGroup {

    /**
     * These are static because the lists have to exist before the super call, and no instance
     * method can run that early.
     */
    private static List<GPUImageFilter> generateList() {
        List<GPUImageFilter> flist = new ArrayList<GPUImageFilter>();
        flist.add(new GPUImageFilter());
        return flist;
    }

    private static List<GPUImageFilter> generateList2() {
        List<GPUImageFilter> flist = new ArrayList<GPUImageFilter>();
        flist.add(new GPUImageCheekBaseFilter());
        return flist;
    }

    public GPUImageSingleCheekBaseFilter() {
        super(generateList(), generateList2(), null,
                new GPUImageThreeTextInputFilter(EncryptionTools.getInstance().getShaderString("singlecheek.fs")));
    }
}
