/*
 * Declares a loading indicator and a result made of status code and message strings.
 */
package com.fenranex.mup004.view.home;

public interface ResultView {

    void showLoading();

    void showResult(String statusCode, String message);

}
