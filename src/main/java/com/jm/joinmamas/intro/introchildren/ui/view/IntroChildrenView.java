/*
 * The contract the presenter uses to drive the child intro screen: loading, content and error
 * states for IntroChildrenViewModel, plus commands for the storage permission, the image source
 * and the birth date picker.
 */
package com.jm.joinmamas.intro.introchildren.ui.view;

import com.jm.joinmamas.intro.introchildren.ui.viewmodel.IntroChildrenViewModel;

import java.util.Date;

import unnamed.LceController;
import unnamed.TransitionMode;
import unnamed.TransitionType;

public interface IntroChildrenView extends LceController<IntroChildrenViewModel, IntroChildrenView.IntroChildrenError> {

    /**
     * The fragment shows ERROR_IMAGE as a message and ERROR_BIRTH_INVALID as a toast.
     */
    enum IntroChildrenError {
        ERROR_IMAGE, @TransitionMode(mode = TransitionType.ONE_SHOT) ERROR_BIRTH_INVALID
    }

    void requestStoragePermission();

    void pickImage();
    void takePhoto();

    void showBirthDatePicker(Date date);
}
