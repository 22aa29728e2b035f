/*
 * Gives the image picker its album data by passing each ImagePickerView call to the
 * ImageFolderScanner built from the context. The presenter adds no logic or state of its own, so
 * any behaviour or call order comes from the scanner.
 */
package com.fenranex.mup004.media.loader;

import android.content.Context;

import com.fenranex.mup004.bean.fitting.ImageFloderBean;
import com.fenranex.mup004.model.contract.fitting.ImageFolderIModel;
import com.fenranex.mup004.fitting.model.ImageFolderScanner;
import com.fenranex.mup004.view.fitting.ImagePickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageFolderPresenter implements ImagePickerView{

    private ImageFolderIModel model;

    public ImageFolderPresenter(Context mContext){
        // The field is typed as the model interface, so this line is the one place in the file
        // that names the scanner class.
        model = new ImageFolderScanner(mContext);
    }

    @Override
    public void refreshAlbums() {
        model.refresh();
    }

    @Override
    public File getCaptureFile() {
        return model.getOutputFile();
    }

    @Override
    public List<String> getSelectedPaths() {
        return model.getSelectedPaths();
    }

    @Override
    public ArrayList<ImageFloderBean> getAlbumFolders() {
        return model.getFolders();
    }
}
