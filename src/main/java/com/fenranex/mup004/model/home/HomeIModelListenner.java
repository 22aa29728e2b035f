/*
 * Callbacks for home-page fetches; type echoes the tag given to getData, so one listener can tell
 * its requests apart.
 */
package com.fenranex.mup004.model.home;

public interface HomeIModelListenner {
    void fetchDataSuccessListenner(String type,Object objt);

    void fetchDataFailListenner(String type);
}
