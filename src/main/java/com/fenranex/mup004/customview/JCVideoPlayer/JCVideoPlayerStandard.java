/*
 * A plain VideoView whose only addition is release, which calls stopPlayback; setting and starting
 * the video use the VideoView API.
 */
package com.fenranex.mup004.customview.JCVideoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video player of the tutorial panel; release stops playback and frees the player.
 */
public class JCVideoPlayerStandard extends VideoView {

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        stopPlayback();
    }
}
