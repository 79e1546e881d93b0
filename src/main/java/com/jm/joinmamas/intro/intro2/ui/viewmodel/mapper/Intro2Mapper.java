/*
 * Contract for turning id-sorted checkbox items into the interest items shown on the screen.
 */
package com.jm.joinmamas.intro.intro2.ui.viewmodel.mapper;

import com.jm.joinmamas.filter.model.abs.CheckboxItem;
import com.jm.joinmamas.intro.intro2.ui.viewmodel.Intro2ViewModel;

import java.util.List;

public interface Intro2Mapper {
    List<Intro2ViewModel.InterestItem> mapToInterestItems(List<CheckboxItem> sortedById);
}
