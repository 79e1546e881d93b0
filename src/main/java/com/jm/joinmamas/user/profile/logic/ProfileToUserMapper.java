/*
 * Merges an edited ProfileModel into a User fetched from the server, section by section, and
 * returns the same User. Most apply methods compare the user's current value with the new one and
 * send a JmEvent analytics event when something was added or changed, then overwrite the field. A
 * null value usually clears the user's field, so the profile replaces the user data rather than
 * adding to it.
 */
package com.jm.joinmamas.user.profile.logic;

import com.jm.joinmamas.analytics.AnalyticsHelper;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.matching.api.entity.Children;
import com.jm.joinmamas.matching.api.entity.Network;
import com.jm.joinmamas.user.auth.api.entity.User;
import com.jm.joinmamas.user.model.profile.BasicProfileInfo;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.model.profile.ProfileChildren;
import com.jm.joinmamas.user.model.profile.ProfileModel;
import com.jm.joinmamas.user.model.profile.Utils;
import com.jm.joinmamas.user.profile.api.entity.Photo;
import com.jm.joinmamas.utils.JmDateUtils;
import com.jm.joinmamas.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProfileToUserMapper {
    public ProfileToUserMapper() {
    }

    public User mapProfileToUser(User user, ProfileModel profile) {
        BasicProfileInfo profileInfo = profile.getProfileInfo();

        // When profile info is null, every field taken from it is passed as null, except
        // languages, which gets an empty list.
        applyBirthDate(user, profileInfo != null ? profileInfo.getBirthDate() : null);
        applyChildren(user, profile.getProfileChildren());
        applyEstimatedBirthDate(user, profileInfo != null ? profileInfo.getEstimatedBirthDate() : null);
        applyLocation(user, profile.getProfileLocation());
        applyInterests(user, profileInfo != null ? profileInfo.getInterests() : null);
        applyHobbies(user, profileInfo != null ? profileInfo.getHobbies() : null);
        applyAbout(user, profileInfo != null ? profileInfo.getAbout() : null);
        applyNetworks(user, profile.getNetworks());
        applyPhoto(user, profileInfo != null ? profileInfo.getAvatar() : null);
        applyLanguages(user, profileInfo != null ? profileInfo.getLanguages() : new ArrayList<>());
        return user;
    }

    /**
     * A photo with a local file is set for upload. A photo that only has a server id leaves the
     * user's photo as it is. No photo clears it.
     */
    private void applyPhoto(User user, Photo apiPhoto) {
        // if user chose new photo
        if (apiPhoto != null  && apiPhoto.hasLocal()) {
            user.setPhoto(apiPhoto);
            // if user already uploaded api photo
        } else if (apiPhoto != null  && apiPhoto.hasId()) {
            // leave
        } else {
            user.setPhoto(null);
        }
    }

    private void applyNetworks(User user, List<Network> networks) {
        if (networks == null) {
            user.setNetworks(null);
            return;
        }

        // notFound becomes true when an equal network already exists on the user, so the event
        // fires only for networks missing from user.getNetworks(), which must be non-null here.
        for (Network network : networks) {
            boolean notFound = false;
            for (Network u : user.getNetworks()) {
                if (Utils.safeEquals(u, network)) {
                    notFound = true;
                }
            }
            if (!notFound) {
                new JmEvent()
                        .setScreen("My Profile")
                        .setCategory("User")
                        .setAction("Added Network in My Profile")
                        .setLabel(network.getType().toString())
                        .send();
            }
        }

        // The whole list is replaced, so networks removed in the profile are dropped from the
        // user.
        user.setNetworks(networks);
    }

    private void applyAbout(User user, String about) {
        // The about text is stored in the user's interests string field; null or empty text clears
        // it without an event.
        if (StringUtils.isEmpty(about)) {
            user.setInterestsString(null);
            return;
        }

        if (!Utils.safeEquals((Object) user.getInterestsString(), (Object) about)) {
            new JmEvent()
                    .setScreen("My Profile")
                    .setCategory("User")
                    .setAction("Changed About in My Profile")
                    .setLabel(about)
                    .send();
        }

        user.setInterestsString(about);
    }

    private void applyHobbies(User user, List<Integer> hobbies) {
        if (hobbies == null) {
            user.setHobbies(null);
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (Integer hobby : hobbies) {
            boolean notFound = false;
            // A null hobby array on the user counts as empty. For example, with user hobbies {2,5}
            // and profile hobbies [2,7,9], the label becomes "7;9".
            for (int h : user.getHobbies() != null ? user.getHobbies() : new int[0]) {
                if (hobby == h)
                    notFound = true;
            }

            if (!notFound) {
                sb.append(hobby).append(";");
            }
        }

        if (!sb.toString().isEmpty()) {
            // remove last ";"
            sb.deleteCharAt(sb.length()-1);
            new JmEvent()
                    .setScreen("My Profile")
                    .setCategory("User")
                    .setAction("Added Interests in My Profile")
                    .setLabel(sb.toString())
                    .send();
        }

        // Every profile hobby is written, not only the new ones, so hobbies removed in the profile
        // are dropped.
        int[] ids = new int[hobbies.size()];
        for (int i=0; i<ids.length; i++) {
            ids[i] = hobbies.get(i);
        }
        user.setHobbies(ids);
    }

    private void applyInterests(User user, String interests) {
        if (interests != null) {
            // An event fires only when the user had no interests or the old string does not start
            // with the new one; for example, "101000" to "100000" fires.
            if (user.getInterests() == null || !user.getInterests().startsWith(interests)) {
                StringBuilder stringBuilder = new StringBuilder();
                // Reads the first six characters, so the string must be at least six long. Each
                // position not equal to '0' adds AnalyticsHelper.getInterest(i); for example,
                // "010010" adds positions 1 and 4.
                for (int i=0; i<6; i++) {
                    if (interests.charAt(i) != '0') {
                        stringBuilder.append(AnalyticsHelper.getInterest(i)).append(";");
                    }
                }

                if (stringBuilder.length() > 0) {
                    //removing last ";"
                    stringBuilder.deleteCharAt(stringBuilder.length()-1);
                }

                new JmEvent()
                        .setScreen("My Profile")
                        .setCategory("User")
                        .setAction("Changed Activities in My Profile")
                        .setLabel(stringBuilder.toString())
                        .send();
            }
        }
        // Written even when null, which clears the user's interests.
        user.setInterests(interests);
    }

    private void applyLocation(User user, Location location) {
        // A missing coordinate on either side is replaced with 320, so null versus null gives a
        // difference of 0 and no event, while null versus a real value gives a large one.
        double latitude = user.getLatitude() == null ? 320d : user.getLatitude();
        double longitude = user.getLongitude() == null ? 320d : user.getLongitude();

        double latitudeDiff = latitude - (location != null ? location.getLatitude() : 320d);
        double longitudeDiff = longitude - (location != null ? location.getLongitude() : 320d);

        // Latitude uses a tolerance of 1e-7 and longitude 1e-6.
        if (Math.abs(latitudeDiff) > 0.0000001 || Math.abs(longitudeDiff) > 0.000001) {
            new JmEvent()
                    .setScreen("My Profile")
                    .setCategory("User")
                    .setAction("Changed Location in My Profile")
                    .send();
        }

        // A null location clears both coordinates on the user.
        if (location == null) {
            user.setLatitude(null);
            user.setLongitude(null);
            return;
        } else {
            user.setLongitude(location.getLongitude());
            user.setLatitude(location.getLatitude());
        }
    }

    private void applyEstimatedBirthDate(User user, Date estimatedBirthDate) {
        // The event needs a non-null date that differs from the user's; its label is the pregnancy
        // week from JmDateUtils. A null date still clears the field.
        if (estimatedBirthDate != null && !Utils.safeEquals(user.getEstimatedBirthDate(), estimatedBirthDate)) {
            new JmEvent()
                    .setScreen("My Profile")
                    .setCategory("User")
                    .setAction("Added Pregnant in My Profile")
                    .setLabel(JmDateUtils.getPregnancyWeek(estimatedBirthDate) + "")
                    .send();
        }
        user.setEstimatedBirthDate(estimatedBirthDate);
    }

    private void applyBirthDate(User user, Date birthDate) {
        // Same rule as the estimated birth date, but labelled with the full years since the birth
        // date.
        if (birthDate != null && !Utils.safeEquals(user.getBirthDay(), birthDate)) {
            new JmEvent()
                    .setScreen("My Profile")
                    .setCategory("User")
                    .setAction("Changed age in My Profile")
                    .setLabel(JmDateUtils.calcFullYearsSince(birthDate) + "")
                    .send();
        }
        user.setBirthDay(birthDate);
    }

    /** This method manually checks each child of ProfileChildren against
     *  stored User Children, and sends an event to analytics
     *  for every child that is not found there.
     */
    private void applyChildren(User user, ProfileChildren pChildren) {
        if (pChildren != null) {
            // index is the child's 1-based position in the profile list, passed to
            // trackChildAdded; for example, an unmatched second child is reported with 2.
            // user.getChildren() must be non-null.
            int index = 0;
            for (Children children : pChildren.getChildrenList()) {
                boolean notFound = false;
                index++;
                for (Children existingChild : user.getChildren()) {
                    if (children.equals(existingChild)) {
                        notFound = true;
                    }
                }
                if (!notFound) {
                    AnalyticsHelper.trackChildAdded(children, index);
                }
            }
            user.setChildren(pChildren.getChildrenList().toArray(new Children[0]));
        } else {
            // No profile children gives the user an empty array rather than null.
            user.setChildren(new Children[0]);
        }
    }

    private void applyLanguages(User user, List<String> languages) {
        // Languages are copied without comparison or analytics.
        user.setLanguages(languages);
    }
}
