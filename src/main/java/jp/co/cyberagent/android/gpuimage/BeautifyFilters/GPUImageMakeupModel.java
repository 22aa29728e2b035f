/*
 * Builds and drives a face-makeup filter chain for camera frames: a beauty filter, a lookup-table
 * foundation and a lips filter, grouped and wrapped in a scale-process filter. Each frame,
 * updateListFilterParam sizes the work area from the camera size and nDrawType and converts
 * landmarks through MaccoFaceModel. It then walks the filter list and pushes per-effect opacity,
 * TPS warp data, draw rectangles and masks into each filter it recognises by type. Scratch arrays
 * held as fields carry warp results from one filter to the next, so the order of filters in the
 * list matters.
 */
package jp.co.cyberagent.android.gpuimage.BeautifyFilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.Blush.GPUImageBlushBlendFilter;
import jp.co.cyberagent.android.gpuimage.Blush.GPUImageBlushColorBaseFilter;
import jp.co.cyberagent.android.gpuimage.BrowCenter.GPUImageBrowCenterBaseFilter;
import jp.co.cyberagent.android.gpuimage.BrowCenter.GPUImageBrowCenterBlendFilter;
import jp.co.cyberagent.android.gpuimage.Cheek.GPUImageCheekBlendFilter;
import jp.co.cyberagent.android.gpuimage.Cheek.GPUImageSingleCheekBaseFilter;
import jp.co.cyberagent.android.gpuimage.EyeLasher.GPUImageEyeLasherBlendFilter;
import jp.co.cyberagent.android.gpuimage.EyeLine.GPUImageEyeLineBlendFilter;
import jp.co.cyberagent.android.gpuimage.EyePupil.GPUImageEyePupilBlendFilter;
import jp.co.cyberagent.android.gpuimage.EyeShadow.GPUImageEyeBlendFilter;
import jp.co.cyberagent.android.gpuimage.EyeShadowHighLight.GPUImageEyeShadowHighLightBaseFilter;
import jp.co.cyberagent.android.gpuimage.EyeShadowHighLight.GPUImageSingleEyeShadowHighLightBaseFilter;
import jp.co.cyberagent.android.gpuimage.Eyebrow.GPUImageEyeBrowBlendFilter;
import jp.co.cyberagent.android.gpuimage.Foundation.GPUImageSPFoundationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScaleProcessFilter;
import jp.co.cyberagent.android.gpuimage.Lips.GPUImageLips4LayerBlendFilter;
import jp.co.cyberagent.android.gpuimage.Lips.GPUImageLipsBaseFilter;
import jp.co.cyberagent.android.gpuimage.SPEyeshadow.GPUImageSPEyeShadowBlendFilter;
import jp.co.cyberagent.android.gpuimage.faceModel.LandMarkDetector;
import jp.co.cyberagent.android.gpuimage.faceModel.MaccoFaceModel;
import jp.co.cyberagent.android.gpuimage.faceModel.Point;

/**
 * Holds the sizes, opacity settings and reusable warp buffers shared by every per-frame update;
 * the arrays are overwritten on each call rather than reallocated.
 */
public class GPUImageMakeupModel
{
    /**
     * Face model kept only so setDrawSize can forward new sizes to it when one is set; per-frame
     * work uses the model passed to updateListFilterParam instead.
     */
    private MaccoFaceModel mfm;
    /**
     * Camera id handed to changeRenderSize on each frame.
     */
    public int mCurCamId = 1;
    private Context mContext;

    public GPUImageMakeupModel(Context c)
    {
        mContext = c;
    }


    // 设置全局透明度
    private float globalAlpha = 1.0f;
    /**
     * Master opacity that is multiplied into every effect's opacity in the per-frame update.
     */
    public void setGlobalAlpha(float fa)
    {
        globalAlpha = fa;
    }
    // 设置绘制的大小
    public void setDrawSize(int width, int height)
    {
        // Draw and camera sizes are set to the same values here; updateListFilterParam later
        // recomputes the draw size from the camera size and nDrawType.
        nDrawHeight = height;
        nDrawWidth = width;
        ncamWidth = width;
        ncamHeight = height;
        if(mfm != null)
        {
            mfm.setSrcSize(width, height);
        }
    }

    public int ncamWidth;   // 预览相机的宽度
    public int ncamHeight;  // 预览相机的高度

    public int nshowWidth;  // 显示区域的宽度
    public int nshowHeight; // 显示区域的高度

    /**
     * Draw size after updateListFilterParam has cropped or reshaped the camera size and rounded it
     * down to a multiple of 16.
     */
    public int nDrawWidth;  // 绘制的宽度
    public int nDrawHeight; // 绘制端的高度
    /**
     * 0 keeps the camera size, 1 makes the area square using the camera height for both sides, 2
     * derives the height from the display aspect.
     */
    public int nDrawType;   // 绘制的方式

