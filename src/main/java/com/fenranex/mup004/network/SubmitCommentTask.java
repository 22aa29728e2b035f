/*
 * Submits a product comment as a form post to the URL given to execute, with the product ID,
 * comment text, a fixed tag ID of "1" and an assessment value. The raw response string is handed
 * to an optional callback on the UI thread. The callback must be set before the task completes, or
 * the result is lost.
 */
package com.fenranex.mup004.network;

import android.content.Context;
import android.os.AsyncTask;

import com.fenranex.mup004.util.net.HttpUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SubmitCommentTask extends AsyncTask<String, String, String> {

    private Context context;
    private String productId;
    private String comment;
    private String assess;

    /**
     * Optional; while null, results are discarded.
     */
    private CommentCallback callback;

    public interface CommentCallback {
        void onCommentResult(String result);
    }

    @Override
    protected String doInBackground(String... params) {
        return postComment(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    public SubmitCommentTask(String productID, String comment, String assess, Context context) {
        this.productId = productID;
        this.comment = comment;
        this.context = context;
        this.assess=assess;
    }

    protected String postComment(String... params) {
        String endPoints = params[0];
        String result = null;
        try {
            // For example, product "12", comment "ok" and assess "5" give
            // "ProductID=12&Comment=ok&TagIDs=1&Assess=5". Any null argument makes
            // URLEncoder.encode throw.
            String loadParam = "ProductID=" + URLEncoder.encode(productId, "UTF-8") + "&Comment=" + URLEncoder.encode(
                    comment, "UTF-8") + "&TagIDs=" + URLEncoder.encode("1", "UTF-8") + "&Assess=" + URLEncoder.encode(assess, "UTF-8");
            // result stays null if encoding or the request throws.
            result = HttpUtil.httpRequest(endPoints, loadParam, "POST",1,context);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        // Null, a failed post, reaches the callback too; an empty result is dropped.
        if (result == null || result.length() != 0) {
            if (callback != null) {
                callback.onCommentResult(result);
            }
        }
    }

    /**
     * Call before execute, or at least before onPostExecute runs, to receive the result.
     */
    public void setCallback(CommentCallback callback) {
        this.callback = callback;
    }
}
