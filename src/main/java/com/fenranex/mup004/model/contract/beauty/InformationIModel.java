/*
 * Declares four calls keyed by string ids, one call taking a BrandSettled_Bean list with a name
 * and logo, and setCallback. Every method returns void, so results can come back only through the
 * callback.
 */
package com.fenranex.mup004.model.contract.beauty;

import com.fenranex.mup004.bean.beauty.BrandSettled_Bean;
import com.fenranex.mup004.library.volley.JsonCallback;

import java.util.List;

/**
 * InformationModel implements this contract and sends a network request from each method. The
 * method names do not describe what the requests do.
 */
public interface InformationIModel {
    void showTip(String kolID);

    void showMessage(String brandID, String kolID);

    /**
     * Set this before any request, or its results are dropped.
     */
    void setCallback(JsonCallback callback);

    void showError(String infoId);

    /**
     * The only method here that takes parsed data rather than ids.
     */
    void showBrandSettled(List<BrandSettled_Bean> list_brandSettledBean, String name, String logo);

}
