/*
 * Shows a finished makeup result, either a photo (type "0") or a video (type "1"), and offers
 * sharing through ShareDialog, a "save" that keeps the file, and posting to a photo wall. For
 * photos, setup overwrites the picture file with a watermarked copy and configures sharing at
 * once. For videos, a callback tagged "creatMakeupEffectWall_video" supplies a wall id, and
 * uploadVideo then sends the file in numbered blocks. Each "UploadEffectMakeups" callback
 * reporting false sends the next block, and one reporting true ends the chain. The share action
 * and the wall action share this upload; pendingAction records which one started it. Files not
 * marked saved are deleted when the page is left or destroyed.
 */
package com.fenranex.mup004.view.impl.fitting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.customview.WaterMaskUtil;
import com.fenranex.mup004.customview.other.RoundProgressView;
import com.fenranex.mup004.dialog.ShareDialog;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.library.storage.AppPreferences;
import com.fenranex.mup004.library.storage.DiskCache;
import com.fenranex.mup004.media.loader.MakeUpPresenter;
import com.fenranex.mup004.media.loader.PhotoWallPresenter;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.FileSplitter;
import com.fenranex.mup004.util.Logger;
import com.fenranex.mup004.util.MediaScanNotifier;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.util.ToastHelper;
import com.fenranex.mup004.util.AppInfoUtils;
import com.fenranex.mup004.view.impl.home.LoginActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.mime.content.ByteArrayBody;
import org.json.JSONException;

public class MirrorShareActivity extends BaseActivity {

    KProgressHUD progressHud;
    Drawable placeholderDrawable;
    private LinearLayout shareLayout;
    private LinearLayout saveLayout;
    private ImageView saveImage;
    private LinearLayout layoutMedia;
    /**
     * Used both as the analytics page name and as the event id that carries the on-screen duration
     * in onPause.
     */
    private final String pageTitle = "美妆魔镜分享页";
    private ShareDialog shareDialog;
    /**
     * "0" for photo and "1" for video, taken from the intent; it must be non-null, because a Java
     * switch on a null String throws NullPointerException.
     */
    private String makeupType;
    /**
     * Set only by the save button; while true, cleanupTempFiles leaves the photo or video file in
     * place.
     */
    private boolean saved;
    /**
     * Try-makeup id from the application, sent with every block upload and every share setup.
     */
    private String sessionToken;
    private VideoView videoView;
    private FrameLayout previewLayout;
    private RoundProgressView progressView;
    private FrameLayout progressLayout;
    private final int typePicture = 0;
    private final int typeVideo = 1;
    /**
     * These two values are stored in pendingAction: stateIdle means open the share dialog when the
     * upload finishes, and stateBusy means show the wall success toast.
     */
    private final int stateIdle = 0;
    private final int stateBusy = 1;
    /**
     * Holds every block of the video in memory; list index i holds block number i + 1, because
     * uploadIndex counts from 1.
     */
    private ArrayList<ByteArrayBody> videoBlocks;
    private int blockCount;
    /**
     * Random name shared by all blocks of one upload; uploadVideo makes a new one each time.
     */
    private String batchId;
    private PhotoWallPresenter pictureUploader;
    private MakeUpPresenter videoUploader;
    /**
     * Number (1-based) of the block being sent; it is reset to 1 after the last block or after a
     * failure.
     */
    private int uploadIndex = 1;
    /**
     * Set from the "creatMakeupEffectWall_video" result and sent as "PhotoWall" + wallId with each
     * block.
     */
    int wallId;
    /**
     * Stays -1 until a video share or wall tap starts an upload; with -1, neither completion
     * branch runs.
     */
    private int pendingAction = -1;
    /**
     * "-1" means no logged-in user; it is reread in each onResume, so returning from LoginActivity
     * picks up the new UID.
     */
    String currentUid;
    private ImageView backButton;
    private ImageView coverImage;
    private ImageView showVideoButton;
    boolean videoEnded = false;

