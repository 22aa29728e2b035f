/*
 * Both fields start null, and the class does not stop both from being set at once, so the row kind
 * depends on what the writer filled.
 */
package com.fenranex.mup004.bean.home;

import java.util.List;

/**
 * One row of the featured home list: the banner row holds banners, a body row holds a card, and
 * the tag row holds neither.
 */
public class HomeChoiceBean {
    private List<HomeBannerBean> banners;
    /**
     * Null until set, so rows without a card return null from getBodyBean.
     */
    private ChoiceBean bodyBean;

    public List<HomeBannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<HomeBannerBean> banners) {
        this.banners = banners;
    }

    public ChoiceBean getBodyBean() {
        return bodyBean;
    }

    public void setBodyBean(ChoiceBean bodyBean) {
        this.bodyBean = bodyBean;
    }
}
