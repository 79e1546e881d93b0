/*
 * Declares conversions between the ProfileChildren model and the children view model, in both
 * directions for the whole list. It also converts a single child view model to a Children entity.
 */
package com.jm.joinmamas.user.profilechildren.ui.viewmodel.mapper;

import com.jm.joinmamas.matching.api.entity.Children;
import com.jm.joinmamas.user.model.profile.ProfileChildren;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildViewModel;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildrenViewModel;

public interface ProfileChildrenMapper {

    ProfileChildrenViewModel toChildrenViewModel(ProfileChildren children);

    ProfileChildren toProfileChildren(ProfileChildrenViewModel viewModel);

    /**
     * Only this direction is exposed for a single child.
     */
    Children toChildren(ProfileChildViewModel viewModel);
}
