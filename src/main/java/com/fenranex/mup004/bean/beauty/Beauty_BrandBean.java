/*
 * Holds one group of brands under a shared AlphabetGroup string, with each brand kept as a
 * BrandsEntity in a list. The setters store references as given, so the list passed to setBrands
 * is the same list getBrands returns, and a change made through either one shows in both.
 * BrandsEntity is a non-static inner class, so an instance can only be created with an enclosing
 * Beauty_BrandBean, as outer.new BrandsEntity(). Each entity carries its own AlphabetGroup field,
 * separate from the group's, and nothing here keeps the two equal.
 */
package com.fenranex.mup004.bean.beauty;

import java.util.List;

public class Beauty_BrandBean {
    /**
     * Null until setBrands is called, and getBrands then returns null rather than an empty list.
     */
    private List<BrandsEntity> Brands;

    private String AlphabetGroup;

    public void setBrands(List<BrandsEntity> Brands) {
        this.Brands = Brands;
    }

    public void setAlphabetGroup(String AlphabetGroup) {
        this.AlphabetGroup = AlphabetGroup;
    }

    public List<BrandsEntity> getBrands() {
        return Brands;
    }

    public String getAlphabetGroup() {
        return AlphabetGroup;
    }

    public class BrandsEntity {
        private String EName;

        private String IsDeleted;

        private String Description;

        private String BrandNO;

        private String CreateTime;

        /**
         * IsPublished is an int and reads 0 until set, while IsDeleted is a String and reads null.
         */
        private int IsPublished;

        private String PublishTime;

        private int ID;

        private String CName;

        private String AlphabetGroup;

        public void setEName(String EName) {
            this.EName = EName;
        }

        public void setIsDeleted(String IsDeleted) {
            this.IsDeleted = IsDeleted;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public void setBrandNO(String BrandNO) {
            this.BrandNO = BrandNO;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setIsPublished(int IsPublished) {
            this.IsPublished = IsPublished;
        }

        public void setPublishTime(String PublishTime) {
            this.PublishTime = PublishTime;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setCName(String CName) {
            this.CName = CName;
        }

        public void setAlphabetGroup(String AlphabetGroup) {
            this.AlphabetGroup = AlphabetGroup;
        }

        public String getEName() {
            return EName;
        }

        public String getIsDeleted() {
            return IsDeleted;
        }

        public String getDescription() {
            return Description;
        }

        public String getBrandNO() {
            return BrandNO;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getIsPublished() {
            return IsPublished;
        }

        public String getPublishTime() {
            return PublishTime;
        }

        public int getID() {
            return ID;
        }

        public String getCName() {
            return CName;
        }

        public String getAlphabetGroup() {
            return AlphabetGroup;
        }
    }
}
