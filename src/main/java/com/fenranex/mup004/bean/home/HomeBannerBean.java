/*
 * Holds one home-page banner entry: two int codes, a campaign type and three strings, each behind
 * a plain getter and setter with no checks, so unset strings read as null and unset ints as 0.
 */
package com.fenranex.mup004.bean.home;

public class HomeBannerBean {
    /**
     * Unlike the other fields this one has package access, so code in the same package can write
     * it without calling setCampaignType.
     */
    int CampaignType;

    public void setCampaignType(int campaignType) {
        CampaignType = campaignType;
    }

    public int getCampaignType() {
        return CampaignType;
    }

    private int Cate;
    private int Type;
    
    private String relateID;
    private String imageUrl;
    private String ID;
    public void setCate(int cate) {
		Cate = cate;
	}

	public int getCate() {
		return Cate;
	}
    
    public void setType(int type) {
		Type = type;
	}

	public int getType() {
		return Type;
	}


    public String getRelateID() {
        return relateID;
    }
    public void setRelateID(String relateID) {
        this.relateID = relateID;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public String getID() {
        return ID;
    }
    public void setID(String ID) {
        this.ID = ID;
    }
}
