package com.fenranex.mup004.view.home;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenranex.mup004.library.volley.JsonCallback;

/**
 * Builds, saves and shares composed share images.
 */
public interface ShareImageView {

    void showProgress();

    /**
     * Draws the bitmap together with the text fields into one image.
     */
    void composeShareImage(Bitmap bitmap, String subTitle, String userName, String title, String product, String store, String compressedUrl, String company);

    void setImageVisible(ImageView ivCover, boolean visible);

    void bindCallback(JsonCallback jsonCallback);

    void showSavedPath(String filePath);

    void showShareResult(String flag,String msg);

    /**
     * Like composeShareImage, but adds body text and a QR code url.
     */
    void composeShareCard(String body, String subTitle, Bitmap original, String userName, String title, String product, String store, String compressedUrl, String company, String qrUrl);

    /**
     * Hands the compressed image url and texts to a share platform.
     */
    void shareToPlatform(String compressedUrl, String subTitle, String company, String qrUrl, String title);

    void showLoadError(String msg);

    void showUploadResult(String ifPhoto, String signImage);

    void showImageUrl(String msg);

    void showQrCode(String qrUrl);
}
