/*
 * Callbacks for welfare requests; the flag tells which request finished.
 */
package com.fenranex.mup004.model.welfare;

public interface WelfareIModelListenner {
    public void fetchDataSuccessListenner(String mFlag, Object mObject);

    public void fetchDataFailListenner(String mFlag);
}
