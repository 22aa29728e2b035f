// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageFilter (android-gpuimage library, as the
// app's modified fork uses it). No artifact holds that fork, and there is no GL context on this
// host, so this base ignores the shader text it is handed and builds no GL program: nothing runs
// the onInit()/onInitialized() hooks, and the uniform setters upload nothing.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
    // The stand-in builds no GL program, so it carries no shader text of its own.
    public static final String NO_FILTER_VERTEX_SHADER = "";
    public static final String NO_FILTER_FRAGMENT_SHADER = "";

    public GPUImageFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public GPUImageFilter(final String vertexShader, final String fragmentShader) {
    }

    public void onInit() {
    }

    public void onInitialized() {
    }

    /** No GL program is built, so this is always 0. */
    public int getProgram() {
        return 0;
    }

    protected void setFloat(final int location, final float floatValue) {
    }

    protected void setFloatVec3(final int location, final float[] arrayValue) {
    }

    protected void setUniformMatrix4f(final int location, final float[] matrix) {
    }
}
