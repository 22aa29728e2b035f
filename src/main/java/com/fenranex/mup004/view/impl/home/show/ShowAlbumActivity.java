/*
 * Album picker: scans the device's image folders on a background thread, lists them, and shows the
 * chosen folder's images in a four-column grid with a live selection count. The intent extras
 * "type", "canCount" and "toCover" pick the mode. In cover mode, exactly one image goes to
 * CropImageActivity. Otherwise the selection is stored in MyApplication and ShowSelectImg is
 * opened. initView must run before initData and loadAlbums, which use its views, and the scan
 * result is applied on the main thread by showFolderList and then loadFolderImages(0).
 */
package com.fenranex.mup004.view.impl.home.show;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.adapter2.PhotoPickerAdapter;
import com.fenranex.mup004.adapter2.ShowFolderAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.ImageFloderBean;
import com.fenranex.mup004.cropper.CropImageActivity;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.media.loader.ImageFolderPresenter;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.ScreenAdapter;
import com.fenranex.mup004.util.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShowAlbumActivity extends BaseActivity implements View.OnClickListener, PhotoPickerAdapter.SelectionListener{

    View spaceView;

    private ImageView backButton;
    private TextView nextButton;
    private TextView titleText;
    private LinearLayout titleLayout;
    private RecyclerView folderList;
    private RecyclerView imageList;
    private final String title = "心得图片库";
    /**
     * Read from the intent in initData; when true, the next button accepts exactly one image and
     * sends it to the cropper.
     */
    private boolean toCover = false;
    private ShowFolderAdapter folderAdapter;
    private PhotoPickerAdapter imageAdapter;
    private ImageView arrowView;
    private File folderDir;
    private List<String> fileNames;
    /**
     * Holds a placeholder entry at index 0 ahead of the file names, so file i appears at adapter
     * position i + 1.
     */
    private ArrayList<String> imageNames;
    private ArrayList<ImageFloderBean> folders;
    private ImageFolderPresenter albumLoader;
    private Handler mainHandler;
    private String type;
    /**
     * maxCount is read from "canCount" only in "myshow" mode, and is otherwise 0. selectedCount
     * holds the latest count reported by the adapter.
     */
    int maxCount, selectedCount;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ScreenAdapter.adapt(this,"width");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_album);
        type = getIntent().getStringExtra("type");
        initView();
        initListener();
        initData();
        loadAlbums();
    }

    @Override
    public void initView() {
        spaceView = findViewById(com.shikongmaocaizhuang.R.id.space_showalb);
        // statusBarHeight comes from BaseActivity and sets the spacer above the title bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        spaceView.setLayoutParams(layoutParams);
        albumLoader = new ImageFolderPresenter(this);
        mainHandler = new Handler(Looper.getMainLooper());
        backButton = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.btn_back_pic);
        nextButton = (TextView) findViewById(com.shikongmaocaizhuang.R.id.image_next_title_showCreate);
        // In "myshow" mode the next label is later rewritten with the count by onSelectionChanged;
        // other modes start at plain "继续".
        if(type!=null&&type.equals("myshow")){
            maxCount = getIntent().getIntExtra("canCount", 0);
        }else{
            nextButton.setText("继续");
        }
        arrowView = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.image_arrow_title_showCreate);
        arrowView.setVisibility(View.GONE);
        titleLayout = (LinearLayout) findViewById(com.shikongmaocaizhuang.R.id.layout_title_pic);
        titleText = (TextView) findViewById(com.shikongmaocaizhuang.R.id.text_title_showCreate);
        folderList = (RecyclerView) findViewById(com.shikongmaocaizhuang.R.id.recyclerview_title_show_edit);
        imageList = (RecyclerView) findViewById(com.shikongmaocaizhuang.R.id.recyclerview_pic_show_create);
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        titleLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        toCover = getIntent().getBooleanExtra("toCover",false);

        LinearLayoutManager manager_title = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        folderList.setLayoutManager(manager_title);
        RecyclerView.LayoutManager manager_pic = new GridLayoutManager(this, 4);
        imageList.setLayoutManager(manager_pic);
    }

    private void loadAlbums(){

        //扫描图片是一个比较耗时的工作，因此放到子线程中去，扫描结束后，在主线程更新UI
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "没有找到外部存储...", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan runs off the main thread and the views are updated through mainHandler.
        // showFolderList must run before loadFolderImages(0), because the latter reads the folders
        // field that the former fills.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //扫描图片
                albumLoader.refreshAlbums();

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showFolderList();
                        loadFolderImages(0);
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.shikongmaocaizhuang.R.id.btn_back_pic:
                // Going back clears any selection already published to MyApplication.
                MyApplication.getInstance().setChosenImages(null);
                closeActivity();
                break;
            case com.shikongmaocaizhuang.R.id.layout_title_pic:
                if (folderList.getVisibility()==View.GONE){
                    folderList.setVisibility(View.VISIBLE);
                }else {
                    folderList.setVisibility(View.GONE);
                }
                break;
            case com.shikongmaocaizhuang.R.id.image_next_title_showCreate:
                List<String> chosenImages = new ArrayList<>();
                // imageAdapter is null until a folder has loaded, and the empty fallback then
                // triggers the "choose one" toast.
                List<String> paths = imageAdapter != null ? imageAdapter.getSelectedPaths() : new ArrayList<String>();
                chosenImages.addAll(paths);
                if(chosenImages.size()<1){
                    ToastUtil.makeText(this,"请选择一张图片");
                }else if(toCover){
                    if(chosenImages.size()>1){
                        ToastUtil.makeText(this,"只能选择一张封面图");
                    }else{
                        // Cover mode sets the application's show-animation flag, sends the single
                        // path to the cropper, and closes this picker.
                        MyApplication.getInstance().setShowAnim(true);
                        Intent intent_cover = new Intent(this, CropImageActivity.class);
                        intent_cover.putExtra("ImgPath",chosenImages.get(0));
                        startActivity(intent_cover);
                        closeActivity();
                    }
                }else{
                    // The selection is stored before the "myshow" cap check, so it is updated even
                    // when navigation is then refused. ShowSelectImg is started here with no
                    // extras.
                    MyApplication.getInstance().setChosenImages(chosenImages);
                    if(type!=null&&type.equals("myshow")){
                        // Example: with maxCount 3 and selectedCount 4, a toast shows and
                        // ShowSelectImg is not opened.
                        if(selectedCount> maxCount){
                            ToastHelper.show(this, com.shikongmaocaizhuang.R.drawable.error, "最多选择4张照片哦");
                        }else {
                            Intent intent_cover = new Intent(this, ShowSelectImg.class);
                            startActivity(intent_cover);
                        }
                    }else{
                        Intent intent_cover = new Intent(this, ShowSelectImg.class);
                        startActivity(intent_cover);
                    }
                }
                break;
            default:
                break;
        }
    }



    /**
     * position indexes into folders. The filter accepts names ending in ".jpg", ".png" or ".jpeg",
     * and the match is case-sensitive. A new adapter is built on each call, so switching folders
     * starts a fresh selection. The method does nothing while folders is null.
     */
    public void loadFolderImages(int position){
        if(folders!=null){
            folderDir = new File(folders.get(position).getDir());
            String[] data = folderDir.list(new FilenameFilter() {
                @Override
                public boolean accept(File file, String s) {
                    if (s.endsWith(".jpg") || s.endsWith(".png") || s.endsWith(".jpeg")){
                        return true;
                    }
                    return false;
                }
            });

            // File.list returns null when the folder is not a directory or cannot be read. In that
            // case a toast shows and the previous grid stays.
            if(data!=null){
                fileNames = Arrays.asList(data);
            }

            if (data == null) {
                ToastUtil.makeText(getApplicationContext(), "一张图片都没有扫描到...");
                return;
            }else{
                imageNames = new ArrayList<String>();
                imageNames.add(0,"空数据");
                imageNames.addAll(fileNames);
                // The directory path ends with a separator, so the adapter can append each file
                // name directly to it.
                imageAdapter = new PhotoPickerAdapter(this,folderDir.getAbsolutePath()+ File.separatorChar,imageNames);
                imageList.setAdapter(imageAdapter);
                imageAdapter.setSelectionListener(this);
            }
        }
    }

    public void showFolderList(){
        // A null folder list shows a toast and leaves folderList without an adapter; the
        // loadFolderImages(0) call that follows then does nothing.
        folders = albumLoader.getAlbumFolders();
        if(folders==null){
            ToastUtil.makeText(getApplicationContext(), "一张图片都没有扫描到...");
            return;
        }else{
            titleText.setText("我的相册");
            folderAdapter = new ShowFolderAdapter(this,folders,titleText, null, folderList, titleText, arrowView);
            folderAdapter.setCallBack(new ShowFolderAdapter.OnFolderClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Loading the tapped folder replaces the grid, retitles the bar with the
                    // folder name and collapses the folder list.
                    loadFolderImages(position);
                    titleText.setText(folders.get(position).getName());
                    folderList.setVisibility(View.GONE);
                }
            });
            folderList.setAdapter(folderAdapter);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is the application-wide flag, not Activity.isFinishing. When it is set, this screen
        // closes on return and clears the flag so the close happens once.
        if (MyApplication.getInstance().isFinishing()) {
            closeActivity();
            MyApplication.getInstance().setFinishing(false);
        }
        // Analytics page timing is started here and ended in onPause under the same page name.
        MobclickAgent.onPageStart("心得图片库");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("心得图片库");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // closeActivity adds the slide-out transition after the default back handling.
        closeActivity();
    }

    public void closeActivity() {
        finish();
        ActivityTransitions.animateSlideOut(this);
    }

    @Override
    public void onSelectionChanged(int pos) {
        selectedCount = pos;
        if(type!=null&&type.equals("myshow")){
            nextButton.setText("继续("+pos+")");
            if(selectedCount> maxCount){
                if(maxCount==4){
                    ToastHelper.showOnHandler(mainHandler, this, com.shikongmaocaizhuang.R.drawable.error, "最多只能选择4张哦");
                }else{
                    ToastHelper.showOnHandler(mainHandler, this, com.shikongmaocaizhuang.R.drawable.error, "只能选择"+ maxCount +"张哦");
                }
            }
        }else{
            nextButton.setText("继续(" + pos + ")");
        }

    }
}
