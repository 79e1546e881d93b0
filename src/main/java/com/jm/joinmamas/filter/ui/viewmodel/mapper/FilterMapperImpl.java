/*
 * Maps filter data for the UI. genderTypeToString turns the int codes produced by
 * FilterViewModel.getGenderType into gender strings. toViewModels sorts the DTOs by position,
 * drops the ones that are not visible, and copies id, checked flag and title into
 * CheckboxItemViewModel rows in that sorted order.
 */
package com.jm.joinmamas.filter.ui.viewmodel.mapper;

import com.jm.joinmamas.filter.model.CheckboxItemDto;
import com.jm.joinmamas.filter.ui.viewmodel.CheckboxItemViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterMapperImpl implements FilterMapper {

    @Override
    public String genderTypeToString(int genderType) {
        // Codes -1 and 3 both map to "", so an unknown code and an unspecified one produce the
        // same string; any other value, for example 0 or 4, throws.
        switch (genderType) {
            case 1:
                return "male";
            case 2:
                return "female";
            case -1:
            case 3:
                return "";
            default:
                throw new IllegalArgumentException("genderResult");
        }
    }

    @Override
    public List<CheckboxItemViewModel> toViewModels(List<CheckboxItemDto> itemViewModels) {
        // Collections.sort reorders the caller's list in place, so the argument must be mutable
        // and stays sorted after the call.
        Collections.sort(itemViewModels, FilterMapperImpl::compareByPosition);
        List<CheckboxItemViewModel> list = new ArrayList<>();
        for (CheckboxItemDto item : itemViewModels) {
            // Visibility is checked after sorting, so hidden items leave no gap: positions 1, 2
            // and 3 with 2 hidden give rows for 1 and 3.
            if (item.getCheckboxItem().isVisible()) {
                list.add(new CheckboxItemViewModel(item.getCheckboxItem().getId(), item.isChecked(),
                        item.getCheckboxItem().getTitle()));
            }
        }
        return list;
    }

    private static int compareByPosition(CheckboxItemDto lhs, CheckboxItemDto rhs) {
        // Gives the ascending position order by subtraction; for example positions 3 and 5 give
        // -2, so 3 sorts first.
        return lhs.getCheckboxItem().getPosition() - rhs.getCheckboxItem().getPosition();
    }
}
