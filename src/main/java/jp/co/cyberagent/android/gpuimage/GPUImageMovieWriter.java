package jp.co.cyberagent.android.gpuimage;

/**
 * The last filter of every chain: between startRecording and stopRecording, the frames drawn
 * through it make the video at the output path, at the size given. Frames reach it only from a
 * renderer that draws; the GPUImage stand-in draws none, so no video is written here.
 */
public class GPUImageMovieWriter extends GPUImageFilter {
    private String mOutputPath;
    private int mOutputWidth;
    private int mOutputHeight;
    private boolean mIsRecording;

    public GPUImageMovieWriter() {
        super();
    }

    public void startRecording(String outputPath, int width, int height) {
        mOutputPath = outputPath;
        mOutputWidth = width;
        mOutputHeight = height;
        mIsRecording = true;
    }

    public void stopRecording() {
        mIsRecording = false;
    }
}
