/*
 * Previews the images the user has picked, lets them switch between images and crop the selected
 * one, then reports completion through the application singleton. The path list comes from
 * MyApplication and is shown as a horizontal strip; onSelect records the tapped index and shows
 * that file in the large view. Cropping starts CropImageActivity with request code 0. Its result
 * replaces the path at the selected index, and the list is stored back on MyApplication.
 */
package com.fenranex.mup004.view.impl.home.show;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;
import com.fenranex.mup004.adapter2.ShowSelectImageAdapter;
import com.fenranex.mup004.application.MyApplication;
import com.fenranex.mup004.cropper.CropImageActivity;
import com.fenranex.mup004.customview.other.CircleImageView;
import com.fenranex.mup004.library.view.BaseActivity;
import com.shikongmaocaizhuang.R;

import java.util.List;

public class ShowSelectImg extends BaseActivity implements View.OnClickListener, ShowSelectImageAdapter.OnSelectListener {
    ImageView showImage;
    ImageView cancelButton;
    ImageView finishButton;
    CircleImageView cropButton;
    RecyclerView imageRecycler;
    /**
     * File paths of the chosen images, read from MyApplication in initData; index 0 is shown
     * first.
     */
    List<String> imagePaths;
    ShowSelectImageAdapter imageAdapter;
    /**
     * Index into imagePaths of the image in the large view; it starts at the first image and only
     * onSelect changes it.
     */
    int selectedIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bar setup made here is released in onDestroy through the same
        // ImmersionBar.with(this) entry.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
        setContentView(com.shikongmaocaizhuang.R.layout.activity_show_select_img);

        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
    }

    @Override
    public void initView() {
        showImage = (ImageView) findViewById(R.id.showImgiv);
        cancelButton = (ImageView) findViewById(R.id.cancleIv);
        finishButton = (ImageView) findViewById(R.id.finishTv);
        cropButton = (CircleImageView) findViewById(R.id.showImgcut);
        imageRecycler = (RecyclerView) findViewById(R.id.showImgRV);
    }

    @Override
    public void initListener() {
        cropButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        imagePaths = MyApplication.getInstance().getChosenImages();
        // Needs at least one chosen image, since get(0) on an empty list throws; the file is
        // decoded at full size into a Bitmap.
        showImage.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(0)));


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(linearLayoutManager);

        imageAdapter = new ShowSelectImageAdapter(this, imagePaths);
        // The adapter reports taps back through onSelect with the tapped position.
        imageAdapter.setListener(ShowSelectImg.this);
        imageRecycler.setAdapter(imageAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancleIv:
                this.finish();
                break;
            case R.id.finishTv:
                // Sets the finishing flag on MyApplication before closing; cancel closes without
                // setting it.
                MyApplication.getInstance().setFinishing(true);
                this.finish();
                break;
            case R.id.showImgcut:
                Intent intent = new Intent(this, CropImageActivity.class);
                // An empty path at the selected index falls back to the first image.
                if (imagePaths.get(selectedIndex).equals("")) {
                    intent.putExtra("ImgPath", imagePaths.get(0));
                } else {
                    intent.putExtra("ImgPath", imagePaths.get(selectedIndex));
                }

                MyApplication.getInstance().setEditPosition(-2);
                intent.putExtra("type", "多照片选裁剪入口");
                // Request code 0 is the value onActivityResult checks for.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled crop or another request code leaves the list and the large view unchanged; a
        // successful crop must carry the new file path as the "result" extra.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String resultpath = data.getExtras().getString("result");
            showImage.setImageBitmap(BitmapFactory.decodeFile(resultpath));

            // Replace the edited image with its cropped version
            imagePaths.remove(selectedIndex);
            // Example: with three paths and selectedIndex 1, removing index 1 and inserting at 1
            // keeps the other two paths and their order unchanged.
            imagePaths.add(selectedIndex, resultpath);
            // The application's list is first set to null, then set to the edited list.
            MyApplication.getInstance().setChosenImages((List<String>) null);

            MyApplication.getInstance().setChosenImages(imagePaths);
        }
    }

    @Override
    public void onSelect(int pos) {
        selectedIndex = pos;
        // Decodes the tapped file, then gives the adapter the new position; notifyDataSetChanged
        // rebinds every item so the highlight moves.
        showImage.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(pos)));

        imageAdapter.setSelectedPosition(pos);
        imageAdapter.notifyDataSetChanged();
    }
}
