/*
 * Blends a brow-center overlay bitmap onto the camera image at an adjustable opacity. The group is
 * built with two chains: a pass-through GPUImageFilter for the base image and a
 * GPUImageAffineTransformFilter that places the overlay bitmap. A three-input combine filter then
 * mixes the two. The setters here only forward to those inner filters, and the opacity is pushed
 * again when the group finishes initializing.
 */
package jp.co.cyberagent.android.gpuimage.BrowCenter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.BeautifyFilters.GPUImageAffineTransformFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiChainFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageThreeTextInputFilter;

public class GPUImageBrowCenterBaseFilter extends GPUImageMultiChainFilterGroup {
    /**
     * Last opacity given; it becomes the combine shader's r1 blend weight, where 0 leaves the base
     * unchanged and 1 gives the full overlay blend.
     */
    private float fOpacity;
    /**
     * Pixel size of the last bitmap passed to setBrowCenterBitmap; it is 0 until one is set.
     */
    public float browCenterImgWidth;
    public float browCenterImgHeight;

    /**
     * Leaves fOpacity at 0, so until setfOpacity is called the shader's final mix returns the base
     * image unchanged.
     */
    public GPUImageBrowCenterBaseFilter() {
        super(generateList(), generateList2(), null, new GPUImageThreeTextInputFilter(BLUSHMASK_FRAGMENT_SHADER));
    }

    public GPUImageBrowCenterBaseFilter(float fOpacity) {
        super(generateList(), generateList2(), null, new GPUImageThreeTextInputFilter(BLUSHMASK_FRAGMENT_SHADER));

        this.fOpacity = fOpacity;
    }

    private static List<GPUImageFilter> generateList() {
        List<GPUImageFilter> flist = new ArrayList<>();
        GPUImageFilter gf = new GPUImageFilter();
        flist.add(gf);
        return flist;
    }

    /**
     * Holds only the affine filter, so BrowCenterTexFilter can take index 0 of mFilters2.
     */
    private static List<GPUImageFilter> generateList2() {
        List<GPUImageFilter> flist = new ArrayList<>();
        GPUImageAffineTransformFilter TexFilter = new GPUImageAffineTransformFilter();

        flist.add(TexFilter);
        return flist;
    }

    /**
     * Instance initializers run after the super constructor, so mFilters2 already holds the chain
     * from generateList2 and index 0 is the affine filter it created.
     */
    GPUImageAffineTransformFilter BrowCenterTexFilter =
            (GPUImageAffineTransformFilter) mFilters2.get(0);

    /**
     * Captures the combine filter built in the constructor call, so that setfOpacity can drive its
     * r1 uniform.
     */
    GPUImageThreeTextInputFilter combiFilter = mFilter4;

    /**
     * Blends overlay onto base with the formula below, then mixes that result back toward base by
     * r1. For example, an overlay texel with alpha 0 and zero colour gives base, and r1 = 0.5
     * gives half the blend plus half the original. Uniforms r2 to r16 are declared but not read
     * here.
     */
    public static final String BLUSHMASK_FRAGMENT_SHADER = " precision highp float;\n" +
            " varying highp vec2 textureCoordinate;\n" +
            " varying highp vec2 textureCoordinate2;\n" +
            " varying highp vec2 textureCoordinate3;\n" +
            "\n" +
            " uniform sampler2D inputImageTexture;\n" +
            " uniform sampler2D inputImageTexture2;\n" +
            " uniform sampler2D inputImageTexture3;\n" +
            " uniform float r1;\n" +
            " uniform float r2;\n" +
            " uniform float r3;\n" +
            " uniform float r4;\n" +
            " uniform float r5;\n" +
            " uniform float r6;\n" +
            " uniform float r7;\n" +
            " uniform float r8;\n" +
            " uniform float r9;\n" +
            " uniform float r10;\n" +
            " uniform float r11;\n" +
            " uniform float r12;\n" +
            " uniform float r13;\n" +
            " uniform float r14;\n" +
            " uniform float r15;\n" +
            " uniform float r16;\n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "     vec4 base = texture2D(inputImageTexture, textureCoordinate);\n" +
            "     vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);\n" +
            "     gl_FragColor = overlay * base + overlay * (1.0 - base.a) + base * (1.0 - overlay.a); \n" +
            "     gl_FragColor = gl_FragColor * r1 + base * (1.0 - r1); \n" +
            "  }";


    @Override
    public void onInitialized() {
        super.onInitialized();
        // Sends the stored opacity again once the group is initialized, so a value passed to the
        // constructor reaches the combine filter.
        setfOpacity(fOpacity);
    }

    public void setfOpacity(float fOpacity) {
        this.fOpacity = fOpacity;
        combiFilter.setmR1(this.fOpacity);
    }

    public void setMtransMat(float[] transMatrixX) {
        BrowCenterTexFilter.setMtransMat(transMatrixX);
    }

    public void setDstSize(float mDstWidth, float mDstHeight) {
        BrowCenterTexFilter.setDstSize(mDstWidth, mDstHeight);
    }

    /**
     * The arguments set the affine filter's source width and height, which is the overlay bitmap's
     * size, despite their names.
     */
    public void setBitSize(float mDstWidth, float mDstHeight) {
        BrowCenterTexFilter.setmSrcWidth(mDstWidth);
        BrowCenterTexFilter.setmSrcHeight(mDstHeight);
    }

    /**
     * bm must not be null, because its width and height are read right after it is handed to the
     * affine filter.
     */
    public void setBrowCenterBitmap(Bitmap bm) {
        BrowCenterTexFilter.setBitmap(bm);
        browCenterImgWidth = bm.getWidth();
        browCenterImgHeight = bm.getHeight();
    }
}
