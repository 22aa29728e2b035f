/*
 * Callbacks for the profile update; RegisterEditModel passes the raw response body text to the
 * success method.
 */
package com.fenranex.mup004.model.editinformation;

public interface RegisterEditListenner {
    void updateDataSuccessListenner(String errmsg);

    void updateDataFailListenner();
}
