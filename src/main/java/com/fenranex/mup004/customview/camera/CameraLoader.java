/*
 * The screen calls onResume and onPause in step with its lifecycle. setUpCamera opens the camera,
 * turns on continuous-picture focus when offered and records the preview size. It then hands the
 * camera to GPUImage with CameraHelper's rotation. switchCamera releases the current camera before
 * opening the next id.
 */
package com.fenranex.mup004.customview.camera;

import android.app.Activity;
import android.hardware.Camera;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Opens the camera on resume and hands its preview to GPUImage (turned upright, mirrored for the
 * front camera), releases it on pause, and switches between the cameras. When the camera cannot
 * be opened (no permission, in use) the CameraCallBack is told to leave the screen.
 */
public class CameraLoader {

    public Camera mCameraInstance;
    public int mCurrentCameraId;
    /** Size of the camera preview. */
    public int width;
    public int height;

    private final Activity activity;
    private final CameraHelper cameraHelper;
    private final GPUImage gpuImage;
    private CameraCallBack callBack;

    public CameraLoader(Activity activity, CameraHelper cameraHelper, GPUImage gpuImage) {
        this.activity = activity;
        this.cameraHelper = cameraHelper;
        this.gpuImage = gpuImage;
        // CameraHelper's facing starts as front, so the first camera opened is a front one when
        // the device has one.
        mCurrentCameraId = cameraHelper.getCameraId(cameraHelper.getFacing());
    }

    public void setCallBack(CameraCallBack callBack) {
        this.callBack = callBack;
    }

    public void onResume() {
        setUpCamera(mCurrentCameraId);
    }

    public void onPause() {
        releaseCamera();
    }

    public void switchCamera() {
        releaseCamera();
        // Cycles through every id: with two cameras 0 becomes 1 and 1 becomes 0.
        mCurrentCameraId = (mCurrentCameraId + 1) % Camera.getNumberOfCameras();
        setUpCamera(mCurrentCameraId);
    }

    public void releaseCamera() {
        if (mCameraInstance != null) {
            // Clearing the preview callback first means no frame is handed to it while the camera
            // is released.
            mCameraInstance.setPreviewCallback(null);
            mCameraInstance.release();
            mCameraInstance = null;
        }
    }

    private void setUpCamera(int id) {
        try {
            mCameraInstance = Camera.open(id);
        } catch (RuntimeException e) {
            if (callBack != null) {
                callBack.toBackHome();
            }
            return;
        }
        Camera.Parameters parameters = mCameraInstance.getParameters();
        if (parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mCameraInstance.setParameters(parameters);
        // Read back after setParameters, so the size is the one the camera now uses.
        Camera.Size size = mCameraInstance.getParameters().getPreviewSize();
        width = size.width;
        height = size.height;

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        int orientation = cameraHelper.getCameraDisplayOrientation(activity, info.facing);
        boolean flipHorizontal = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        gpuImage.setUpCamera(mCameraInstance, orientation, flipHorizontal, false);
    }

    public interface CameraCallBack {
        void toBackHome();
    }
}
