package com.fenranex.mup004.d.a.home;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenranex.mup004.library.volley.JsonCallback;

/**
 * Share contract, covering both image sharing and link sharing.
 */
public interface ShareView {
    void showToast(String shareType);

    void showTip(String message);

    void showWarning(String topicId);

    void showError(String message);

    void showLoading();

    void hideLoading();

    void setCallback(JsonCallback jsonCallback);

    /**
     * Every share field is passed separately. Keep the argument order in step with implementers.
     */
    void shareImage(Bitmap bitmap, String uid, String modelId, String selectedId, String imgPost, String KOLWechat, String partnerID, String info);

    void setImage(ImageView imageView, boolean b);

    /**
     * The bitmap is shared together with the link metadata.
     */
    void showShare(String uid, String fittingId, Bitmap bitmap, String kolId, String scrollHeight, String shareText, String hostURL, String shareType, String title, String image);

    void showShareLink(String uid, String fittingId, String kolID, String info, String text);

    void showMessage(String title, String message);

    void showResult(String title, String message);
}
