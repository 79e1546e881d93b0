/*
 * Contract the presenter uses to drive the children screen: LCE display of
 * ProfileChildrenViewModel, name, birth-date and delete dialogs, storage permission, photo capture
 * or picking, and two error kinds.
 */
package com.jm.joinmamas.user.profilechildren.ui.view;

import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildrenViewModel;

import java.util.Date;

import unnamed.LceController;
import unnamed.TransitionMode;
import unnamed.TransitionType;

public interface ProfileChildrenView extends LceController<ProfileChildrenViewModel, ProfileChildrenView.ProfileChildrenError> {

    void showChildNameDialog(String name);

    void showBirthDatePicker(Date birth);

    void showDeleteChildDialog();

    void requestStoragePermission();

    void takePhoto();

    void pickImage();

    enum ProfileChildrenError {
        /**
         * Only the birth-date error carries the ONE_SHOT transition mode.
         */
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        ERROR_BIRTH_INVALID,
        ERROR_IMAGE
    }

}
