/*
 * Plays a makeup tutorial video. onCreate builds the views, hooks up the back button, then reads
 * the intent's title, description and videoUrl and starts playback at once under a
 * MediaController. Playback pauses in onPause and is stopped in onDestroy, and the back button
 * finishes the activity.
 */
package com.fenranex.mup004.view.impl.fitting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenranex.mup004.library.view.BaseActivity;
import com.shikongmaocaizhuang.R;

/**
 * 妆容教程视频：plays the tutorial at "videoUrl" with its "title" and "description".
 */
public class MakeUpVideoActivity extends BaseActivity implements View.OnClickListener {

    private View statusBarSpace;
    private ImageView backButton;
    private TextView titleText;
    private TextView descriptionText;
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_makeup_video);
        // The order matters because initListener and initData use the views that initView looks
        // up.
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        statusBarSpace = findViewById(R.id.space_makeup_video);
        // The spacer takes the height of statusBarHeight from BaseActivity, so the content below
        // starts under the status bar.
        statusBarSpace.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        backButton = (ImageView) findViewById(R.id.btn_back_makeup_video);
        titleText = (TextView) findViewById(R.id.title_makeup_video);
        descriptionText = (TextView) findViewById(R.id.description_makeup_video);
        videoView = (VideoView) findViewById(R.id.video_makeup_video);
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        titleText.setText(getIntent().getStringExtra("title"));
        descriptionText.setText(getIntent().getStringExtra("description"));
        // The MediaController gives the user play, pause and seek controls over the video view.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("videoUrl"));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback ends playback and releases the view's player when the activity goes away.
        videoView.stopPlayback();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back_makeup_video:
                finish();
                break;
        }
    }
}
