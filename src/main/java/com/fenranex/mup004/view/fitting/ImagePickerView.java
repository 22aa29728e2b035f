/*
 * Declares album refresh, the camera capture file, the selected paths and the album folders as
 * ImageFloderBean.
 */
package com.fenranex.mup004.view.fitting;

import com.fenranex.mup004.bean.fitting.ImageFloderBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public interface ImagePickerView {
    void refreshAlbums();

    File getCaptureFile();

    List<String> getSelectedPaths();

    ArrayList<ImageFloderBean> getAlbumFolders();
}
