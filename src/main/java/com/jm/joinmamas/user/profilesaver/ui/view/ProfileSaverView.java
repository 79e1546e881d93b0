/*
 * View contract for the profile saver: an LCE controller over ProfileSaverViewModel with
 * ProfileSaverError as its error type, plus a save-success hook.
 */
package com.jm.joinmamas.user.profilesaver.ui.view;

import com.jm.joinmamas.user.profilesaver.ui.viewmodel.ProfileSaverViewModel;

import unnamed.LceController;
import unnamed.TransitionMode;
import unnamed.TransitionType;

public interface ProfileSaverView extends LceController<ProfileSaverViewModel, ProfileSaverView.ProfileSaverError> {

    void showSaveSuccess();

    enum ProfileSaverError {
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        GENERAL,
        /**
         * Unlike the other two values, it carries no TransitionMode annotation.
         */
        VERSION_OUTDATED,
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        CONNECTION
    }
}
