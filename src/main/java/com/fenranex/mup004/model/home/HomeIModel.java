package com.fenranex.mup004.model.home;

/**
 * <pre>
 *     desc   :首页
 * </pre>
 */

public interface HomeIModel {

    /**
     * The tag is handed back in both callbacks, so one listener can tell apart several requests in
     * flight.
     */
    void getData(String url, String tag,HomeIModelListenner homeIModelListenner);

}
