/*
 * Contract for building the interests view model from the '0'/'1' state string and the list of
 * available checkbox items.
 */
package com.jm.joinmamas.user.profileinterests.ui.viewmodel.mapper;

import com.jm.joinmamas.filter.model.abs.CheckboxItem;
import com.jm.joinmamas.user.profileinterests.ui.viewmodel.ProfileInterestsViewModel;

import java.util.List;

public interface ProfileInterestsMapper {
    ProfileInterestsViewModel createViewModel(String state,
                                              List<CheckboxItem> interests);
}
