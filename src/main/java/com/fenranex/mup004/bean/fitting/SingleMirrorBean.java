/*
 * Holds one product's try-on data as a mutable bean: product and brand names, an image, a color
 * number and RGB string, an alpha value, a mask image link, and three nested lists that describe
 * how the color is layered. Every accessor only reads or assigns its field, with no checks or
 * conversion. Values come back exactly as set, unset object fields stay null, and int and float
 * fields stay 0. Lists are stored by reference, so editing a list after setting it changes what
 * this bean returns. The static nested classes each describe one list element, and EyeShadowEntity
 * in turn nests two small classes that each hold an image link and an id.
 */
package com.fenranex.mup004.bean.fitting;

import java.util.List;

public class SingleMirrorBean {

    /**
     * Defaults to 0 when never set, which is the same value a caller would read for a real id of
     * 0.
     */
    private int PID;
    private String BrandCName;
    private String ProductCName;
    private String ProductImg;
    private String ColorNO;
    /**
     * Color is kept here as text, while AbstractColor is an int, and nothing in this bean converts
     * between the two.
     */
    private String RGB;
    private int AbstractColor;
    /**
     * Kept as a float, while BlendParamsEntity keeps its own Alpha as a String and
     * ColorFloorsEntity keeps its Alpha as a float, so callers must read each type's alpha
     * differently.
     */
    private float AlphaValue;
    /**
     * This top-level mask link is separate from the MaskImageUrl and MaskStyleImageUrl that each
     * BlendParamsEntity carries, and each is set on its own.
     */
    private String  maskImageUrl;
    private List<BlendParamsEntity> BlendParams;
    private String lipStickType;

    private String ColorID;
    private List<ColorFloorsEntity> colorFloors;

    private List<EyeShadowEntity> eyeShadowCombinationList;

    private String proportion;
    /**
     * Public with no getter or setter, so it is read and written directly rather than through an
     * accessor.
     */
    public String makeupClassName;

    public void setProductImg(String productImg) {
        ProductImg = productImg;
    }

