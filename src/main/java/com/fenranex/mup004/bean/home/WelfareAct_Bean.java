/*
 * Holds one campaign entry as plain mutable state: scalar fields for its identifiers, title, type,
 * time and end flag, plus a CampaignImgEnt that groups five image descriptors. Each image
 * descriptor is a non-static inner class, so every instance is tied to an enclosing
 * WelfareAct_Bean and must be created through one, as in bean.new CampaignImgEnt(). Setters store
 * the given value as is and getters return it, with no validation or copying.
 */
package com.fenranex.mup004.bean.home;

public class WelfareAct_Bean {
    /**
     * ID, CamKeyNo and Title start as empty strings, so their getters return non-null until a
     * setter is handed null.
     */
    String ID = "";
    String CamKeyNo = "";
    String Title = "";
    /**
     * CampaignType and IsEnd start at 0, so an unset value reads the same as an explicit 0.
     */
    int CampaignType;
    /**
     * Null until setCampaignImg runs; a chain like getCampaignImg().getCampaignImg() must check
     * each step for null.
     */
    CampaignImgEnt CampaignImg;
    /**
     * Unlike the other strings, CampaignTime has no initializer and reads as null until set.
     */
    String CampaignTime;
    int IsEnd;

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getID() {
        return ID;
    }

    public void setCamKeyNo(String camKeyNo) {
        CamKeyNo = camKeyNo;
    }

    public String getCamKeyNo() {
        return CamKeyNo;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTitle() {
        return Title;
    }

    public void setCampaignType(int campaignType) {
        CampaignType = campaignType;
    }

    public int getCampaignType() {
        return CampaignType;
    }

    /**
     * Stores the reference, so later changes to the passed object show through getCampaignImg.
     */
    public void setCampaignImg(CampaignImgEnt campaignImg) {
        CampaignImg = campaignImg;
    }

    public CampaignImgEnt getCampaignImg() {
        return CampaignImg;
    }

    public void setCampaignTime(String campaignTime) {
        CampaignTime = campaignTime;
    }

    public String getCampaignTime() {
        return CampaignTime;
    }

    public void setIsEnd(int isEnd) {
        IsEnd = isEnd;
    }

    public int getIsEnd() {
        return IsEnd;
    }
    /**
     * As a non-static inner class, each instance keeps a hidden reference to its enclosing
     * WelfareAct_Bean.
     */
    public class CampaignShareImgEntity {
        int Width;
        int Height;
        /**
         * KeyNO and ImageUrl start empty, while Width and Height start at 0.
         */
        String KeyNO = "";
        String ImageUrl = "";

        public void setWidth(int width) {
            Width = width;
        }

        public int getWidth() {
            return Width;
        }

        public void setHeight(int height) {
            Height = height;
        }

        public int getHeight() {
            return Height;
        }

        public void setKeyNO(String keyNO) {
            KeyNO = keyNO;
        }

        public String getKeyNO() {
            return KeyNO;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public String getImageUrl() {
            return ImageUrl;
        }
    }
    /**
     * Has the same four fields as CampaignShareImgEntity but is a separate type, so CampaignImgEnt
     * accepts it only in the CampaignShareImg3 slot.
     */
    public class CampaignShareImg3Entity {
        int Width;
        int Height;
        String KeyNO = "";
        String ImageUrl = "";

        public void setWidth(int width) {
            Width = width;
        }

        public int getWidth() {
            return Width;
        }

        public void setHeight(int height) {
            Height = height;
        }

        public int getHeight() {
            return Height;
        }

        public void setKeyNO(String keyNO) {
            KeyNO = keyNO;
        }

        public String getKeyNO() {
            return KeyNO;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public String getImageUrl() {
            return ImageUrl;
        }
    }
    /**
     * Same fields as the other image entities; only setCampaignShareImg2 accepts it.
     */
    public class CampaignShareImg2Entity {
        int Width;
        int Height;
        String KeyNO = "";
        String ImageUrl = "";

        public void setWidth(int width) {
            Width = width;
        }

        public int getWidth() {
            return Width;
        }

        public void setHeight(int height) {
            Height = height;
        }

        public int getHeight() {
            return Height;
        }

        public void setKeyNO(String keyNO) {
            KeyNO = keyNO;
        }

        public String getKeyNO() {
            return KeyNO;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public String getImageUrl() {
            return ImageUrl;
        }
    }

    /**
     * Same fields as the other image entities; it fills the CampaignParticImg slot.
     */
    public class CampaignParticImgEntity {
        int Width;
        int Height;
        String KeyNO = "";
        String ImageUrl = "";

        public void setWidth(int width) {
            Width = width;
        }

        public int getWidth() {
            return Width;
        }

        public void setHeight(int height) {
            Height = height;
        }

        public int getHeight() {
            return Height;
        }

        public void setKeyNO(String keyNO) {
            KeyNO = keyNO;
        }

        public String getKeyNO() {
            return KeyNO;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public String getImageUrl() {
            return ImageUrl;
        }
    }
    /**
     * Same fields as the other image entities; it fills the CampaignImg slot of CampaignImgEnt.
     */
    public class CampaignImgEntity {
        int Width;
        int Height;
        String KeyNO = "";
        String ImageUrl = "";

        public void setWidth(int width) {
            Width = width;
        }

        public int getWidth() {
            return Width;
        }

        public void setHeight(int height) {
            Height = height;
        }

        public int getHeight() {
            return Height;
        }

        public void setKeyNO(String keyNO) {
            KeyNO = keyNO;
        }

        public String getKeyNO() {
            return KeyNO;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public String getImageUrl() {
            return ImageUrl;
        }
    }

    /**
     * Groups the five image slots; each field is null until its own setter runs, so any of them
     * can be absent while others are set.
     */
    public class CampaignImgEnt {
        CampaignImgEntity CampaignImg;
        CampaignShareImgEntity CampaignShareImg;
        CampaignShareImg2Entity CampaignShareImg2;
        CampaignParticImgEntity CampaignParticImg;
        CampaignShareImg3Entity CampaignShareImg3;

        public void setCampaignImg(CampaignImgEntity campaignImg) {
            CampaignImg = campaignImg;
        }

        public CampaignImgEntity getCampaignImg() {
            return CampaignImg;
        }
        /**
         * The parameter is named campaignImg, but this setter fills only the CampaignShareImg
         * slot, just as the Img2 and Img3 setters fill only theirs.
         */
        public void setCampaignShareImg(CampaignShareImgEntity campaignImg) {
            CampaignShareImg = campaignImg;
        }

        public CampaignShareImgEntity getCampaignShareImg() {
            return CampaignShareImg;
        }
        public void setCampaignShareImg2(CampaignShareImg2Entity campaignImg) {
            CampaignShareImg2 = campaignImg;
        }

        public CampaignShareImg2Entity getCampaignShareImg2() {
            return CampaignShareImg2;
        }

        public void setCampaignShareImg3(CampaignShareImg3Entity campaignImg) {
            CampaignShareImg3 = campaignImg;
        }

        public CampaignShareImg3Entity getCampaignShareImg3() {
            return CampaignShareImg3;
        }

        public void setCampaignParticImg(CampaignParticImgEntity campaignParticImgEntity) {
            CampaignParticImg = campaignParticImgEntity;
        }

        public CampaignParticImgEntity getCampaignParticImg() {
            return CampaignParticImg;
        }
    }
}
