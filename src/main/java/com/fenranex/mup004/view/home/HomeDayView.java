package com.fenranex.mup004.view.home;

import com.fenranex.mup004.bean.home.HomeDayBean;
import com.fenranex.mup004.bean.show.ShowBean;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.List;

/**
 * Day listing screen with progress, retry and empty states.
 */
public interface HomeDayView {
    void showProgress();

    void bindCallback(JsonCallback jsonCallback);

    void showDays(List<HomeDayBean> homeDay_beans, String o);

    /**
     * type is passed on unchanged with the list and user name.
     */
    void showShowList(List<ShowBean> show_been, String username, int type);

    void showMessage(String brandLogo);

    void showDayTitle(String brandLogo, String s);

    void showDayItem(String brandLogo, String dateItem, int brandLogoWidth);

    /**
     * The int is a width proportion for the day count text.
     */
    void showDayCount(String s, int dateItemTextWidthProportion);

    void showDayDetail(String holeBlock_endDate, int dateCellDateTextNormalColor, String mDayofWeekTemp);

    void hideProgress();

    void showError(String mDayofWeek);

    void showFollowResult(String dateItem, int dateItemTextWidthProportion2);

    void showEmpty();

    /**
     * showRetry and hideRetry toggle one retry control.
     */
    void showRetry();

    void hideRetry();
}
