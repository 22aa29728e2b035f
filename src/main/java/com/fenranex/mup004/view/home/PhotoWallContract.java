/*
 * Declares the photo wall's requests: list, effect wall, delete and praise. registerCallback is
 * declared again from CallbackRegistry.
 */
package com.fenranex.mup004.view.home;

import com.fenranex.mup004.library.volley.CallbackRegistry;
import com.fenranex.mup004.library.volley.JsonCallback;

/**
 * The photo wall's requests (list, effect wall, delete, praise), implemented by
 * presenter.page.PraisePresenter; callbacks are registered through CallbackRegistry.
 */
public interface PhotoWallContract extends CallbackRegistry {

    /**
     * The praise value is an int sent with the wall item's id.
     */
    void praisePhotoWall(int praise, String id);

    @Override
    void registerCallback(JsonCallback callback);

    void deleteMakeupWall(String id);

    void fetchMakeupEffectWall(String lastId, int type, boolean isLogin);

    void fetchPhotoWalls(String currentPage, String lastId);
}
