/*
 * Keeps a single TextureView for the whole process in a static field, created on first request,
 * along with a MediaState that stop sets to RELEASE.
 */
package com.fenranex.mup004.customview.video;

import android.content.Context;
import android.view.TextureView;

/**
 * The one video view of the app, shared through getVideoView, with the state of its playback;
 * stop ends playback.
 */
public class TextureVideoView extends TextureView {

    public enum MediaState {
        INIT, PREPARING, PLAYING, PAUSE, RELEASE
    }

    /**
     * The first getVideoView call creates it; later calls return the same view, whatever context
     * they pass.
     */
    private static TextureVideoView videoView;
    private MediaState state = MediaState.INIT;

    private TextureVideoView(Context context) {
        super(context);
    }

    public static TextureVideoView getVideoView(Context context) {
        if (videoView == null) {
            // Built on the application context so the shared view does not hold the first caller's
            // activity.
            videoView = new TextureVideoView(context.getApplicationContext());
        }
        return videoView;
    }

    public MediaState getState() {
        return state;
    }

    public void stop() {
        // Only the state field changes here.
        state = MediaState.RELEASE;
    }
}
