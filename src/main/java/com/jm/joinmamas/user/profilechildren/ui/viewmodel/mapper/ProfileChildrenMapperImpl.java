/*
 * Converts between the stored children and their view models by mapping each child field by field,
 * in list order, into new LinkedLists. The single-child methods do the per-item work for both list
 * conversions.
 */
package com.jm.joinmamas.user.profilechildren.ui.viewmodel.mapper;

import com.jm.joinmamas.matching.api.entity.Children;
import com.jm.joinmamas.user.model.profile.ProfileChildren;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildViewModel;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildrenViewModel;

import java.util.LinkedList;
import java.util.List;

public class ProfileChildrenMapperImpl implements ProfileChildrenMapper {

    @Override
    public ProfileChildrenViewModel toChildrenViewModel(ProfileChildren children) {
        // A new view model starts with every position at NO_POSITION, so the result is not in
        // editing mode and has no pending animation.
        ProfileChildrenViewModel profileChildrenViewModel = new ProfileChildrenViewModel();
        List<ProfileChildViewModel> childViewModels = new LinkedList<>();
        // A null input yields an empty list, never a null one.
        if (children != null) {
            for (Children child : children.getChildrenList()) {

                childViewModels.add(toChildViewModel(child));
            }
        }
        profileChildrenViewModel.setChildren(childViewModels);
        return profileChildrenViewModel;
    }

    @Override
    public ProfileChildren toProfileChildren(ProfileChildrenViewModel viewModel) {
        ProfileChildren profileChildren = new ProfileChildren();
        List<Children> children = new LinkedList<>();
        // The view model's children list must not be null, or the for-each throws
        // NullPointerException.
        for (ProfileChildViewModel childViewModel : viewModel.getChildren()) {
            children.add(toChildren(childViewModel));
        }
        profileChildren.setChildrenList(children);
        return profileChildren;
    }

    private ProfileChildViewModel toChildViewModel(Children children) {
        // The default constructor's empty photo is overwritten by setPhoto below, so a null entity
        // photo ends up null here.
        ProfileChildViewModel model = new ProfileChildViewModel();
        model.setName(children.getFirstName());
        // A null entity date stays null in the field, so isDateSet reports false while getBirth
        // reports the current time.
        model.setBirth(children.getBirthDate());
        model.setPhoto(children.getPhoto());
        model.setGender(children.getGender());
        return model;
    }

    @Override
    public Children toChildren(ProfileChildViewModel model) {
        Children children = new Children();
        // getBirth substitutes the current time for an unset birth, so the entity always receives
        // a non-null date.
        children.setBirthDate(model.getBirth());
        children.setFirstName(model.getName());
        children.setPhoto(model.getPhoto());
        children.setGender(model.getGender());
        return children;
    }
}
