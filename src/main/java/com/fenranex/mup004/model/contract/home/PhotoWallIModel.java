/*
 * Declares photo wall requests that return nothing, so their results depend on the registered
 * callback. The effect wall pages by lastId, type and login state, while fetchPhotoWalls takes
 * both a page string and a lastId.
 */
package com.fenranex.mup004.model.contract.home;

import com.fenranex.mup004.library.volley.CallbackRegistry;
import com.fenranex.mup004.library.volley.JsonCallback;

/**
 * Model contract for the photo wall requests (list, effect wall, delete, praise), implemented by
 * account.PhotoWallModel. Callbacks are registered through CallbackRegistry.
 */
public interface PhotoWallIModel extends CallbackRegistry {
    void fetchMakeupEffectWall(String lastId, int type, boolean isLogin);

    void fetchPhotoWalls(String currentPage, String lastId);

    void deleteMakeupWall(String id);

    void praisePhotoWall(int praise, String id);

    @Override
    void registerCallback(JsonCallback callback);
}
