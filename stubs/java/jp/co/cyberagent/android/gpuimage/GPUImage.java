// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImage as the app's modified fork of
// android-gpuimage has it (setGmm, setListFilter, setCallbackGpuImage, takePicture(fileName)); no
// artifact holds that fork. There is no GPU here, so nothing is drawn: it keeps the filter list and
// the makeup model it is given, runs the model's per-frame work (face landmarks, then the filters'
// parameters) on each preview frame the camera delivers, and takePicture writes an image of the
// preview size at the name given, then calls the callback.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.BeautifyFilters.GPUImageMakeupModel;
import jp.co.cyberagent.android.gpuimage.faceModel.LandMarkDetector;
import jp.co.cyberagent.android.gpuimage.faceModel.MaccoFaceModel;

public class GPUImage implements Camera.PreviewCallback {
    private final Context mContext;
    private GLSurfaceView mGlSurfaceView;
    private GPUImageMakeupModel mGmm;
    private List<GPUImageFilter> mListFilter;
    private CallbackGpuImage mCallbackGpuImage;
    private LandMarkDetector mLandMarkDetector;
    private MaccoFaceModel mMaccoFaceModel;
    private Camera.Size mPreviewSize;
    private boolean mIsFrontCamera;

    public GPUImage(final Context context) {
        mContext = context;
    }

    public void setGLSurfaceView(final GLSurfaceView view) {
        mGlSurfaceView = view;
    }

    public void setGmm(GPUImageMakeupModel gmm) {
        mGmm = gmm;
    }

    public void setListFilter(List<GPUImageFilter> listFilter) {
        mListFilter = listFilter;
    }

    public void setCallbackGpuImage(CallbackGpuImage callbackGpuImage) {
        mCallbackGpuImage = callbackGpuImage;
    }

    /**
     * Takes the camera's frames: flipHorizontal marks the front camera, as the camera loaders
     * pass it.
     */
    public void setUpCamera(final Camera camera, final int degrees, final boolean flipHorizontal,
                            final boolean flipVertical) {
        // degrees and flipVertical go unused here, while the library turns them into the rotation
        // and flips of the drawn picture.
        mIsFrontCamera = flipHorizontal;
        mPreviewSize = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mGmm == null || mListFilter == null) {
            return;
        }
        if (mLandMarkDetector == null) {
            mLandMarkDetector = new LandMarkDetector(mContext);
            mMaccoFaceModel = new MaccoFaceModel();
        }
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        mPreviewSize = previewSize;
        mLandMarkDetector.detectLandMark(data, mIsFrontCamera, previewSize.width, previewSize.height);
        mGmm.updateListFilterParam(mListFilter, previewSize, mMaccoFaceModel, mLandMarkDetector);
    }

    /**
     * Writes a PNG when the name ends in ".png", else a JPEG, creating the folder if needed, and
     * calls the callback once the file is written.
     */
    public void takePicture(final String fileName) {
        int width = 1;
        int height = 1;
        if (mPreviewSize != null) {
            width = mPreviewSize.width;
            height = mPreviewSize.height;
        } else if (mGlSurfaceView != null && mGlSurfaceView.getWidth() > 0 && mGlSurfaceView.getHeight() > 0) {
            width = mGlSurfaceView.getWidth();
            height = mGlSurfaceView.getHeight();
        }
        // The bitmap is created and never drawn on, so the saved file is a blank image, not a
        // captured frame.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        File file = new File(fileName);
        file.getParentFile().mkdirs();
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, bos);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                }
            }
            bitmap.recycle();
        }
        if (mCallbackGpuImage != null) {
            mCallbackGpuImage.saveSucess();
        }
    }
}
