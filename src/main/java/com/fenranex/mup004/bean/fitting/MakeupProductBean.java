package com.fenranex.mup004.bean.fitting;

/**
 * 说明:妆容相关产品
 *
 * {
 * "SKUID":"ebd17bee-d349-468a-a9e9-81d567dd0f79",
 * "MaxPrice":"26.000",
 * "Year":"",
 * "ProductCName":"接头睫毛增长液2.6ml",
 * "CategroyName":"美妆饰品->睫毛->液",
 * "ProductEName":"Eyelash Growth  Liquid",
 * "BrandEName":"House of Centella",
 * "Intro":"石槨草提取物，含有维生素B5、氨基酸、矿物质、氨基葡萄糖、微量元素，能滋养睫毛毛囊，有助于产生动力促进睫毛生长。维生素B7对人体毛发组织具有保护作用及促进生长作用。综合微量元素促进长时间的发梢保湿，使睫毛浓密光滑。尺寸：2.6 ml，开封后大约可使用7个星期",
 * "BrandID":"996",
 * "ProductImageUrl":ebd17bee-d349-468a-a9e9-81d567dd0f79.jpg,
 * "TypeID":"1020",
 * "Type":"牙垫",
 * "OrignalID":"16528.000"
 * }
 * <p>
 * ID
 * CategroyName
 * Intro
 * SkuID
 * Year
 * Zone    产地
 * Price
 * Uses       用法
 * StandardID
 * BrandID
 * ProductCName
 * ProductEName
 * BrandCName
 */

public class MakeupProductBean {

    /**
     * BrandCName : 圣罗兰
     * BrandEName : Yves Saint Laurent
     * BrandName : YSL(圣罗兰)
     * CNNum : 2
     * ID : 4515
     * ProductCName :
     * ProductImageUrl : a8630823-6d0c-4ee6-a2e9-d be143d49c8e.png
     * ProductName : YSL圣罗兰纯口红
     * BrandImageUrl : a8630823-6d0c-4ee6-a2e9-dbe143d49c8e.png
     * ProductEName : Pure Lipstick
     * SKUID : a85ddd6b-75ce-43a6-a5d3-9673ff9570c8
     * Price : 330.00
     * Year :
     * Intro : 香草金、紫藕粉唤醒唇部粉嫩色泽，质地莹润不干燥。
     * Country : 法国
     * NationalFlag :
     * Currency : ￥
     * CategroyName : 美妆饰品->口红->哑光
     * ProductEName : Pure Lipstick
     * BrandID : 107
     * StandardID : 33788000000
     */

    private String ImageUrl;
    /**
     * Only a subset of the documented keys is mapped; the others are ignored during parsing.
     */
    private String BrandCName;
    private String BrandEName;
    private String ID;
    private String ProductCName;
    private String ProductEName;
    private String CategroyName;
    private String BrandID;
    /**
     * BrandImageUrl and ProductImageUrl hold names like "<uuid>.png", so a base address has to be
     * prepended before loading.
     */
    private String BrandImageUrl;
    private String ProductImageUrl;

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public String getImageUrl() {
        return ImageUrl;
    }


    /**
     * RanksNum is a primitive float, so it reads as 0 when absent.
     */
    private float RanksNum;

    public float getRanksNum() {
        return RanksNum;
    }

    public void setRanksNum(float ranksNum) {
        RanksNum = ranksNum;
    }

    public void setBrandEName(String BrandEName) {
        this.BrandEName = BrandEName;
    }

    public void setProductEName(String ProductEName) {
        this.ProductEName = ProductEName;
    }

    public void setBrandCName(String BrandCName) {
        this.BrandCName = BrandCName;
    }

    public void setProductCName(String ProductCName) {
        this.ProductCName = ProductCName;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setCategroyName(String CategroyName) {
        this.CategroyName = CategroyName;
    }

    public void setBrandID(String BrandID) {
        this.BrandID = BrandID;
    }

    public String getBrandEName() {
        return BrandEName;
    }

    public String getProductEName() {
        return ProductEName;
    }

    public String getBrandCName() {
        return BrandCName;
    }

    public String getProductCName() {
        return ProductCName;
    }

    /**
     * ID is a string even though it looks numeric, for example "4515".
     */
    public String getID() {
        return ID;
    }

    public String getCategroyName() {
        return CategroyName;
    }

    public String getBrandID() {
        return BrandID;
    }

    public String getBrandImageUrl() {
        return BrandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        BrandImageUrl = brandImageUrl;
    }

    public String getProductImageUrl() {
        return ProductImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        ProductImageUrl = productImageUrl;
    }
}