    /**
     * Chain order is beauty, then foundation, then lips, and the group is wrapped in a
     * GPUImageScaleProcessFilter with factor 0.5f; the returned filter is what the caller renders.
     */
    public GPUImageFilter createMakeupFilterByMKId()
    {
        List<GPUImageFilter> listGF = new ArrayList<>();
        // 磨皮
        GPUImageFilter gbf = createMopiFilter();
        listGF.add(gbf);

        // 粉底
        GPUImageFilter gf = createFoundationFilter("/storage/emulated/0/Gray_Imag.jpg");
        // Foundation is skipped when its lookup image cannot be decoded, so the chain then holds
        // only the beauty and lips filters.
        if(gf != null) {
            listGF.add(gf);
        }

        // 嘴唇
        gf = createLipsFilter();
        if(gf != null) {
            listGF.add(gf);
        }

        // 组合滤镜
        GPUImageFilterGroup fg = new GPUImageFilterGroup(listGF);
        // 反压缩滤镜
        GPUImageScaleProcessFilter spFilter = new GPUImageScaleProcessFilter(fg, 0.5f);
        return spFilter;
    }

    /**
     * Packs floats into a direct buffer so it can be handed to GL-side filters, such as the point
     * buffer given to GPUImagePointBlendFilter.
     */
    public static FloatBuffer floatToBuffer(float[] faceKeyPoints)
    {
        // Four bytes per float; for example, a 180-float face array needs 720 bytes.
        ByteBuffer mbb = ByteBuffer.allocateDirect(faceKeyPoints.length*4);
        mbb.order(ByteOrder.nativeOrder());
        FloatBuffer mBuffer = mbb.asFloatBuffer();
        mBuffer.put(faceKeyPoints);
        // Rewinds after the put so readers start at the first value rather than at the end.
        mBuffer.position(0);
        return mBuffer;
    }




    private GPUImageFilter createMopiFilter()
    {
        GPUImageFilter fmupiFilter = new GPUImageBeautyFilter();
       return fmupiFilter;
    }

    /**
     * Returns null instead of a lookup filter with no table when BitmapFactory cannot decode the
     * file, and the caller checks for that.
     */
    private GPUImageFilter createFoundationFilter(String bitmapUrl)
    {
        GPUImageLookupFilter foundationFilter = new GPUImageLookupFilter();
        Bitmap bm = BitmapFactory.decodeFile(bitmapUrl);
        if(bm != null)
        {
            foundationFilter.setBitmap(bm);
        }
        else
        {
            foundationFilter = null;
        }
        return foundationFilter;
    }

