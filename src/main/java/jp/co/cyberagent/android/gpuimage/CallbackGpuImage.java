/*
 * A single callback with no arguments, so the listener learns only that the save finished, not
 * where the file went.
 */
package jp.co.cyberagent.android.gpuimage;

/**
 * Told by GPUImage once takePicture has written its file.
 */
public interface CallbackGpuImage {
    void saveSucess();
}
