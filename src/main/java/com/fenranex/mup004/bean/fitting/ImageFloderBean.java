/*
 * Holds one scanned image folder through plain accessors: the three strings start null and count
 * starts at 0.
 */
package com.fenranex.mup004.bean.fitting;

/**
 * One image folder found on the device: its directory, name, first image and image count.
 */
public class ImageFloderBean {
    private String dir;
    private String name;
    private String firstImagePath;
    /**
     * count is an int, so it reads 0 rather than null until setCount is called.
     */
    private int count;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