    private GPUImageFilter createLipsFilter()
    {
        GPUImageLipsBaseFilter lf = new GPUImageLipsBaseFilter();
        return lf;
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into the public Pictures directory, with the
     * current epoch milliseconds in the file name.
     */
    private void saveBitmapToFile(Bitmap bmp)
    {
        File fileStoragePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String sFileName = fileStoragePath.getPath() + File.separator+"Image_"+new Date().getTime()+".jpg";

        BufferedOutputStream bos = null;
        try
        {
            bos = new BufferedOutputStream(new FileOutputStream(sFileName));
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            // The bitmap is recycled after compressing, so the caller must not use it again after
            // this call.
            bmp.recycle();
        }
        catch (FileNotFoundException e)
        {
        }
        finally
        {
            if(bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Slot 0 holds the left eye and slot 1 the right eye; slots 2 and 3 hold the left and right
     * eyebrows. The eye slots are rewritten by each eye filter in turn and later read by the
     * highlight updates.
     */
    float[][] TpsMatrixX = new float[4][16];
    float[][] TpsMatrixY = new float[4][16];
    float[][] Mat16X = new float[4][3];
    float[][] Mat16Y = new float[4][3];
    float[][] SrcPosX = new float[4][16];
    float[][] SrcPosY = new float[4][16];
    IntBuffer lipsBuffer = null;

    float[] leftEyeShadowRect = new float[4];
    float[] rightEyeShadowRect = new float[4];
    float[] leftEyeBrowRect = new float[4];
    float[] rightEyeBrowRect = new float[4];

    float[] leftBlushPos = new float[8];
    float[] rightBlushPos = new float[8];
    float[] browCenterPos = new float[8];
    float[] cheekPos = new float[8];
    float[] cheekRect = new float[4];
    /**
     * Holds normalized x, y pairs for up to 90 face key points.
     */
    float[] mFacePos = new float[180];

    float[] leftEyeAffine = new float[8];
    float[] rightEyeAffine = new float[8];
    float[] leftEyePupil = new float[8];
    float[] rightEyePupil = new float[8];
    float[] lipsTexPos = new float[120];
    float[] lipsImgPos = new float[120];

    /**
     * Mouth warp data sized for a fixed 600 by 300 lips template.
     */
    float[] lipsTpsMatrixX = new float[15];
    float[] lipsTpsMatrixY = new float[15];
    float[] lipsSrcPosX = new float[12];
    float[] lipsSrcPosY = new float[12];
    float[] mouthRect = new float[4];

    /**
     * Per-effect opacity; most effects combine it with globalAlpha and the matching underscore
     * field, so for example 0.8 times 0.5 times 1.0 gives 0.4.
     */
    public float foundationAlpha = 0.5f;
    public float blushAlpha = 1.0f;
    public float eyepupilAlpha = 1.0f;
    public float eyebrowAlpha = 1.0f;
    public float lipsAlpha = 1.0f;
    public float browCenterAlpha = 1.0f;
    public float cheekAlpha = 1.0f;
    public float eyeLineAlpha = 1.0f;
    public float spfoundationAlpha = 1.0f;
    public float eyeLasherAlpha = 1.0f;
    public float spEyeShadowAlpha = 1.0f;
    public float leftEyeShadowAlpha = 1.0f;
    public float rightEyeShadowAlpha = 1.0f;
    public float leftEyeShadowHighLightAlpha = 1.0f;
    public float rightEyeShadowHighLightAlpha = 1.0f;


    /**
     * Second per-effect factor, multiplied in with the field of the same name without the trailing
     * underscore.
     */
    public float foundationAlpha_ = 1.0f;
    public float blushAlpha_ = 1.0f;
    public float eyepupilAlpha_ = 1.0f;
    public float eyebrowAlpha_ = 1.0f;
    public float lipsAlpha_ = 1.0f;
    public float browCenterAlpha_ = 1.0f;
    public float cheekAlpha_ = 1.0f;
    public float eyeLineAlpha_ = 1.0f;
    public float spfoundationAlpha_ = 1.0f;
    public float eyeLasherAlpha_ = 1.0f;
    public float spEyeShadowAlpha_ = 1.0f;
    public float leftEyeShadowAlpha_ = 1.0f;
    public float rightEyeShadowAlpha_ = 1.0f;
    public float leftEyeShadowHighLightAlpha_ = 1.0f;
    public float rightEyeShadowHighLightAlpha_ = 1.0f;


    /**
     * Call once per frame before drawing. The draw size is fixed first, then the face model
     * converts landmarks for that size, and only then is each filter updated. A filter that
     * matches several of the type checks below gets each of the matching updates.
     */
    public void updateListFilterParam(List<GPUImageFilter> listFilters, Camera.Size previewSize,
                                      MaccoFaceModel mf, LandMarkDetector landMarkDetector)
    {
        // 设置记录处理部分宽高
        int nDstH = ncamHeight;
        int nDstW = ncamWidth;
        // Full-screen mode leaves the camera size unchanged.
        if(nDrawType == 0) // 全屏
        {

        }
        else if(nDrawType == 1) // 1-1
        {
            nDstW = nDstH;
        }
        else if(nDrawType == 2) // 全幅
        {
            // Example: camera width 720 with a 1080 by 1920 display gives 720 * 1080 / 1920 = 405
            // in integer division.
            nDstH = ncamWidth * nshowWidth / nshowHeight;
        }


        // Rounds down to a multiple of 16; for example, 405 becomes 25 * 16 = 400 and 1080 becomes
        // 67 * 16 = 1072.
        nDrawWidth = nDstW/16*16;
        nDrawHeight = nDstH/16*16;

        // 准备数据的转换
        mf.setSrcSize(nDrawHeight ,nDrawWidth);
        // The source size is passed height first, and the filter setters below follow the same
        // height-first order.
        mf.ConvertP(landMarkDetector);

        // Must follow ConvertP so the render mapping uses the freshly converted landmarks.
        mf.changeRenderSize(ncamHeight, ncamWidth, mCurCamId, nDrawType, nshowHeight, nshowWidth);


        // One eye mask is fetched per frame and shared by the pupil, eye shadow and special eye
        // shadow filters.
        IntBuffer eyesMask = mf.getEyeMask();

        for(GPUImageFilter typeFilter : listFilters)
        {
            if(typeFilter instanceof GPUImageLookupFilter)
            {
                // 粉底
                updateFoundationParam(typeFilter, previewSize, mf);
            }

            if(typeFilter instanceof GPUImagePointBlendFilter)
            {
                final GPUImagePointBlendFilter dptF = ((GPUImagePointBlendFilter)typeFilter);
                // Without a detection the point buffer is cleared to null, so the filter gets no
                // stale points from an earlier frame.
                if(landMarkDetector.isDetected) {
                    List<Point> lp = mf.getFaceKeyPoints();
                    for(int i = 0;i<lp.size();i++){
                        // x is divided by nDrawHeight and y by nDrawWidth, matching the
                        // height-first size given to the face model, which maps points into 0 to
                        // 1.
                        mFacePos[i*2+0] = (float)lp.get(i).x / nDrawHeight;
                        mFacePos[i*2+1] = (float)lp.get(i).y / nDrawWidth;
                    }
                    dptF.setPointsBuf(floatToBuffer(mFacePos));
                }else{
                    dptF.setPointsBuf(null);
                }
            }

            if (typeFilter instanceof GPUImageEyeBrowBlendFilter)
            {
                final GPUImageEyeBrowBlendFilter ebbf = ((GPUImageEyeBrowBlendFilter)typeFilter);
                // This effect's opacity is globalAlpha times both eyebrow factors.
                ebbf.setmAlpha(globalAlpha*eyebrowAlpha*eyebrowAlpha_);

                // Both eyebrows warp a 580 by 210 template, so the same size goes to the TPS
                // solver and to setEsImgSize.
                if (mf.haveFace())
                {
                    // 左眉毛
                    mf.getLeftEyebrowTpsParam(TpsMatrixX[2],TpsMatrixY[2],
                            SrcPosX[2],SrcPosY[2],leftEyeBrowRect,580.f,210.f);
                    ebbf.setTpsMtx(TpsMatrixX[2],TpsMatrixY[2], true);
                    ebbf.setSrcPos(SrcPosX[2],SrcPosY[2], true);
                    ebbf.setDrawRect(leftEyeBrowRect, true);
                    // 右眉毛
                    mf.getRightEyebrowTpsParam(TpsMatrixX[3],TpsMatrixY[3],
                            SrcPosX[3],SrcPosY[3],rightEyeBrowRect,580.f,210.f);
                    ebbf.setTpsMtx(TpsMatrixX[3],TpsMatrixY[3], false);
                    ebbf.setSrcPos(SrcPosX[3],SrcPosY[3], false);
                    ebbf.setDrawRect(rightEyeBrowRect, false);

                    ebbf.setEsImgSize(580,210);
                    ebbf.setDstSize(nDrawHeight, nDrawWidth);
                }
                else
                {
                    // Zero-sized rectangles on both sides stop the eyebrows from being drawn while
                    // no face is present.
                    ebbf.setDrawRect(new float[]{0.f, 0.f, 0.f, 0.f}, true);
                    ebbf.setDrawRect(new float[]{0.f, 0.f, 0.f, 0.f}, false);
                }
            }

            if (typeFilter instanceof GPUImageLips4LayerBlendFilter)
            {
                final GPUImageLips4LayerBlendFilter lmFilter = ((GPUImageLips4LayerBlendFilter)typeFilter);
                lmFilter.setmAlpha(globalAlpha*lipsAlpha*lipsAlpha_);

                // One-element arrays let getLipMaskBuffer return the mask's size and top-left
                // corner; width and height are seeded with the height-first draw size.
                int [] fWidth = new int[1];
                int [] fHeight = new int[1];
                int [] fLeftTopX = new int[1];
                int [] fLeftTopY = new int[1];
                fWidth[0] = nDrawHeight;
                fHeight[0] = nDrawWidth;

                // Lip texture positions are refreshed every frame even when no mask is returned.
                IntBuffer lipsMask =  mf.getLipMaskBuffer(fWidth, fHeight, fLeftTopX, fLeftTopY);
                // 口红的纹理位置更新
                mf.getLipsPos(lipsTexPos,lipsImgPos);

                // A null mask clears the filter's buffer with zero size instead of leaving the
                // previous frame's lips.
                if(lipsMask != null)
                {
                    // 口红的上色纹理位置更新
                    lmFilter.updateIntBuffer(lipsMask, fLeftTopX[0], fLeftTopY[0], fWidth[0], fHeight[0]);
                    lmFilter.setSrcSize(nDrawHeight, nDrawWidth);
                }
                else
                {
                    lmFilter.updateIntBuffer(null, 0, 0, 0, 0);
                }


                // The mouth warp is solved only with a face present, and it is copied only into
                // the sub-filters whose flag equals 1.0f. Their destination width and height are
                // taken from nDrawHeight and nDrawWidth respectively.
                if(mf.haveFace()) {
                    mf.getMouthTpsParam(lipsTpsMatrixX, lipsTpsMatrixY,
                            lipsSrcPosX, lipsSrcPosY, mouthRect, 600, 300);
                    if(lmFilter.useYaoChun == 1.0f)
                    {
                        lmFilter.ycTexFilter.setTpsMatrixX(lipsTpsMatrixX);
                        lmFilter.ycTexFilter.setTpsMatrixY(lipsTpsMatrixY);
                        lmFilter.ycTexFilter.setSrcPosX(lipsSrcPosX);
                        lmFilter.ycTexFilter.setSrcPosY(lipsSrcPosY);
                        lmFilter.ycTexFilter.setDstRect(mouthRect);
                        lmFilter.ycTexFilter.setfDstHeight(nDrawWidth);
                        lmFilter.ycTexFilter.setfDstWidth(nDrawHeight);
                        lmFilter.ycTexFilter.setfHeight(300.0f);
                        lmFilter.ycTexFilter.setfWidth(600.0f);
                    }
                    if(lmFilter.useHighLight == 1.0f)
                    {
                        lmFilter.highLightFilter.setTpsMatrixX(lipsTpsMatrixX);
                        lmFilter.highLightFilter.setTpsMatrixY(lipsTpsMatrixY);
                        lmFilter.highLightFilter.setSrcPosX(lipsSrcPosX);
                        lmFilter.highLightFilter.setSrcPosY(lipsSrcPosY);
                        lmFilter.highLightFilter.setDstRect(mouthRect);
                        lmFilter.highLightFilter.setfDstHeight(nDrawWidth);
                        lmFilter.highLightFilter.setfDstWidth(nDrawHeight);
                        lmFilter.highLightFilter.setfHeight(300.0f);
                        lmFilter.highLightFilter.setfWidth(600.0f);
                    }
                }
            }

            if (typeFilter instanceof GPUImageBlushBlendFilter)
            {
                final GPUImageBlushBlendFilter bbFilter = ((GPUImageBlushBlendFilter)typeFilter);
                // Blush opacity uses globalAlpha times both blush factors, and left and right
                // texture positions are fetched and set separately.
                bbFilter.setOpacity(globalAlpha*blushAlpha*blushAlpha_);
                bbFilter.setSrcSize(nDrawHeight, nDrawWidth);

                mf.getBlushTexPos(leftBlushPos, true);
                bbFilter.setTexPos(leftBlushPos, true);
                mf.getBlushTexPos(rightBlushPos, false);
                bbFilter.setTexPos(rightBlushPos, false);
            }

            if (typeFilter instanceof GPUImageEyePupilBlendFilter)
            {
                final GPUImageEyePupilBlendFilter bbFilter = ((GPUImageEyePupilBlendFilter)typeFilter);
                bbFilter.setOpacity(globalAlpha*eyepupilAlpha*eyepupilAlpha_);
                bbFilter.setSrcSize(nDrawHeight, nDrawWidth);

                mf.getEyePupilParam(leftEyePupil, true);
                bbFilter.setTexPos(leftEyePupil, true);
                mf.getEyePupilParam(rightEyePupil, false);
                bbFilter.setTexPos(rightEyePupil, false);

                // The eye mask is passed with half the draw size in each dimension; without a mask
                // the buffer is cleared.
                if(eyesMask != null)
                {
                    bbFilter.updateIntBuffer(eyesMask, nDrawHeight/2, nDrawWidth/2);
                    bbFilter.setSrcSize(nDrawHeight, nDrawWidth);
                }
                else
                {
                    bbFilter.updateIntBuffer(null, 0, 0);
                }
            }
            if (typeFilter instanceof GPUImageEyeBlendFilter)
            {
                final GPUImageEyeBlendFilter esFilter = ((GPUImageEyeBlendFilter)typeFilter);
                // Only globalAlpha is applied here; the per-side eye shadow factors are not used
                // by this filter.
                esFilter.setmAlpha(globalAlpha);

                // Template sizes come from the filter's own nLeftW, nLeftH, nRightW and nRightH.
                // The results overwrite slots 0 and 1, which the later eye filters and the
                // highlight updates read. With no face, the filter keeps its parameters from the
                // previous frame.
                if(mf.haveFace()) {
                    // 左
                    mf.getLeftTpsParam(TpsMatrixX[0], TpsMatrixY[0], Mat16X[0], Mat16Y[0],
                            SrcPosX[0], SrcPosY[0], leftEyeShadowRect, esFilter.nLeftW, esFilter.nLeftH);
                    esFilter.setTpsMtx(TpsMatrixX[0], TpsMatrixY[0], true);
                    esFilter.setTpsMtx16(Mat16X[0], Mat16Y[0], true);
                    esFilter.setSrcPos(SrcPosX[0], SrcPosY[0], true);
                    esFilter.setDrawRect(leftEyeShadowRect,true);
                    // 右
                    mf.getRightTpsParam(TpsMatrixX[1], TpsMatrixY[1], Mat16X[1], Mat16Y[1],
                            SrcPosX[1], SrcPosY[1], rightEyeShadowRect, esFilter.nRightW,esFilter.nRightH);
                    esFilter.setTpsMtx(TpsMatrixX[1], TpsMatrixY[1], false);
                    esFilter.setTpsMtx16(Mat16X[1], Mat16Y[1], false);
                    esFilter.setSrcPos(SrcPosX[1], SrcPosY[1], false);
                    esFilter.setDrawRect(rightEyeShadowRect, false);

                    if(eyesMask != null) {
                        esFilter.updateIntBuffer(eyesMask,nDrawHeight/2, nDrawWidth/2);
                    }else{
                        esFilter.updateIntBuffer(null, 0, 0);
                    }
                    esFilter.setDstSize(nDrawHeight, nDrawWidth);
                }
            }

            if (typeFilter instanceof GPUImageEyeLineBlendFilter)
            {
                final GPUImageEyeLineBlendFilter esFilter = ((GPUImageEyeLineBlendFilter)typeFilter);
                esFilter.setmAlpha(globalAlpha*eyeLineAlpha*eyeLineAlpha_);

                // Eye line uses a fixed 400 by 250 template per side and rewrites the same slots 0
                // and 1 as the eye shadow.
                if(mf.haveFace()) {
                    // 左
                    mf.getLeftTpsParam(TpsMatrixX[0], TpsMatrixY[0], Mat16X[0], Mat16Y[0],
                            SrcPosX[0], SrcPosY[0], leftEyeShadowRect, 400, 250);
                    esFilter.setTpsMtx(TpsMatrixX[0], TpsMatrixY[0], true);
                    esFilter.setTpsMtx16(Mat16X[0], Mat16Y[0], true);
                    esFilter.setSrcPos(SrcPosX[0], SrcPosY[0], true);
                    esFilter.setDrawRect(leftEyeShadowRect,true);
                    // 右
                    mf.getRightTpsParam(TpsMatrixX[1], TpsMatrixY[1], Mat16X[1], Mat16Y[1],
                            SrcPosX[1], SrcPosY[1], rightEyeShadowRect, 400,250);
                    esFilter.setTpsMtx(TpsMatrixX[1], TpsMatrixY[1], false);
                    esFilter.setTpsMtx16(Mat16X[1], Mat16Y[1], false);
                    esFilter.setSrcPos(SrcPosX[1], SrcPosY[1], false);
                    esFilter.setDrawRect(rightEyeShadowRect, false);

                    esFilter.setDstSize(nDrawHeight, nDrawWidth);
                }
            }

            if (typeFilter instanceof GPUImageEyeLasherBlendFilter)
            {
                final GPUImageEyeLasherBlendFilter esFilter = ((GPUImageEyeLasherBlendFilter)typeFilter);
                esFilter.setmAlpha(globalAlpha*eyeLasherAlpha*eyeLasherAlpha_);


                // Lashes repeat the eye line warp with the same 400 by 250 template, again
                // overwriting slots 0 and 1.
                if(mf.haveFace()) {
                    // 左
                    mf.getLeftTpsParam(TpsMatrixX[0], TpsMatrixY[0], Mat16X[0], Mat16Y[0],
                            SrcPosX[0], SrcPosY[0], leftEyeShadowRect, 400, 250);
                    esFilter.setTpsMtx(TpsMatrixX[0], TpsMatrixY[0], true);
                    esFilter.setTpsMtx16(Mat16X[0], Mat16Y[0], true);
                    esFilter.setSrcPos(SrcPosX[0], SrcPosY[0], true);
                    esFilter.setDrawRect(leftEyeShadowRect,true);
                    // 右
                    mf.getRightTpsParam(TpsMatrixX[1], TpsMatrixY[1], Mat16X[1], Mat16Y[1],
                            SrcPosX[1], SrcPosY[1], rightEyeShadowRect, 400,250);
                    esFilter.setTpsMtx(TpsMatrixX[1], TpsMatrixY[1], false);
                    esFilter.setTpsMtx16(Mat16X[1], Mat16Y[1], false);
                    esFilter.setSrcPos(SrcPosX[1], SrcPosY[1], false);
                    esFilter.setDrawRect(rightEyeShadowRect, false);

                    esFilter.setDstSize(nDrawHeight, nDrawWidth);
                }
            }


            if (typeFilter instanceof GPUImageSPEyeShadowBlendFilter)
            {
                final GPUImageSPEyeShadowBlendFilter esFilter = ((GPUImageSPEyeShadowBlendFilter)typeFilter);
                esFilter.setmAlpha(globalAlpha*spEyeShadowAlpha*spEyeShadowAlpha_);


                // Same 400 by 250 warp as the eye line, plus the shared eye mask at half the draw
                // size when one is available.
                if(mf.haveFace()) {
                    // 左
                    mf.getLeftTpsParam(TpsMatrixX[0], TpsMatrixY[0], Mat16X[0], Mat16Y[0],
                            SrcPosX[0], SrcPosY[0], leftEyeShadowRect, 400, 250);
                    esFilter.setTpsMtx(TpsMatrixX[0], TpsMatrixY[0], true);
                    esFilter.setTpsMtx16(Mat16X[0], Mat16Y[0], true);
                    esFilter.setSrcPos(SrcPosX[0], SrcPosY[0], true);
                    esFilter.setDrawRect(leftEyeShadowRect,true);
                    // 右
                    mf.getRightTpsParam(TpsMatrixX[1], TpsMatrixY[1], Mat16X[1], Mat16Y[1],
                            SrcPosX[1], SrcPosY[1], rightEyeShadowRect, 400,250);
                    esFilter.setTpsMtx(TpsMatrixX[1], TpsMatrixY[1], false);
                    esFilter.setTpsMtx16(Mat16X[1], Mat16Y[1], false);
                    esFilter.setSrcPos(SrcPosX[1], SrcPosY[1], false);
                    esFilter.setDrawRect(rightEyeShadowRect, false);

                    if(eyesMask != null) {
                        esFilter.updateIntBuffer(eyesMask,nDrawHeight/2, nDrawWidth/2);
                    }else{
                        esFilter.updateIntBuffer(null, 0, 0);
                    }
                    esFilter.setDstSize(nDrawHeight, nDrawWidth);
                }
            }

            if (typeFilter instanceof GPUImageBrowCenterBlendFilter)
            {
                final GPUImageBrowCenterBlendFilter bbFilter = ((GPUImageBrowCenterBlendFilter)typeFilter);
                // Brow center and cheek apply globalAlpha and their first factor only, and update
                // their positions whether or not a face is present.
                bbFilter.setOpacity(globalAlpha*browCenterAlpha);
                bbFilter.setSrcSize(nDrawHeight, nDrawWidth);
                mf.getBrowCenterTexPos(browCenterPos);
                bbFilter.setTexPos(browCenterPos);
            }
            if (typeFilter instanceof GPUImageSPFoundationBlendFilter)
            {
                final GPUImageSPFoundationBlendFilter bbFilter = ((GPUImageSPFoundationBlendFilter)typeFilter);
                // Special foundation receives only an opacity; no face data is pushed to it.
                bbFilter.setmAlpha(globalAlpha*spfoundationAlpha*spfoundationAlpha_);
            }

            if (typeFilter instanceof GPUImageCheekBlendFilter)
            {
                final GPUImageCheekBlendFilter cbFilter = ((GPUImageCheekBlendFilter)typeFilter);
                cbFilter.setSrcSize(nDrawHeight, nDrawWidth);
                cbFilter.setOpacity(globalAlpha*cheekAlpha);

                // 脸颊的纹理位置
                mf.getCheekTexPos(cheekPos);
                cbFilter.setTexPos(cheekPos);
            }

            if (typeFilter instanceof GPUImageLipsBaseFilter)
            {
            }

            if (typeFilter instanceof GPUImageBlushColorBaseFilter)
            {
            }

            if (typeFilter instanceof GPUImageBrowCenterBaseFilter)
            {
            }

            if (typeFilter instanceof GPUImageSingleEyeShadowHighLightBaseFilter)
            {
                // The highlight reads warp slots 0 and 1 as last written by an eye filter, either
                // earlier in this loop or on a previous frame.
                updateSingleEyeShadowHighLightParam(typeFilter, previewSize, mf);
            }
            if (typeFilter instanceof GPUImageSingleCheekBaseFilter)
            {
                // 脸颊（暂时不用）
            }

        }
    }

    /**
     * Foundation strength is foundationAlpha times globalAlpha; the preview size and face model
     * are not read.
     */
    private void updateFoundationParam(GPUImageFilter typeFilter, Camera.Size previewSize, MaccoFaceModel mf)
    {
        final GPUImageLookupFilter dptF = (GPUImageLookupFilter)typeFilter;
        dptF.setIntensity(foundationAlpha*globalAlpha);
    }
    /**
     * Copies the cached left and right eye warp slots into the filter's two TPS sub-filters and
     * sets each side's image size.
     */
    private void updateEyeShadowHighLightParam(GPUImageFilter typeFilter, Camera.Size previewSize, MaccoFaceModel mf)
    {
        GPUImageEyeShadowHighLightBaseFilter dptF = (GPUImageEyeShadowHighLightBaseFilter)typeFilter;
        // This filter takes width first, unlike the height-first setters in the main loop.
        dptF.setDstSize(nDrawWidth, nDrawHeight);

        // With a face, each side's texture size comes from the filter's own fields.
        if(mf.haveFace())
        {
            dptF.getLeftTpsFilter().setSrcPosX(SrcPosX[0]);
            dptF.getLeftTpsFilter().setSrcPosY(SrcPosY[0]);
            dptF.getLeftTpsFilter().setTpsMatrixX(TpsMatrixX[0]);
            dptF.getLeftTpsFilter().setTpsMatrixY(TpsMatrixY[0]);
            dptF.getLeftTpsFilter().setTpsMat16X(Mat16X[0]);
            dptF.getLeftTpsFilter().setTpsMat16Y(Mat16Y[0]);
            dptF.setLeftImgSize(dptF.leftEyeShadowHighLightImgWidth, dptF.leftEyeShadowHighLightImgHeight);

            dptF.getRightTpsFilter().setSrcPosX(SrcPosX[1]);
            dptF.getRightTpsFilter().setSrcPosY(SrcPosY[1]);
            dptF.getRightTpsFilter().setTpsMatrixX(TpsMatrixX[1]);
            dptF.getRightTpsFilter().setTpsMatrixY(TpsMatrixY[1]);
            dptF.getRightTpsFilter().setTpsMat16X(Mat16X[1]);
            dptF.getRightTpsFilter().setTpsMat16Y(Mat16Y[1]);
            dptF.setRightImgSize(dptF.rightEyeShadowHighLightImgWidth, dptF.rightEyeShadowHighLightImgHeight);
        }
        else
        {
            // 这两个是纹理尺寸
            dptF.setLeftImgSize(0, 0);
            // Zero texture sizes on both sides are set when no face is found.
            dptF.setRightImgSize(0,0);
        }
    }

    /**
     * Single-sided version of the highlight update, choosing slot 0 or 1 by the filter's side
     * flag.
     */
    private void updateSingleEyeShadowHighLightParam(GPUImageFilter typeFilter, Camera.Size previewSize, MaccoFaceModel mf)
    {
        GPUImageSingleEyeShadowHighLightBaseFilter dptF = (GPUImageSingleEyeShadowHighLightBaseFilter)typeFilter;
        // Width is passed first here as well.
        dptF.setDstSize(nDrawWidth, nDrawHeight);
        if(mf.haveFace())
        {
            // Side 0 uses the left-eye slot, opacity and rectangle; any other value uses the
            // right.
            if(dptF.onWhichSide == 0) {
                dptF.getTpsFilter().setSrcPosX(SrcPosX[0]);
                dptF.getTpsFilter().setSrcPosY(SrcPosY[0]);
                dptF.getTpsFilter().setTpsMatrixX(TpsMatrixX[0]);
                dptF.getTpsFilter().setTpsMatrixY(TpsMatrixY[0]);
                dptF.getTpsFilter().setTpsMat16X(Mat16X[0]);
                dptF.getTpsFilter().setTpsMat16Y(Mat16Y[0]);

                dptF.setfOpacity(leftEyeShadowHighLightAlpha*globalAlpha);
                dptF.setDstRect(leftEyeShadowRect);
            }else{
                dptF.getTpsFilter().setSrcPosX(SrcPosX[1]);
                dptF.getTpsFilter().setSrcPosY(SrcPosY[1]);
                dptF.getTpsFilter().setTpsMatrixX(TpsMatrixX[1]);
                dptF.getTpsFilter().setTpsMatrixY(TpsMatrixY[1]);
                dptF.getTpsFilter().setTpsMat16X(Mat16X[1]);
                dptF.getTpsFilter().setTpsMat16Y(Mat16Y[1]);

                dptF.setfOpacity(rightEyeShadowHighLightAlpha*globalAlpha);
                dptF.setDstRect(rightEyeShadowRect);
            }

            // Texture size is set only after the warp data, and only when a face is present.
            dptF.setImgSize(dptF.EyeShadowImgWidth, dptF.EyeShadowImgHeight);
        }
        else
        {
            // A zero image size is set when no face is found.
            dptF.setImgSize(0,0);
        }
    }
}
