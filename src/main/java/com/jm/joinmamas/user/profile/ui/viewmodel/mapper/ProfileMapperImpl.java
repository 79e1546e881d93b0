/*
 * Builds the profile screen's view model from a profile and a settings pair. The Android context
 * is used only to look up hobby labels in resources. map reads the notification flags and joins
 * the name. It then passes the hobby ids through mapHobbies, which pairs each id with its label.
 */
package com.jm.joinmamas.user.profile.ui.viewmodel.mapper;

import android.content.Context;

import com.jm.joinmamas.R;
import com.jm.joinmamas.gdpr.model.SettingsNotification;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbyViewModel;
import com.jm.joinmamas.user.model.profile.BasicProfileInfo;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.model.profile.ProfileModel;
import com.jm.joinmamas.user.profile.ui.viewmodel.PregnancyViewModel;
import com.jm.joinmamas.user.profile.ui.viewmodel.ProfileViewModel;
import com.jm.joinmamas.utils.Pair;

import java.util.LinkedList;
import java.util.List;

public class ProfileMapperImpl implements ProfileMapper {

  private Context context;

  public ProfileMapperImpl(Context context) {
    this.context = context;
  }

  @Override public ProfileViewModel map(ProfileModel profile, Pair<Boolean, SettingsNotification> settings) {
    boolean emailNotification = false;
    boolean pushNotification = false;
    // A missing settings object leaves both email and push flags false. settings itself must not
    // be null, because its first value is read further down.
    if (settings.second != null) {
      emailNotification = settings.second.getEmail();
      pushNotification = settings.second.getPush();
    }
    BasicProfileInfo profileInfo = profile.getProfileInfo();
    Location location = profile.getProfileLocation();
    // The last name comes first: last name X and first name Y give "X Y". A null part shows up as
    // the text null, because of how Java string concatenation works.
    String userName = profileInfo.getLastName() + " " + profileInfo.getFirstName();
    return new ProfileViewModel(
        userName,
        location,
        profileInfo.getAvatar(),
        profileInfo.getAbout(),
        profileInfo.getBirthDate(),
        mapHobbies(profileInfo.getHobbies()),
        PregnancyViewModel.from(profileInfo.getEstimatedBirthDate()),
        profile.getNetworks(),
        settings.first,
        pushNotification,
        emailNotification
    );
  }

  // Hobby ids are indexes into the interests string array.
  private List<HobbyViewModel> mapHobbies(List<Integer> hobbies) {
    String[] allHobby = context.getResources().getStringArray(R.array.interests);
    List<HobbyViewModel> hobbiesVM = new LinkedList<>();
    // A null hobby list gives an empty list, so callers never get null back.
    if (hobbies != null) {
      for (Integer hobby : hobbies) {
        // Each id must lie within the array's bounds, or the lookup throws. The id is kept next to
        // its label.
        hobbiesVM.add(new HobbyViewModel(allHobby[hobby], hobby));
      }
    }
    return hobbiesVM;
  }
}
