/*
 * View contract a presenter can call to show tips and errors, show list rows as string maps, and
 * hide loading.
 */
package com.fenranex.mup004.view.impl.myprofile;

import java.util.List;
import java.util.Map;

public interface ProfileView {
    /**
     * 显示提示
     */
    void showTip(String result);

    /**
     * 展示数据
     */
    void showList(List<Map<String, String>> mapList);

    /**
     * 展示错误
     */
    void showError(String result);

    /**
     * 隐藏加载
     */
    void hideLoading();


}
