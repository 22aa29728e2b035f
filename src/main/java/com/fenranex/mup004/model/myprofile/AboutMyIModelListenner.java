/*
 * Callbacks for profile requests; the success argument is a Map of items and page numbers from the
 * list models, or an empty string after a follow action.
 */
package com.fenranex.mup004.model.myprofile;

public interface AboutMyIModelListenner {
    void fetchDataSuccessListenner(Object objects);

    void fetchDataFailListenner();
}
