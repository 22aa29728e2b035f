/*
 * Sends profile edits through a RegisterEditModel and reports back to an EditProfileView.
 * updateProfile passes the four fields with a listener that calls onEditResult with the returned
 * string on success and onEditFailed on failure.
 */
package com.fenranex.mup004.presenter.page;

import com.fenranex.mup004.model.editinformation.RegisterEditListenner;
import com.fenranex.mup004.model.editinformation.RegisterEditModel;
import com.fenranex.mup004.view.impl.home.register.EditProfileView;

public class RegisterEditPresenter {
    EditProfileView view;
    RegisterEditModel model;

    public RegisterEditPresenter(EditProfileView iView) {
        view = iView;
        model = new RegisterEditModel();
    }

    /**
     * This clears both references, and updateProfile needs the model, so updateProfile belongs
     * before this call.
     */
    public void detachView() {
        this.view = null;
        this.model = null;
    }


    public void updateProfile(String UID, String nickName, String birthday, String skintype) {
        model.updateData(UID, nickName, birthday, skintype, new RegisterEditListenner() {
            @Override
            public void updateDataSuccessListenner(String string) {
                view.onEditResult(string);
            }

            @Override
            public void updateDataFailListenner() {
                view.onEditFailed();
            }
        });
    }
}
