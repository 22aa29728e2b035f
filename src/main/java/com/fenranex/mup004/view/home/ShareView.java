package com.fenranex.mup004.view.home;

import com.fenranex.mup004.library.volley.CallbackRegistry;
import com.fenranex.mup004.library.volley.JsonCallback;

/**
 * Share status and follow state; callbacks are registered through CallbackRegistry.
 */
public interface ShareView extends CallbackRegistry {
    /**
     * flag carries the status and msg the text to show.
     */
    void showShareStatus(int flag,String msg);

    @Override
    void registerCallback(JsonCallback callback);

    void showMessage(String msg);

    /**
     * The fan count comes as an int alongside the follow flag.
     */
    void showFollowState(String followNo, int fans_number_int, boolean isFollowed);

    void showShareUrl(String msg, String url);
}
