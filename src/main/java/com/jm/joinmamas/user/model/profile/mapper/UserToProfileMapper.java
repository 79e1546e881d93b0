/*
 * Maps a User entity onto profile view models: a built BasicProfileInfo, an optional Location, a
 * ProfileChildren wrapper and a copied network list. The interest options array given at
 * construction is read only for its length, which is passed to StringUtils.formatInterests. A
 * missing photo on the user or on any child is replaced by a placeholder Photo with id -1, and for
 * children that replacement changes the Children objects in place.
 */
package com.jm.joinmamas.user.model.profile.mapper;

import com.jm.joinmamas.matching.api.entity.Children;
import com.jm.joinmamas.matching.api.entity.Network;
import com.jm.joinmamas.user.auth.api.entity.User;
import com.jm.joinmamas.user.model.profile.BasicProfileInfo;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.model.profile.ProfileChildren;
import com.jm.joinmamas.user.profile.api.entity.Photo;
import com.jm.joinmamas.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UserToProfileMapper {

    /**
     * Only interestOptions.length is read, so this must be non-null before toBasicProfileInfo is
     * called.
     */
    private String[] interestOptions;

    public UserToProfileMapper(String[] intersetOptions) {
        this.interestOptions = intersetOptions;
    }

    public BasicProfileInfo toBasicProfileInfo(User user) {
        // Fields are copied straight across, with three exceptions: avatar falls back to the
        // placeholder photo, hobbies become a List<Integer>, and about is filled from
        // getInterestsString.
        return BasicProfileInfo.builder(user.getId())
                .withFirstName(user.getFirstName())
                .withLastName(user.getLastName())
                .withEmail(user.getEmail())
                .withGender(user.getGender())
                .withAvatar(photoOrDefault(user.getPhoto()))
                .withAbout(user.getInterestsString())
                .withInterests(StringUtils.formatInterests(user.getInterests(), interestOptions.length))
                .withBirthDate(user.getBirthDay())
                .withHobbies(toIntegerList(user.getHobbies()))
                .withEstimatedBirthDate(user.getEstimatedBirthDate())
                .withPregnant(user.isPregnant())
                .withLanguages(user.getLanguages())
                .build();
    }

    // A photo with id -1 stands in for a missing photo
    private Photo photoOrDefault(Photo photo) {
        if (photo == null) {
            return new Photo(-1);
        }
        return photo;
    }

    /**
     * A null array yields an empty list; otherwise values keep their order, so {3, 7} becomes [3,
     * 7].
     */
    public List<Integer> toIntegerList(int[] hobbies) {
        List<Integer> hobbiesList = new LinkedList<>();
        if (hobbies != null) {
            for (int hobby : hobbies) {
                hobbiesList.add(hobby);
            }
        }
        return hobbiesList;
    }

    public Location toLocation(User user) {
        // If either coordinate is missing the result is null rather than a half-filled Location.
        if (user.getLatitude() == null || user.getLongitude() == null) {
            return null;
        }
        return new Location(user.getLatitude(), user.getLongitude());
    }

    public ProfileChildren toProfileChildren(User user) {
        ProfileChildren profileChildren = new ProfileChildren();
        List<Children> childrenList = new LinkedList<>();
        if (user.getChildren() != null) {
            for (Children children : user.getChildren()) {
                childrenList.add(children);
                // This is the same Children object that was just added to the list, so the user's
                // own child entries also gain the placeholder photo.
                if (children.getPhoto() == null) {
                    children.setPhoto(new Photo(-1));
                }
            }
        }
        profileChildren.setChildrenList(childrenList);
        return profileChildren;
    }

    public List<Network> toNetworkList(User user) {
        List<Network> networkList = new ArrayList<>();
        // addAll throws NullPointerException if getNetworks() returns null; because the list is
        // copied, later changes to it leave the user's list untouched.
        networkList.addAll(user.getNetworks());
        return networkList;
    }
}
