/*
 * Lets the user pick one picture for cropping. initData scans image folders on a worker thread,
 * then posts showPhotos to the main thread. showPhotos lists the .jpg, .jpeg and .png files of the
 * fullest folder behind a camera cell at index 0. A tap on a cell records its index and path, and
 * Next or a returned camera shot opens CropImageActivity with the path and the entry type, then
 * finishes this screen.
 */
package com.fenranex.mup004.view.impl.fitting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenranex.mup004.adapter.MediaAlbumAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.ImageFloderBean;
import com.fenranex.mup004.cropper.CropImageActivity;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.media.loader.ImageFolderPresenter;
import com.shikongmaocaizhuang.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 相册：picks one picture, from the fullest image folder or taken with the camera (first cell),
 * and hands it to the cropper with the entry "type" (魔镜入口 / 我的美哒入口 / 编辑头像照片), which
 * decides what becomes of the cropped picture.
 */
public class MeidaAlbumActivity extends BaseActivity implements View.OnClickListener {

    private View statusBarSpace;
    private ImageView backButton;
    private TextView nextButton;
    private RecyclerView albumRecycler;

    private String type;
    private ImageFolderPresenter imageScanner;
    /**
     * Per-cell selection flags keyed by cell index. The adapter receives the same object, so marks
     * made here show up when a cell is redrawn.
     */
    private final SparseBooleanArray chosen = new SparseBooleanArray();
    private MediaAlbumAdapter albumAdapter;
    /**
     * Stays null until a cell is tapped, and the Next button checks for that.
     */
    private String selectedPath;
    /**
     * -1 means nothing is selected yet.
     */
    private int selectedIndex = -1;
    /**
     * Created while the activity is constructed on the main thread, so posts run on the main
     * thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meida_album);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        statusBarSpace = findViewById(R.id.space_meida_album);
        statusBarSpace.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        backButton = (ImageView) findViewById(R.id.btn_back_meida_album);
        nextButton = (TextView) findViewById(R.id.btn_next_meida_album);
        albumRecycler = (RecyclerView) findViewById(R.id.recyclerview_meida_album);
        // Four cells per row.
        albumRecycler.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Passed on to the cropper unchanged.
        type = getIntent().getStringExtra("type");
        imageScanner = new ImageFolderPresenter(this);
        // Scanning touches the file system, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                imageScanner.refreshAlbums();
                // The adapter and RecyclerView must be touched on the main thread, so the result
                // is posted back.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showPhotos();
                    }
                });
            }
        }).start();
    }

    /**
     * Shows the folder with the most pictures; cell 0 is the camera.
     */
    private void showPhotos() {
        String dir = null;
        // The comparison is strict, so on a tie the first folder found wins, and folders with no
        // pictures are never chosen. If there are no folders, dir stays null.
        int most = 0;
        for (ImageFloderBean folder : imageScanner.getAlbumFolders()) {
            if (folder.getCount() > most) {
                most = folder.getCount();
                dir = folder.getDir();
            }
        }
        List<String> names = new ArrayList<>();
        // The camera cell takes index 0, so the file names start at index 1.
        names.add("相机");
        if (dir != null) {
            String[] files = new File(dir).list(new FilenameFilter() {
                @Override
                public boolean accept(File file, String name) {
                    // The suffix check is case-sensitive, so "IMG.JPG" is not listed.
                    return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
                }
            });
            // File.list returns null when the directory cannot be read, and then only the camera
            // cell remains.
            if (files != null) {
                names.addAll(Arrays.asList(files));
            }
        }
        // With dir null the prefix becomes "null/", and the list holds only the camera cell.
        albumAdapter = new MediaAlbumAdapter(this, dir + "/", names, chosen);
        albumAdapter.setCallBack(new MediaAlbumAdapter.OnAlbumItemClickListener() {
            @Override
            public void onItemClick(int index, String path) {
                // One picture at a time: the one chosen before is unmarked.
                if (selectedIndex > 0 && selectedIndex != index) {
                    chosen.put(selectedIndex, false);
                    albumAdapter.notifyItemChanged(selectedIndex);
                }
                chosen.put(index, true);
                selectedIndex = index;
                selectedPath = path;
            }
        });
        albumRecycler.setAdapter(albumAdapter);
    }

    private void openCropper(String path) {
        // The flag is set on the application before the cropper starts.
        MyApplication.getInstance().setShowAnim(true);
        Intent intent = new Intent(this, CropImageActivity.class);
        intent.putExtra("ImgPath", path);
        intent.putExtra("type", type);
        startActivity(intent);
        // Finishing here means backing out of the cropper skips this album.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the camera cell; the photo was written to the last path it put in the
        // chosen images.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            List<String> taken = MyApplication.getInstance().getChosenImages();
            openCropper(taken.get(taken.size() - 1));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back_meida_album:
                finish();
                break;
            case R.id.btn_next_meida_album:
                if (selectedPath == null) {
                    ToastUtil.makeText(this, "请选择一张图片");
                } else {
                    openCropper(selectedPath);
                }
                break;
        }
    }
}
