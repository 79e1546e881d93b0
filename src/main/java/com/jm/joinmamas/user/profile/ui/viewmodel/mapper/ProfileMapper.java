/*
 * Declares the one conversion that turns a stored profile and a settings pair into the object the
 * profile screen displays.
 */
package com.jm.joinmamas.user.profile.ui.viewmodel.mapper;

import com.jm.joinmamas.gdpr.model.SettingsNotification;
import com.jm.joinmamas.user.model.profile.ProfileModel;
import com.jm.joinmamas.user.profile.ui.viewmodel.ProfileViewModel;
import com.jm.joinmamas.utils.Pair;

public interface ProfileMapper {

  ProfileViewModel map(ProfileModel profile, Pair<Boolean, SettingsNotification> settings);
}
