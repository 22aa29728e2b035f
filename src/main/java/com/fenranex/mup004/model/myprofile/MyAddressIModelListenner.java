/*
 * Address callbacks; MyAddressModel also reports default changes, creates and edits through the
 * delete pair.
 */
package com.fenranex.mup004.model.myprofile;

import java.util.List;
import java.util.Map;

public interface MyAddressIModelListenner {
    void fetchDataSuccessListenner(List<Map<String,String>> list);

    void fetchDataFailListenner();

    void deleteDataSuccessListenner();

    void deleteDataFailListenner();
}