    /**
     * Set in onResume; onPause subtracts it to get the visible time in milliseconds.
     */
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it changes is in place before
        // the layout is inflated.
        ScreenAdapter.adapt(this, "width");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror_share);
        // initView must run first, because both initListener and initData use the views and
        // presenters it creates.
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {

        progressHud = KProgressHUD.create(MirrorShareActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        // Both presenters get an UploadCallback, which tells their results apart only by the tag
        // string.
        pictureUploader = new PhotoWallPresenter(this);
        videoUploader = new MakeUpPresenter(this);

        backButton = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.btn_back_mirror_share);
        previewLayout = (FrameLayout) findViewById(com.shikongmaocaizhuang.R.id.layout_show_mirror_share);
        videoView = (VideoView) findViewById(com.shikongmaocaizhuang.R.id.video_mirror_share);
        coverImage = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.imgVideo);
        shareLayout = (LinearLayout) findViewById(com.shikongmaocaizhuang.R.id.layout_share_mirror_share);
        saveLayout = (LinearLayout) findViewById(com.shikongmaocaizhuang.R.id.layout_save_mirror_share);
        saveImage = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.img_save_mirror_share);
        layoutMedia = (LinearLayout) findViewById(com.shikongmaocaizhuang.R.id.layout_meida_mirror_share);

        progressLayout = (FrameLayout) findViewById(com.shikongmaocaizhuang.R.id.layout_roundProgressView);
        progressView = (RoundProgressView) findViewById(com.shikongmaocaizhuang.R.id.roundProgressView);

        shareDialog = new ShareDialog(this, "上妆", false, false);
        showVideoButton = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.showVideo);
    }

    @Override
    public void initListener() {
        shareLayout.setOnClickListener(new ButtonClickListener());
        saveLayout.setOnClickListener(new ButtonClickListener());
        layoutMedia.setOnClickListener(new ButtonClickListener());
        backButton.setOnClickListener(new ButtonClickListener());
        shareDialog.setShareCallback(new ShareDialogCallback());
        pictureUploader.registerCallback(new UploadCallback());
        videoUploader.registerCallback(new UploadCallback());
        videoView.setOnCompletionListener(new VideoCompletionListener());
        // The play button swaps the cover frame for the VideoView and starts playback from the
        // stored video path.
        showVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVideoButton.setVisibility(View.GONE);
                coverImage.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                playVideo();
            }
        });
    }

    @Override
    public void initData() {
        makeupType = getIntent().getStringExtra("Type_MakeUp");
        sessionToken = MyApplication.getInstance().getTryMakeupId();

        // Height is width divided by 0.75, giving a 3:4 portrait box; a widthPixels of 1080 gives
        // (int) 1440.
        previewLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (widthPixels / 0.75)));
        File mSDDir = Environment.getExternalStorageDirectory();
        // Only the photo case needs setup here; the video cover is prepared in onResume.
        switch (makeupType) {
            case "0":
                // Watermarking runs first so the background and the shared file are both the
                // watermarked image.
                saveWatermarkedPhoto();

                // Built the same way in saveWatermarkedPhoto and cleanupTempFiles: external
                // storage root + getMakeUpPic() + ".jpg". All three must agree for the right file
                // to be shown and deleted.
                String pic_Path = mSDDir.getPath() + MyApplication.getInstance().getMakeUpPic() + ".jpg";

                videoView.setBackground(Drawable.createFromPath(pic_Path));
                // Photo sharing is configured at once, while video sharing is configured only
                // after the last block is uploaded.
                shareDialog.setupMakeUpShare(MirrorShareActivity.this, makeupType, MyApplication.getInstance().getMakeUpPic(), sessionToken);
                break;
        }
    }

    public void playVideo() {

        // The path is set again on each call, so each tap on the play button restarts the video
        // from the beginning.
        videoView.setVideoPath(MyApplication.getInstance().getMakeUpVideo());
        videoView.start();
    }


    /**
     * Decodes the stored photo, combines it with the watermark drawable in WaterMaskUtil, and
     * writes the result back over the same path.
     */
    private void saveWatermarkedPhoto() {
        File mSDDir = Environment.getExternalStorageDirectory();
        String pic_Path = mSDDir.getPath() + MyApplication.getInstance().getMakeUpPic() + ".jpg";
        File bitmapFile = new File(pic_Path);
        Bitmap bitmap = BitmapFactory.decodeFile(bitmapFile.getAbsolutePath());
        Bitmap watermask = BitmapFactory.decodeResource(getResources(), com.shikongmaocaizhuang.R.drawable.watermask);
        Bitmap bm = WaterMaskUtil.createMakeUpBitmap(bitmap, watermask);

        // Same path as the source, so the original image is replaced.
        String fileName = mSDDir.getPath() + MyApplication.getInstance().getMakeUpPic() + ".jpg";
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Written as PNG despite the ".jpg" name; PNG is lossless, so Android ignores the
            // quality value 90.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            // Hands the new file to MediaScanNotifier after the stream is closed.
            new MediaScanNotifier(getBaseContext(), file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole video into blocks, then sends only block 1; UploadCallback sends the rest.
     * For 3 blocks, block 1 goes out with last=false, then callbacks send block 2 (false) and
     * block 3 (true).
     */
    private void uploadVideo(final int id) {

        ToastUtil.makeText(MirrorShareActivity.this, "视频上传中");

        try {
            String path = MyApplication.getInstance().getMakeUpVideo();
            FileSplitter fileSplitter = new FileSplitter(path);

            // blockCount bounds both this loop and the block numbering used later in
            // UploadCallback.
            blockCount = fileSplitter.countBlocks();
            videoBlocks = new ArrayList<>();

            for (int blockIndex = 0; blockIndex < blockCount; blockIndex++) {
                ByteArrayBody video_byte = fileSplitter.getBlock(blockIndex);
                videoBlocks.add(video_byte);
            }

            batchId = DiskCache.randomName();
            long start = System.nanoTime();

            // Shows 1/blockCount before the first send; with a single block this is 1/1, which
            // updateUploadProgress turns into 0.
            updateUploadProgress(1, blockCount);

            // The boolean marks the final block, so it is true here only when the file fits in one
            // block.
            if (blockCount > 1) {
                videoUploader.uploadMakeUpImage("PhotoWall" + wallId, batchId, blockCount + "",
                        uploadIndex + "", sessionToken, false, videoBlocks.get(0));
            } else {
                videoUploader.uploadMakeUpImage("PhotoWall" + wallId, batchId, blockCount + "",
                        uploadIndex + "", sessionToken, true, videoBlocks.get(0));
            }

            long end = System.nanoTime();

            Log.d("splitUpload", "up : 0" + (end - start) / 1000000 + "ms");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops playback, then deletes the current type's file unless the user pressed save. It runs
     * from back, exit and onDestroy alike.
     */
    private void cleanupTempFiles() {
        videoView.stopPlayback();
        File mSDDir = Environment.getExternalStorageDirectory();
        if (!saved) {
            switch (makeupType) {
                case "0":
                    String pic_Path = mSDDir.getPath() + MyApplication.getInstance().getMakeUpPic() + ".jpg";
                    Logger.getInstance().debug("111111share_pic_Path::" + pic_Path);
                    DiskCache.getInstance().deleteFile(pic_Path);
                    break;
                case "1":
                    String video_Path = MyApplication.getInstance().getMakeUpVideo();
                    Logger.getInstance().debug("111111share_video_Path::" + video_Path);
                    DiskCache.getInstance().deleteFile(video_Path);
                    break;
            }
        }
    }

    /**
     * Sets the bar to index / totle as a whole percentage; for example, 2 of 4 gives 0.5 and then
     * 50. When index equals totle, the bar is set back to 0.
     */
    private void updateUploadProgress(final int index, final int totle) {

        progressLayout.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        float progress = (float) index / totle;
        progressView.setCurrentProgress((int) (progress * 100));

        if (index == totle) {
            progressView.setCurrentProgress(0);
        }
    }


    /**
     * Hides the three action rows while the dialog is open; the "dismiss" result in
     * ShareDialogCallback shows them again.
     */
    private void showShareDialog() {
        shareLayout.setVisibility(View.GONE);
        saveLayout.setVisibility(View.GONE);
        layoutMedia.setVisibility(View.GONE);
        shareDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the activity result to the Tencent SDK with no listener, so a share started
        // through that SDK can complete.
        Tencent.createInstance("YOUR_TENCENT_APP_ID", this);
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentUid = new AppPreferences(this).get("UID", "-1").toString();
        // One-shot flag: the slide-in runs once and is then cleared.
        if (MyApplication.getInstance().isShowAnim()) {
            ActivityTransitions.animateSlideIn(this);
            MyApplication.getInstance().setShowAnim(false);
        }
        MobclickAgent.onPageStart(pageTitle);
        MobclickAgent.onResume((Context) this);
        startTime = System.currentTimeMillis();
        // The video case builds a cover image after a 500 ms delay and hides the VideoView behind
        // it and the play button.
        switch (makeupType) {

            case "1":
                try {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            File file = new File(MyApplication.getInstance().getMakeUpVideo());
                            mmr.setDataSource(file.getAbsolutePath());
                            // getFrameAtTime takes microseconds, so 3000 asks for the frame
                            // closest to 3 ms into the video.
                            Bitmap bm = mmr.getFrameAtTime(3000, MediaMetadataRetriever.OPTION_CLOSEST);
                            coverImage.setImageBitmap(bm);
                            coverImage.setVisibility(View.VISIBLE);
                            showVideoButton.setVisibility(View.VISIBLE);
                            videoView.setVisibility(View.GONE);
                        }
                    }, 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageTitle);
        Map<String, String> value = new HashMap<String, String>();
        // Elapsed milliseconds since onResume, cast to int and sent as the event value.
        int duration = (int) (System.currentTimeMillis() - startTime);
        MobclickAgent.onEventValue(this, pageTitle, value, duration);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cleanupTempFiles();
        // Clearing the URLs makes the next video share or wall tap upload again, since both check
        // for an empty URL.
        MyApplication.getInstance().setMakeUpPicUrl("");
        MyApplication.getInstance().setMakeUpVideoUrl("");
    }

    @Override
    public void onBackPressed() {
        // Does not call super; exitPage finishes the activity and plays the slide-out instead.
        cleanupTempFiles();
        exitPage();
    }

    private void exitPage() {
        cleanupTempFiles();
        finish();
        ActivityTransitions.animateSlideOut(this);
    }

    /**
     * The result's type depends on the tag: Boolean for the wall and block results, and Integer
     * for the video wall id.
     */
    private class UploadCallback implements JsonCallback {

        @Override
        public void onJsonResult(Object result, String tag) throws JSONException {

            switch (tag) {
                // Result of posting a photo to the wall; it also re-enables the wall button that
                // was disabled on tap.
                case "creatMakeupEffectWalls":
                    progressHud.dismiss();
                    layoutMedia.setEnabled(true);
                    boolean isCreated = (boolean) result;
                    if (isCreated) {
                        ToastHelper.getInstance().display(MirrorShareActivity.this, com.shikongmaocaizhuang.R.drawable.success, "已分享到美哒");
                    }
                    break;

                case "creatMakeupEffectWall_video":
                    // The spinner closes here and the round progress bar takes over for the block
                    // upload.
                    wallId = (int) result;
                    progressHud.dismiss();

                    uploadVideo(wallId);
                    break;

                case "UploadEffectMakeups":

                    // false means the server accepted a block and the next one should follow; true
                    // ends the upload.
                    boolean isStop = (boolean) result;
                    if (!isStop) {
                        uploadIndex += 1;
                        Logger.getInstance().info("upDateIndex::" + uploadIndex + " blockNum::" + blockCount);

                        long start = System.nanoTime();
                        // Once the count reaches blockCount, the last block goes out with the
                        // final flag set; the progress bar is not advanced for it.
                        if (uploadIndex == blockCount) {
                            videoUploader.uploadMakeUpImage("PhotoWall" + wallId, batchId, blockCount + "",
                                    uploadIndex + "", sessionToken, true, videoBlocks.get(blockCount - 1));
                        } else {
                            updateUploadProgress(uploadIndex, blockCount);
                            videoUploader.uploadMakeUpImage("PhotoWall" + wallId, batchId, blockCount + "",
                                    uploadIndex + "", sessionToken, false, videoBlocks.get(uploadIndex - 1));
                        }

                        long end = System.nanoTime();
                        Log.d("splitUpload", "up : " + uploadIndex + "--" + (end - start) / 1000000 + "ms");

                    } else {
                        // Calling with total/total sets the bar to 0 before it is hidden; index
                        // resets so a later upload starts at block 1.
                        updateUploadProgress(blockCount, blockCount);
                        uploadIndex = 1;
                        progressLayout.setVisibility(View.GONE);
                        progressView.setVisibility(View.GONE);
                        // Video sharing is configured from the URL held by MyApplication at this
                        // point.
                        shareDialog.setupMakeUpShare(MirrorShareActivity.this, makeupType, MyApplication.getInstance().getMakeUpVideoUrl(), sessionToken);

                        // Finishes what started the upload: the share button opens the dialog, and
                        // the wall button shows the success toast.
                        switch (pendingAction) {
                            case stateIdle:
                                showShareDialog();
                                break;
                            case stateBusy:
                                ToastHelper.getInstance().display(MirrorShareActivity.this, com.shikongmaocaizhuang.R.drawable.success, "已分享到美哒");
                                break;
                        }
                    }
                    break;

                case "UploadEffectMakeupsFail":
                    // Resetting the index means a retry restarts at block 1; uploadVideo rebuilds
                    // the blocks and batch id anyway.
                    uploadIndex = 1;
                    progressLayout.setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                    ToastUtil.makeText(MirrorShareActivity.this, "网络开小差，请稍后再试！");


                    break;

                // Failure while creating a wall entry: closes the spinner, re-enables the wall
                // button and shows an error toast.
                case "createFail":
                    progressHud.dismiss();
                    layoutMedia.setEnabled(true);
                    ToastHelper.getInstance().display(MirrorShareActivity.this, com.shikongmaocaizhuang.R.drawable.error, "上传失败，请稍后再试");
                    break;
            }
        }
    }

    /**
     * One class serves all four buttons and branches on the clicked view's id.
     */
    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case com.shikongmaocaizhuang.R.id.btn_back_mirror_share:
                    exitPage();
                    break;
                case com.shikongmaocaizhuang.R.id.layout_share_mirror_share:
                    switch (makeupType) {
                        case "0":
                            showShareDialog();
                            break;
                        case "1":
                            Logger.getInstance().debug("11111share_videoUrl::" + MyApplication.getInstance().getMakeUpVideoUrl());

                            // An empty URL means this video has not been uploaded yet in this
                            // session, so the request chain runs first, with pendingAction set to
                            // open the dialog afterwards.
                            if (TextUtils.isEmpty(MyApplication.getInstance().getMakeUpVideoUrl().toString())) {
                                pendingAction = stateIdle;
                                progressHud.show();
                                videoUploader.showSaveShareResult("" + sessionToken, AppInfoUtils.getVersionName((Context) MirrorShareActivity.this) + "");
                            } else {
                                showShareDialog();
                            }
                            break;
                    }
                    break;

                case com.shikongmaocaizhuang.R.id.layout_save_mirror_share:
                    // Saving only sets the flag; the file is already at its path and is simply not
                    // deleted on exit.
                    saved = true;
                    saveImage.setImageResource(R.drawable.save_done);
                    ToastUtil.makeText(MirrorShareActivity.this, "保存成功");
                    break;

                case com.shikongmaocaizhuang.R.id.layout_meida_mirror_share:
                    // With no user, the login screen opens; onResume reloads the UID on return, so
                    // a second tap goes on to the wall branch.
                    if (currentUid.equals("-1")) {
                        MyApplication.getInstance().setWebLogin(true);
                        Intent intent = new Intent(MirrorShareActivity.this, LoginActivity.class);
                        intent.putExtra("Product2Login", true);
                        startActivity(intent);
                    } else {
                        switch (makeupType) {
                            case "0":
                                MyApplication.getInstance().setDeleteFile(false);
                                // The button stays disabled until "creatMakeupEffectWalls" or
                                // "createFail" turns it back on, which blocks repeated taps.
                                layoutMedia.setEnabled(false);
                                progressHud.show();
                                pictureUploader.showDeletedResult("" + sessionToken, AppInfoUtils.getVersionName((Context) MirrorShareActivity.this) + "");
                                break;
                            case "1":
                                Logger.getInstance().debug("111111share_美哒::" + MyApplication.getInstance().getMakeUpVideoUrl());

                                if (TextUtils.isEmpty(MyApplication.getInstance().getMakeUpVideoUrl().toString())) {
                                    pendingAction = stateBusy;
                                    progressHud.show();
                                    videoUploader.showSaveShareResult("" + sessionToken, AppInfoUtils.getVersionName((Context) MirrorShareActivity.this) + "");
                                } else {
                                    // Already uploaded: no request is made, and the spinner shows
                                    // for one second before the success toast.
                                    progressHud.show();
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressHud.dismiss();
                                            ToastHelper.getInstance().display(MirrorShareActivity.this, com.shikongmaocaizhuang.R.drawable.success, "已分享到美哒");
                                        }
                                    }, 1000);
                                }
                                break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Restores the layout when the dialog reports "dismiss"; for video, it goes back to the cover
     * frame and play button.
     */
    private class ShareDialogCallback implements ShareDialog.ShareCallback {
        @Override
        public void onShared(String reslut) {
            switch (reslut) {
                case "dismiss":
                    shareLayout.setVisibility(View.VISIBLE);
                    saveLayout.setVisibility(View.VISIBLE);
                    layoutMedia.setVisibility(View.VISIBLE);
                    switch (makeupType) {
                        case "1":
                            videoView.setVisibility(View.GONE);
                            coverImage.setVisibility(View.VISIBLE);
                            showVideoButton.setVisibility(View.VISIBLE);
                            videoView.resume();
                    }
                    break;
            }
        }
    }

    /**
     * At the end of playback the play button reappears for the video type, and videoEnded records
     * that playback finished.
     */
    private class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            videoView.resume();
            if (makeupType.equals("1")) {
                showVideoButton.setVisibility(View.VISIBLE);
                videoEnded = true;
            }
        }
    }
}
