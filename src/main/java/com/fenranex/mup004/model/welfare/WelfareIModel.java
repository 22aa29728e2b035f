/*
 * Declares the welfare model's three asynchronous requests: a GET, a POST with a caller-built
 * body, and an image upload. Each one reports back through a listener along with the caller's
 * flag.
 */
package com.fenranex.mup004.model.welfare;

import java.util.ArrayList;

import okhttp3.RequestBody;

public interface WelfareIModel {
    public void getData(String mUrl, String flag,
                                      WelfareIModelListenner welfareIModelListenner);

    public void postData(String mUrl, String flag, RequestBody requestBody,
                                       WelfareIModelListenner welfareIModelListenner);

    public void postImg(String mUrl, String flag, ArrayList<String> pathList, String keyNO,
                        WelfareIModelListenner welfareIModelListenner);

}
