package com.fenranex.mup004.bean.home;

import java.util.ArrayList;

/**
 * Public fields with no defaults, so every field, imageList included, is null until assigned.
 */
public class shareBean {
    public String title;
    public String description;                                               // 描述
    public String targetUrl;                                                 // 跳转页面的连接
    public String mFollow;                                                   // 带有@字符串
    public String mExtra;                                                   // 带有#ID字符串
    public String mLocation;                                                // 带有地址信息

    /**
     * Holds several images; imageUrl below is for a single image.
     */
    public ArrayList<String> imageList;
    // shareBean type is image
    public String imageUrl;
    // shareBean type is video
    public String videoUrl;

}