    public String getProductImg() {
        return ProductImg;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public int getPID() {
        return PID;
    }

    public void setPID(int PID) {
        this.PID = PID;
    }

    public String getRGB() {
        return RGB;
    }

    public void setRGB(String RGB) {
        this.RGB = RGB;
    }

    public String getColorNO() {
        return ColorNO;
    }

    public void setColorNO(String colorNO) {
        ColorNO = colorNO;
    }

    public String getProductCName() {
        return ProductCName;
    }

    public void setProductCName(String productCName) {
        ProductCName = productCName;
    }

    public String getBrandCName() {
        return BrandCName;
    }

    public void setBrandCName(String brandCName) {
        BrandCName = brandCName;
    }

    public String getMaskImageUrl() {
        return maskImageUrl;
    }

    public void setMaskImageUrl(String maskImageUrl) {
        this.maskImageUrl = maskImageUrl;
    }

    public String getLipStickType() {
        return lipStickType;
    }

    public void setLipStickType(String lipStickType) {
        this.lipStickType = lipStickType;
    }

    public void setAbstractColor(int AbstractColor) {
        this.AbstractColor = AbstractColor;
    }

    /**
     * Keeps the caller's list itself, not a copy, and passing null makes getBlendParams return
     * null.
     */
    public void setBlendParams(List<BlendParamsEntity> BlendParams) {
        this.BlendParams = BlendParams;
    }

    public void setAlphaValue(float AlphaValue) {
        this.AlphaValue = AlphaValue;
    }

    public int getAbstractColor() {
        return AbstractColor;
    }

    public List<BlendParamsEntity> getBlendParams() {
        return BlendParams;
    }

    public float getAlphaValue() {
        return AlphaValue;
    }

    public String getColorID() {
        return ColorID;
    }

    public void setColorID(String colorID) {
        ColorID = colorID;
    }

    public List<ColorFloorsEntity> getColorFloors() {
        return colorFloors;
    }

    public void setColorFloors(List<ColorFloorsEntity> colorFloors) {
        this.colorFloors = colorFloors;
    }

    public List<EyeShadowEntity> getEyeShadowCombinationList() {
        return eyeShadowCombinationList;
    }

    public void setEyeShadowCombinationList(List<EyeShadowEntity> eyeShadowCombinationList) {
        this.eyeShadowCombinationList = eyeShadowCombinationList;
    }

    /**
     * One blending layer whose color, alpha and blend mode are all strings, so any numeric meaning
     * is left to the reader.
     */
    public static class BlendParamsEntity {

        private String Color;
        private String AlphaBlendMode;
        private String Alpha;
        private String MaskImageUrl;

        public void setColor(String Color) {
            this.Color = Color;
        }

        public void setAlpha(String Alpha) {
            this.Alpha = Alpha;
        }

        public void setAlphaBlendMode(String AlphaBlendMode) {
            this.AlphaBlendMode = AlphaBlendMode;
        }

        public String getColor() {
            return Color;
        }

        public String getAlpha() {
            return Alpha;
        }

        public String getAlphaBlendMode() {
            return AlphaBlendMode;
        }

        public String getMaskImageUrl() {
            return MaskImageUrl;
        }

        public void setMaskImageUrl(String maskImageUrl) {
            MaskImageUrl = maskImageUrl;
        }

        public String getMaskStyleImageUrl() {
            return MaskStyleImageUrl;
        }

        public void setMaskStyleImageUrl(String maskStyleImageUrl) {
            MaskStyleImageUrl = maskStyleImageUrl;
        }

        /**
         * Declared after its accessors, which Java allows, and like the other object fields it
         * defaults to null.
         */
        private String MaskStyleImageUrl;
    }

    /**
     * One color layer with a numeric alpha and id, its own RGB string and a blend mode name.
     */
    public static class ColorFloorsEntity {

        private float Alpha;
        private String colorAlphaBlendMode;
        private int ID;
        private String RGB;

        public void setAlpha(float Alpha) {
            this.Alpha = Alpha;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setColorAlphaBlendMode(String colorAlphaBlendMode) {
            this.colorAlphaBlendMode = colorAlphaBlendMode;
        }

        public void setRGB(String RGB) {
            this.RGB = RGB;
        }

        public float getAlpha() {
            return Alpha;
        }

        public int getID() {
            return ID;
        }

        public String getColorAlphaBlendMode() {
            return colorAlphaBlendMode;
        }

        public String getRGB() {
            return RGB;
        }
    }

    /**
     * One eyeshadow combination: a description, a combined image link, an id, and two lists of
     * separate image pieces, each list null until set.
     */
    public static class EyeShadowEntity {

        private String Description;
        private String combinationalEyeShowImgUrl;
        private int ID;
        private List<HighlightEntity> highlightEyeshadow;

        private List<SingleEyeShadowsEntity> singleEyeShadows;

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public void setCombinationalEyeShowImgUrl(String combinationalEyeShowImgUrl) {
            this.combinationalEyeShowImgUrl = combinationalEyeShowImgUrl;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getDescription() {
            return Description;
        }

        public String getCombinationalEyeShowImgUrl() {
            return combinationalEyeShowImgUrl;
        }

        public int getID() {
            return ID;
        }

        public List<HighlightEntity> getHighlightEyeshadow() {
            return highlightEyeshadow;
        }

        public void setHighlightEyeshadow(List<HighlightEntity> highlightEyeshadow) {
            this.highlightEyeshadow = highlightEyeshadow;
        }

        public List<SingleEyeShadowsEntity> getSingleEyeShadows() {
            return singleEyeShadows;
        }

        public void setSingleEyeShadows(List<SingleEyeShadowsEntity> singleEyeShadows) {
            this.singleEyeShadows = singleEyeShadows;
        }

        /**
         * Same shape as HighlightEntity, an image link and an int id, but the two are separate
         * types, so a list of one cannot be passed where the other is expected.
         */
        public static class SingleEyeShadowsEntity {

            private String ImageUrl;
            private int ID;

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public int getID() {
                return ID;
            }
        }

        public static class HighlightEntity {

            private String ImageUrl;
            private int ID;

            public void setImageUrl(String ImageUrl) {
                this.ImageUrl = ImageUrl;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getImageUrl() {
                return ImageUrl;
            }

            public int getID() {
                return ID;
            }
        }
    }
}
