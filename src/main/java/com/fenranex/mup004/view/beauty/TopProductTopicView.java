/*
 * Declares detail, like and share actions keyed by a topic ID, plus a JsonCallback binding.
 */
package com.fenranex.mup004.view.beauty;

import com.fenranex.mup004.library.volley.JsonCallback;

public interface TopProductTopicView {
    void showTopicDetail(String topicID);

    void showTopicLike(String topicID);

    void showTopicShare(String topicID);

    void bindCallback(JsonCallback callback);
}
