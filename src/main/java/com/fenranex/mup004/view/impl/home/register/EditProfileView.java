/*
 * Callbacks a profile-edit screen receives when an edit request fails or returns a reply.
 */
package com.fenranex.mup004.view.impl.home.register;

public interface EditProfileView {
    void onEditFailed();
    void onEditResult(String data);
}
