/*
 * Lets the user pick one local image and either hand it to the cropping screen or upload it.
 * scanImages runs the album scan on a worker thread and posts showFolders back through handler;
 * showFolders drops empty folders and sorts the rest by image count, and loadFolderPhotos fills
 * the four-column grid from the largest folder. It also preselects that folder's first image as
 * the header and as MyApplication's picPath. The next button reads picPath and the upload type
 * stored from the imgType extra, so initData must run before any tap. An upload ends in
 * onJsonResult, which stores the returned URL and closes the page, and the clickable flag blocks
 * repeat taps until then.
 */
package com.fenranex.mup004.view.impl.myprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shikongmaocaizhuang.R;
import com.fenranex.mup004.adapter3.FolderAdapter;
import com.fenranex.mup004.adapter3.ImagePickerAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.bean.fitting.ImageFloderBean;
import com.fenranex.mup004.cropper.CropImageActivity;
import com.fenranex.mup004.customview.ToastUtil;
import com.fenranex.mup004.customview.ZoomView;
import com.fenranex.mup004.customview.recyclerView.DividerGridItemDecoration;
import com.fenranex.mup004.customview.recyclerView.RecyclerViewHeader;
import com.fenranex.mup004.dialog.LoadingDialog;
import com.fenranex.mup004.library.volley.JsonCallback;
import com.fenranex.mup004.library.view.BaseActivity;
import com.fenranex.mup004.media.loader.ImageFolderPresenter;
import com.fenranex.mup004.presenter.myprofile.MyProfileFraPresenter;
import com.fenranex.mup004.tracking.ActivityTransitions;
import com.fenranex.mup004.util.graphic.CurImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PicActivity extends BaseActivity implements View.OnClickListener, JsonCallback {

    /**
     * Page name passed to both the Umeng page start call in onResume and the page end call in
     * onPause, so the two calls always match.
     */
    private final String title = "图片选择页面";
    private ImageFolderPresenter imageScanner;
    private ArrayList<ImageFloderBean> folders;
    private RecyclerViewHeader header;
    private TextView titleText, nextTitleView;
    private LinearLayout titleLayout;
    private RecyclerView photoRecycler, folderRecycler;
    private FolderAdapter folderAdapter;
    private ImagePickerAdapter photoAdapter;
    private ImageView backButton, arrowIcon, headerButton, headerImage;
    private ZoomView zoomView;
    private File imageDir;
    private List<String> imageNames;
    private ArrayList<String> photoNames;
    private Handler handler;
    View spaceView;
    /**
     * Set to each new instance in onCreate, giving other classes a static handle on the current
     * picker.
     */
    public static Activity activity;
    private MyProfileFraPresenter uploadPresenter;

    /**
     * Cleared by the first tap on next and set again only in onResume and when the UploadImg
     * result arrives, so taps in between are ignored.
     */
    private boolean clickable = true;
    /**
     * Created in initView and shown by both the scan and the upload; onJsonResult sets it to null,
     * which is why the scan callback checks for null before dismissing.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before setContentView, because Android requires window
        // features to be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic);
        activity = this;
        // initView must run first: it creates the presenter, handler, scanner and loading dialog
        // that initListener and the scan started by initData use.
        initView();
        initExtra();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        spaceView = findViewById(com.shikongmaocaizhuang.R.id.space_pic);
        // The spacer is given the status-bar height as its fixed height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        spaceView.setLayoutParams(layoutParams);
        uploadPresenter = new MyProfileFraPresenter(this);
        // Created on the main thread during onCreate, so runnables posted to it from the scan
        // thread run on the UI thread.
        handler = new Handler();
        imageScanner = new ImageFolderPresenter(this);
        backButton = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.btn_back_pic);
        nextTitleView = (TextView) findViewById(com.shikongmaocaizhuang.R.id.image_next_title_showCreate);
        arrowIcon = (ImageView) findViewById(com.shikongmaocaizhuang.R.id.image_arrow_title_showCreate);
        titleLayout = (LinearLayout) findViewById(com.shikongmaocaizhuang.R.id.layout_title_pic);
        titleText = (TextView) findViewById(com.shikongmaocaizhuang.R.id.text_title_showCreate);
        folderRecycler = (RecyclerView) findViewById(com.shikongmaocaizhuang.R.id.recyclerview_title_show_edit);
        LinearLayoutManager manager_title = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        folderRecycler.setLayoutManager(manager_title);
        photoRecycler = (RecyclerView) findViewById(com.shikongmaocaizhuang.R.id.recyclerview_show_create);
        photoRecycler.setHasFixedSize(true);
        GridLayoutManager manager_photo = new GridLayoutManager(this, 4);
        manager_photo.setOrientation(GridLayoutManager.VERTICAL);
        photoRecycler.setLayoutManager(manager_photo);
        photoRecycler.addItemDecoration(new DividerGridItemDecoration(this));
        header = (RecyclerViewHeader) findViewById(com.shikongmaocaizhuang.R.id.header_showcreate);
        zoomView = (ZoomView) header.findViewById(com.shikongmaocaizhuang.R.id.zoomView_showcreate_header);
        headerImage = (ImageView) header.findViewById(com.shikongmaocaizhuang.R.id.image_showcreate_header);
        // Both header views are made square, with the screen width as each side.
        zoomView.setLayoutParams(new FrameLayout.LayoutParams(widthPixels, widthPixels));
        headerImage.setLayoutParams(new FrameLayout.LayoutParams(widthPixels, widthPixels));
        headerButton = (ImageView) header.findViewById(com.shikongmaocaizhuang.R.id.image_btn_showcreate_header);
        header.attachTo(photoRecycler);
        loadingDialog = new LoadingDialog(this, true);
    }

    private void initExtra() {

    }

    @Override
    public void initListener() {
        titleLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextTitleView.setOnClickListener(this);
        uploadPresenter.bindCallback(this);
    }

    @Override
    public void initData() {
        // The imgType extra decides the later branch in onClick: UserAvatar goes to cropping, and
        // any other value is uploaded with that type.
        String type = getIntent().getStringExtra("imgType");
        MyApplication.getInstance().setUploadType(type);
        scanImages();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.shikongmaocaizhuang.R.id.btn_back_pic:
                closeActivity();
                break;
            case com.shikongmaocaizhuang.R.id.layout_title_pic:
                // Tapping the title toggles the folder list and swaps the arrow icon to match its
                // new state.
                if (folderRecycler.getVisibility() == View.GONE) {
                    folderRecycler.setVisibility(View.VISIBLE);
                    arrowIcon.setImageResource(com.shikongmaocaizhuang.R.drawable.show_create_arrow_dow);
                } else {
                    folderRecycler.setVisibility(View.GONE);
                    arrowIcon.setImageResource(com.shikongmaocaizhuang.R.drawable.show_create_arrow_nor);
                }
                break;
            case com.shikongmaocaizhuang.R.id.image_next_title_showCreate:
                if (clickable) {
                    // clickable becomes false here and is restored only in onResume or
                    // onJsonResult.
                    clickable = !clickable;
                    // loadFolderPhotos sets picPath to the first image of the shown folder; an
                    // empty value leads to the select-an-image toast below.
                    String path = MyApplication.getInstance().picPath;
                    String type = MyApplication.getInstance().getUploadType();
                    if (!TextUtils.isEmpty(path)) {
                        // Avatar images go by path to CropImageActivity with fixed extras. Every
                        // other type is uploaded directly, and the reply comes back through
                        // onJsonResult with the tag UploadImg.
                        if(type.equals("UserAvatar")){
                            Intent intent=new Intent(this, CropImageActivity.class);
                            intent.putExtra("ImgPath",path);
                            intent.putExtra("Go2Album","MeiDa2album");
                            intent.putExtra("type", "换头像");
                            startActivity(intent);
                        }else{
                            loadingDialog.show();
                            uploadPresenter.uploadImg(path, type);

                        }

                    } else {

                        ToastUtil.makeText(this, "请选择图片");
                    }
                }
                break;
        }
    }

    @Override
    public void onJsonResult(Object result, String tag) throws JSONException {
        // Only the UploadImg tag is handled; results with any other tag are ignored.
        switch (tag) {
            case "UploadImg":
                clickable = true;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                // The result is read as a map holding a boolean isSuccess and, on success, a
                // String url.
                Map<String, Object> map = (Map<String, Object>) result;
                boolean isSuccess = (boolean) map.get("isSuccess");
                if (isSuccess) {
                    String url = (String) map.get("url");
                    // On success the URL is kept on MyApplication and the page closes; on failure
                    // the page stays open with clickable already restored, so the user can tap
                    // next again.
                    MyApplication.getInstance().setUploadImg(url);
                    closeActivity();
                } else {
                    ToastUtil.makeText(this, "上传未成功，请再试一次");
                }

                break;
        }
    }

    private void scanImages() {
        // Without mounted external storage the scan is skipped and a toast is shown; the grid is
        // then left without an adapter.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.makeText(this, "没有找到外部存储...");
            return;
        }
        loadingDialog.show();
        // refreshAlbums runs off the UI thread; only the view work in showFolders and the dialog
        // dismissal are posted back through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                imageScanner.refreshAlbums();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showFolders();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            }
        }).start();
    }

    private void showFolders() {
        folders = imageScanner.getAlbumFolders();
        // When no folders are found, the arrow is hidden and the grid shows a single placeholder
        // entry.
        if (folders.size() == 0) {
            ToastUtil.makeText(getApplicationContext(), "一张图片都没有扫描到...");
            arrowIcon.setVisibility(View.GONE);
            ArrayList<String> mImage_noPhoto = new ArrayList<>();
            mImage_noPhoto.add(0, "空数据");
            ImagePickerAdapter adapter_noPhoto = new ImagePickerAdapter(this, mImage_noPhoto);
            photoRecycler.setAdapter(adapter_noPhoto);

        } else {
            arrowIcon.setVisibility(View.VISIBLE);
            Iterator<ImageFloderBean> iterator = folders.iterator();
            // Folders with a zero count are removed through the iterator, which avoids a
            // ConcurrentModificationException while looping.
            while (iterator.hasNext()) {
                ImageFloderBean myBean = iterator.next();
                if (myBean.getCount() == 0) {
                    iterator.remove();
                }
            }

            // Sorted so that the folder with the most images comes first; index 0 then supplies
            // the title and is the folder that loadFolderPhotos lists.
            Collections.sort(folders, createFolderComparator());
            titleText.setText(folders.get(0).getName());
            folderAdapter = new FolderAdapter(this, folders, titleText,
                    photoRecycler, headerImage, folderRecycler,
                    titleText, arrowIcon, zoomView);
            folderRecycler.setAdapter(folderAdapter);
            loadFolderPhotos();
        }
    }

    /**
     * Orders folders by count, largest first: counts 5, 12 and 3 sort as 12, 5, 3. Equal counts
     * compare as 0, and Collections.sort is stable, so ties keep their scan order.
     */
    private Comparator createFolderComparator() {
        return new Comparator<ImageFloderBean>() {
            @Override
            public int compare(ImageFloderBean lhs, ImageFloderBean rhs) {
                return compareByCount(lhs, rhs);
            }

            public int compareByCount(ImageFloderBean lhs, ImageFloderBean rhs) {
                int count1 = lhs.getCount();
                int count2 = rhs.getCount();
                return count1 > count2 ? -1 : count1 < count2 ? 1 : 0;
            }


        };
    }

    /**
     * Builds the photo list for folders.get(0), which after sorting is the folder with the most
     * images.
     */
    public void loadFolderPhotos() {
        imageDir = new File(folders.get(0).getDir());
        // File.list returns null if the directory cannot be read, so a null listing is treated as
        // empty.
        imageNames = listOrEmpty(imageDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg");
            }
        }));
        // The second listing replaces the first, using the same suffix filter plus one name
        // exclusion.
        if (folders != null) {
            imageDir = new File(folders.get(0).getDir());
            // 排除 showcreate_addtag.png
            imageNames = listOrEmpty(imageDir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    boolean boo;
                    // showcreate_addtag.png ends in .png, so it fails this .jpg/.jpeg test while
                    // every other .jpg, .png or .jpeg name passes. For a folder holding a.jpg,
                    // b.png, showcreate_addtag.png and c.gif, imageNames ends up as a.jpg and
                    // b.png, in whatever order File.list gives.
                    if ("showcreate_addtag.png".equals(filename)) {
                        boo = (filename.endsWith(".jpg") || filename.endsWith(".jpeg"));
                    } else {
                        boo = (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"));
                    }
                    return boo;
                }
            }));

            photoNames = new ArrayList<>();
            // Slot 0 is a placeholder, so real file names start at index 1; photoNames.get(1) is
            // the first image and is read only when the folder holds one matching.
            photoNames.add(0, "空数据");
            photoNames.addAll(imageNames);
            // With at least one real image, the first one is shown in the header and stored as
            // picPath, so next works without a tap on the grid; otherwise picPath keeps its
            // earlier value.
            if (photoNames.size() > 1) {
                CurImageLoader.getInstance(3, CurImageLoader.Type.LIFO).loadImage(imageDir.getAbsolutePath() + "/" + photoNames.get(1), headerImage);
                MyApplication.getInstance().setPicPath(imageDir.getAbsolutePath() + "/" + photoNames.get(1));
            }
            // The adapter receives the folder path together with the bare file names, where index
            // 0 is the placeholder.
            photoAdapter = new ImagePickerAdapter(this, imageDir.getAbsolutePath(), photoNames, headerImage, zoomView, photoRecycler);
            photoRecycler.setAdapter(photoAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the page, for example from the crop screen, re-enables next.
        clickable = true;
        // The slide-in plays only while MyApplication's flag is set, and the flag is cleared right
        // after, so it runs once per request.
        if (MyApplication.getInstance().isShowAnim()) {
            ActivityTransitions.animateSlideIn(this);
            MyApplication.getInstance().setShowAnim(false);
        }
        //友盟统计
        MobclickAgent.onPageStart(title);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(title);
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page with the slide-out animation, and the event is still passed to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the array, so callers copy it, as photoNames
     * does with addAll, rather than add to it; a null listing gives a new empty ArrayList.
     */
    private static List<String> listOrEmpty(String[] names) {
        return names == null ? new ArrayList<String>() : Arrays.asList(names);
    }

    /**
     * Shared by the back button, the back key and a successful upload.
     */
    private void closeActivity() {
        finish();
        ActivityTransitions.animateSlideOut(this);
    }
}
