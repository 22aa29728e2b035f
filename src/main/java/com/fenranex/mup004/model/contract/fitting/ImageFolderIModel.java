/*
 * Declares the photo picker's data source: the folder list, the paths picked so far, and the file
 * that output is written to.
 */
package com.fenranex.mup004.model.contract.fitting;

import com.fenranex.mup004.bean.fitting.ImageFloderBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the folders, the selected paths and the output file for picking photos.
 */
public interface ImageFolderIModel {
    ArrayList<ImageFloderBean> getFolders();

    /**
     * refresh returns nothing; data is read afterwards through the getters.
     */
    void refresh();

    List<String> getSelectedPaths();

    File getOutputFile();
}
