/*
 * Builds the view model by marking each item checked when the state character at that item's own
 * position is '1'. Output order follows the input list, not the positions.
 */
package com.jm.joinmamas.user.profileinterests.ui.viewmodel.mapper;

import com.jm.joinmamas.filter.model.abs.CheckboxItem;
import com.jm.joinmamas.filter.ui.viewmodel.CheckboxItemViewModel;
import com.jm.joinmamas.user.profileinterests.ui.viewmodel.ProfileInterestsViewModel;

import java.util.LinkedList;
import java.util.List;

public class ProfileInterestsMapperImpl implements ProfileInterestsMapper {


    @Override
    public ProfileInterestsViewModel createViewModel(String state,
                                                     List<CheckboxItem> interests) {
        List<CheckboxItemViewModel> interestsList = new LinkedList<>();
        for (CheckboxItem item : interests) {
            // A null state, or one no longer than the position, gives unchecked: with state "01",
            // position 1 is checked and position 2 is unchecked.
            interestsList.add(
                    createItemViewModel(state != null && state.length() > item.getPosition() &&
                                    state.charAt(item.getPosition()) == '1',
                            item));
        }

        ProfileInterestsViewModel viewModel = new ProfileInterestsViewModel();
        // The raw state is kept as given, so later toggles keep characters for positions no item
        // uses.
        viewModel.setState(state);
        viewModel.setInterests(interestsList);
        return viewModel;
    }

    public CheckboxItemViewModel createItemViewModel(boolean isChecked, CheckboxItem item) {
        return new CheckboxItemViewModel(item.getId(), isChecked, item.getTitle());
    }
}
