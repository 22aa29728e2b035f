/*
 * Holds one post in a list, with text fields plus a pair of integer dimensions; setters store
 * values and getters return them unchanged.
 */
package com.fenranex.mup004.bean.myprofile;

/**
 * 我的帖子列表实体类
 */
public class TieziBean {
    /**
     * Every String field starts as the empty string, so a getter returns "" rather than null until
     * its setter runs. A setter given null still stores null.
     */
    private String ID="";
    private String InfoType="";
    private String title="";
    private String likeCount="";
    private String avatarUrl="";
    private String imgUrl="";
    private String tags="";
    private String creatorName="";
    /**
     * Package-private, so classes in the same package can read or write it directly without the
     * setter; it is 0 until set.
     */
    int wight;
    public void setWight(int wight) {
        this.wight = wight;
    }

    public int getWight() {
        return wight;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Declared after its setter, which Java allows. Like wight it is package-private and starts at
     * 0, so an unset bean reports 0 for both dimensions.
     */
    int height;

    public void setID(String ID){
        this.ID=ID;
    };
    public String getID(){
        return ID;
    };
    public void setInfoType(String infoType){
        this.InfoType=infoType;
    };
    public String getInfoType(){
        return InfoType;
    };


    public void setTitle(String title){
        this.title=title;
    };
    public String getTitle(){
        return title;
    };


    public void setLikeCount(String likeCount){
        this.likeCount=likeCount;
    };
    public String getLikeCount(){
        return likeCount;
    };


    public void setAvatarUrl(String avatarUrl){
        this.avatarUrl=avatarUrl;
    };
    public String getAvatarUrl(){
        return avatarUrl;
    };

    public void setImgUrl(String imgUrl){
        this.imgUrl=imgUrl;
    };
    public String getImgUrl(){
        return imgUrl;
    };

    public void setTags(String tags){
        this.tags=tags;
    };
    public String getTags(){
        return tags;
    };
    public void setCreatorName(String creatorName){
        this.creatorName=creatorName;
    };
    public String getCreatorName(){
        return creatorName;
    };
    public int getHeight() {
        return height;
    }


}
