/*
 * Keeps the profile screen's view state through MvpViewState, typed to ProfileViewModel content,
 * ProfileError errors and ProfileView. Every override only delegates to the superclass, so
 * attaching, saving and restoring follow the base class unchanged.
 */
package com.jm.joinmamas.user.profile.ui.viewmodel;

import com.jm.joinmamas.user.profile.ui.view.ProfileView;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class ProfileViewState extends MvpViewState<ProfileViewModel, ProfileView.ProfileError, ProfileView> {
  public ProfileViewState(PresenterProvider presenterProvider) {
    super(presenterProvider);
  }

  @Override
  public void attachView(ProfileView profileView) {
    super.attachView(profileView);
  }

  /**
   * Saving and restoring both go through the superclass, so the order of values written matches
   * the order read back.
   */
  @Override
  public void writeState(ObjectOutputStream out) throws IOException {
    super.writeState(out);
  }

  @Override
  public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
    super.readState(in);
  }
}
