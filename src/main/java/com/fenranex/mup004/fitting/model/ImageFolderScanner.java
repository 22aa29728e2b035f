/*
 * Lists the folders on the device that hold JPEG or PNG images and records, for each folder, its
 * name, path, image count and a first image path. refresh queries MediaStore, groups the returned
 * rows by parent directory and counts matching files on disk once per directory. It keeps the
 * folders sorted by count, largest first, and fills imageNames from the folder with the most
 * images. refresh must run before the getters, which return the fields themselves, so their
 * contents change on the next refresh.
 */
package com.fenranex.mup004.fitting.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenranex.mup004.bean.fitting.ImageFloderBean;
import com.fenranex.mup004.model.contract.fitting.ImageFolderIModel;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * 选择图片的model,作用是刷新手机储存图片，文件夹以列表展示，各文件夹储存的图片数和第一张图片路径
 */
public class ImageFolderScanner implements ImageFolderIModel {

    /**
     * Directory with the highest count seen in the last refresh that found any images; null until
     * then.
     */
    private File imageDir;
    /**
     * Every entry name in imageDir, as returned by an unfiltered list(), so it can include files
     * other than images; empty until a refresh finds a folder.
     */
    private List<String> imageNames = new ArrayList<>();
    private ArrayList<ImageFloderBean> imageFolders = new ArrayList<>();//保存图片的文件夹的集合
    private Context context;

    public ImageFolderScanner(Context mContext) {
        this.context = mContext;
    }

    /**
     * 刷新文件夹，将各文件夹的照片名称、地址、数量等信息加入到集合ArrayList里,并找出图片数最多的文件夹，得到储存所有照片名称的List<String> imageNames
     */
    @Override
    public void refresh() {

        // The cursor yields one row per image, so this set makes each directory get listed and
        // counted only once.
        HashSet<String> mFloders = new HashSet<String>();
        imageFolders.clear();

        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = context.getContentResolver();

        // Largest count so far; starting at 0 means a folder needs at least one matching file to
        // become imageDir.
        int imageCount = 0;
        // Matches rows whose MIME type equals either entry of selectionArgs; with no ASC/DESC the
        // sort is ascending by modification time, so the first row seen for a folder becomes its
        // FirstImagePath.
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?";
        String[] selectionArgs = new String[]{"image/jpeg", "image/png"};
        String sortorder = MediaStore.Images.Media.DATE_MODIFIED;
        Cursor mCursor = mContentResolver.query(imageUri, null, selection, selectionArgs, sortorder);

        while (mCursor.moveToNext()) {

            //当前照片的路径
            String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));

            // getParentFile returns null for a path with no directory part; such rows are skipped.
            File parentFile = new File(path).getParentFile();
            if (parentFile == null)
                continue;
            String dirPath = parentFile.getAbsolutePath();
            if (mFloders.contains(dirPath)) {
                continue;
            } else {
                mFloders.add(dirPath);

                //文件夹名称
                int index = dirPath.lastIndexOf("/");
                // Takes the text after the last slash, e.g. "/storage/emulated/0/DCIM/Camera"
                // gives "Camera".
                String fileName = dirPath.substring(index + 1);

                // The count comes from the files on disk, not from the MediaStore rows, and
                // endsWith is case-sensitive, so "A.JPG" is not counted.
                String[] images = parentFile.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        if (filename.endsWith(".png") || filename.endsWith(".jpg") ||
                                filename.endsWith(".jpeg")) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                int picSize = 0;
                // File.list returns null when the path is not a readable directory; the count then
                // stays 0 and the folder is left out.
                if (images != null) {
                    picSize = images.length;
                }


                if (picSize > 0) {
                    ImageFloderBean folderBean = new ImageFloderBean();
                    folderBean.setName(fileName);
                    folderBean.setFirstImagePath(path);
                    folderBean.setCount(picSize);
                    folderBean.setDir(dirPath);
                    imageFolders.add(folderBean);

                }
                // Strict greater-than keeps the earlier folder on a tie: counts 5, 8, 8 leave
                // imageDir at the first folder with 8.
                if (picSize > imageCount) {
                    imageCount = picSize;
                    //将储存的文件夹的图片信息的imageDir指向当前验证的文件夹
                    imageDir = parentFile;
                }
            }

        }

        //按文件夹的照片数排序
        Collections.sort(imageFolders, new FolderCountComparator());

        //将名称列表存储在imageNames
        if (imageFolders.size() > 0) {
            // imageDir is set whenever some folder has a positive count, which is also when
            // imageFolders is non-empty, so it is not null here. Calling refresh again rebuilds the
            // folder list, since imageFolders is cleared first.
            imageNames = Arrays.asList(imageDir.list());
        }
        //关闭游标
        mCursor.close();

        //清空引用
        mFloders.clear();
        System.gc();
    }

    @Override
    public File getOutputFile() {
        return imageDir;
    }

    @Override
    public List<String> getSelectedPaths() {
        return imageNames;
    }

    @Override
    public ArrayList<ImageFloderBean> getFolders() {
        return imageFolders;
    }


    /**
     * 将文件夹按照文件夹内照片数从大到小排序
     */
    private class FolderCountComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareCount((ImageFloderBean) lhs, (ImageFloderBean) rhs);
        }

        public int compareCount(ImageFloderBean lhs, ImageFloderBean rhs) {
            // Subtracting lhs from rhs sorts in descending order: counts 3 and 10 give 10 - 3 = 7,
            // which places the 3-image folder after the 10-image one.
            return rhs.getCount() - lhs.getCount();
        }
    }
}
