/*
 * Copies each visible checkbox item into a new interest item, keeping the input order and starting
 * every item unselected.
 */
package com.jm.joinmamas.intro.intro2.ui.viewmodel.mapper;

import android.content.Context;

import com.jm.joinmamas.filter.model.abs.CheckboxItem;
import com.jm.joinmamas.intro.intro2.ui.viewmodel.Intro2ViewModel;

import java.util.ArrayList;
import java.util.List;

public class Intro2MapperImpl implements Intro2Mapper {

    private Context context;

    public Intro2MapperImpl(Context context) {
        this.context = context;
    }

    @Override
    public List<Intro2ViewModel.InterestItem> mapToInterestItems(List<CheckboxItem> sortedById) {
        List<Intro2ViewModel.InterestItem> interestItems = new ArrayList<>();
        for (CheckboxItem checkboxItem : sortedById) {
            // Hidden items are dropped, so three inputs with one of them hidden give two interest
            // items.
            if (!checkboxItem.isVisible()) continue;
            // Passing false means a freshly mapped list never carries over an earlier selection.
            interestItems.add(new Intro2ViewModel.InterestItem(checkboxItem.getId(), checkboxItem.getTitle(), checkboxItem.getDrawableResId(), false));
        }
        return interestItems;
    }
}
