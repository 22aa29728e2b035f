/*
 * Holds the details of one makeup course: name, image, web and video links, description, an effect
 * payload kept as a raw string, and a product list held as MakeupProductBean objects. Only
 * accessors are present, so the bean stores whatever it is given without checks.
 */
package com.fenranex.mup004.bean.fitting;

import java.util.List;

/**
 * 说明:妆容详情
 */
public class MakeUpBean {
    /**
     * CourseName : Gemey test1
     * ID : 87
     */

    private String CourseName;
    private String CourseImageUrl;
    private String WebUrl;
    private String ID;
    private String EffectJSON;
    /**
     * In MakeUpListBean, ProductJSON is a plain String, but here the same name carries a typed
     * list. It is null until setProductJSON is called, and the setter stores the caller's list
     * reference itself, so later changes to that list show through getProductJSON.
     */
    private List<MakeupProductBean> ProductJSON;
    private String CourseDescription;
    private String CourseVideoLink;

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public void setCourseImageUrl(String CourseImageUrl) {
        this.CourseImageUrl = CourseImageUrl;
    }

    public void setWebUrl(String WebUrl) {
        this.WebUrl = WebUrl;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setEffectJSON(String EffectJSON) {
        this.EffectJSON = EffectJSON;
    }

    public void setProductJSON(List<MakeupProductBean> ProductJSON) {
        this.ProductJSON = ProductJSON;
    }

    public String getCourseName() {
        return CourseName;
    }

    public String getCourseImageUrl() {
        return CourseImageUrl;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public String getID() {
        return ID;
    }

    public String getEffectJSON() {
        return EffectJSON;
    }

    public List<MakeupProductBean> getProductJSON() {
        return ProductJSON;
    }

    public String getCourseVideoLink() {
        return CourseVideoLink;
    }

    public String getCourseDescription() {
        return CourseDescription;
    }

    public void setCourseDescription(String courseDescription) {
        CourseDescription = courseDescription;
    }

    public void setCourseVideoLink(String courseVideoLink) {
        CourseVideoLink = courseVideoLink;
    }
}
