/*
 * Turns checkbox DTOs into view models and turns gender int codes into strings.
 */
package com.jm.joinmamas.filter.ui.viewmodel.mapper;

import com.jm.joinmamas.filter.model.CheckboxItemDto;
import com.jm.joinmamas.filter.ui.viewmodel.CheckboxItemViewModel;

import java.util.List;

public interface FilterMapper {

    List<CheckboxItemViewModel> toViewModels(List<CheckboxItemDto> checkboxItems);

    String genderTypeToString(int genderTypeButtonResult);

}
