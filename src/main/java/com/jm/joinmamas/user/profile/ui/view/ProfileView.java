/*
 * Contract for the profile screen: an LceController whose content is a ProfileViewModel and whose
 * errors are ProfileError values. It adds callbacks for finishing with a result and for opening
 * the birth-date and image pickers.
 */
package com.jm.joinmamas.user.profile.ui.view;

import com.jm.joinmamas.user.profile.ui.viewmodel.ProfileViewModel;

import unnamed.LceController;
import unnamed.TransitionMode;
import unnamed.TransitionType;

public interface ProfileView extends LceController<ProfileViewModel, ProfileView.ProfileError> {
  void finishWithResult();

  void showBirthDatePicker();

  void showImagePickerDialog();

  enum ProfileError {
    @TransitionMode(mode = TransitionType.ONE_SHOT)
    NO_AUTH,
    ERROR_IMAGE,
    GENERAL,
    VERSION_OUTDATED,
    @TransitionMode(mode = TransitionType.ONE_SHOT)
    FUTURE_BIRTH, @TransitionMode(mode = TransitionType.ONE_SHOT)
    TOO_YOUNG,
  }
}
