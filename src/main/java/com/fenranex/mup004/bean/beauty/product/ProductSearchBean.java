/*
 * Holds one search result: a brand ID, a title, two boolean flags and two lists, one of
 * DetailEntity items and one of ProductsEntity items. The setters keep the list references they
 * are given. Later changes the caller makes to a passed list therefore show through the getters,
 * and both lists are null until set. The two nested types are inner classes, not static ones, so
 * creating one directly in Java needs an enclosing ProductSearchBean instance, as in outer.new
 * ProductsEntity().
 */
package com.fenranex.mup004.bean.beauty.product;

import java.util.List;

public class ProductSearchBean {
    private String BrandID;
    private List<DetailEntity> Detail;
    /**
     * Both flags are primitive boolean, so they read false until set rather than null. Their
     * getters are named isIsSearched and isIsSpecial, formed from the is prefix plus the field
     * name.
     */
    private boolean IsSearched;
    private boolean IsSpecial;
    private List<ProductsEntity> Products;
    private String Title;

    public void setProducts(List<ProductsEntity> Products) {
        this.Products = Products;
    }

    public void setIsSpecial(boolean IsSpecial) {
        this.IsSpecial = IsSpecial;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setBrandID(String BrandID) {
        this.BrandID = BrandID;
    }

    public List<ProductsEntity> getProducts() {
        return Products;
    }

    public boolean isIsSpecial() {
        return IsSpecial;
    }

    public String getTitle() {
        return Title;
    }

    public String getBrandID() {
        return BrandID;
    }

    public void setIsSearched(boolean IsSearched) {
        this.IsSearched = IsSearched;
    }

    public void setDetail(List<DetailEntity> Detail) {
        this.Detail = Detail;
    }

    public boolean isIsSearched() {
        return IsSearched;
    }

    public List<DetailEntity> getDetail() {
        return Detail;
    }

    /**
     * Each DetailEntity carries three text values. Type is a String, so telling kinds of detail
     * apart means comparing its text, and an unset Type is null.
     */
    public class DetailEntity {
        private String CName;
        private String ID;
        private String Type;

        public void setType(String Type) {
            this.Type = Type;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setCName(String CName) {
            this.CName = CName;
        }

        public String getType() {
            return Type;
        }

        public String getID() {
            return ID;
        }

        public String getCName() {
            return CName;
        }
    }

    /**
     * Each ProductsEntity describes one product in the result, keyed by ID and tied to a category
     * through CategoryID, which is held as text.
     */
    public class ProductsEntity {
        private String CategoryID;
        private String Comments;
        private String ID;
        private String ImageUrl;
        /**
         * LikeCount is the only int field here, so a missing value reads as 0 and counts can be
         * compared directly. UnLikeCount, Comments and RankNum are Strings that stay null when
         * unset and need parsing before arithmetic.
         */
        private int LikeCount;
        private String MakeupClassName;
        private String ProductCName;
        private String ProductEName;
        /**
         * Rank and RankNum are two separate text fields, and neither is derived from the other.
         */
        private String Rank;
        private String RankNum;
        private String UnLikeCount;

        public void setCategoryID(String CategoryID) {
            this.CategoryID = CategoryID;
        }

        public void setProductEName(String ProductEName) {
            this.ProductEName = ProductEName;
        }

        public void setComments(String Comments) {
            this.Comments = Comments;
        }

        public void setProductCName(String ProductCName) {
            this.ProductCName = ProductCName;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public void setRank(String Rank) {
            this.Rank = Rank;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setLikeCount(int LikeCount) {
            this.LikeCount = LikeCount;
        }

        public void setUnLikeCount(String UnLikeCount) {
            this.UnLikeCount = UnLikeCount;
        }

        public void setMakeupClassName(String MakeupClassName) {
            this.MakeupClassName = MakeupClassName;
        }

        public void setRankNum(String RankNum) {
            this.RankNum = RankNum;
        }

        public String getCategoryID() {
            return CategoryID;
        }

        public String getProductEName() {
            return ProductEName;
        }

        public String getComments() {
            return Comments;
        }

        public String getProductCName() {
            return ProductCName;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public String getRank() {
            return Rank;
        }

        public String getID() {
            return ID;
        }

        public int getLikeCount() {
            return LikeCount;
        }

        public String getUnLikeCount() {
            return UnLikeCount;
        }

        public String getMakeupClassName() {
            return MakeupClassName;
        }

        public String getRankNum() {
            return RankNum;
        }
    }
}
