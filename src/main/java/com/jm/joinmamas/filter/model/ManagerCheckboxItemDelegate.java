/*
 * Builds the display list for one checkbox group by walking the config's id-sorted items and
 * asking FilterModel whether each is checked. It only reads the model.
 */
package com.jm.joinmamas.filter.model;

import com.jm.joinmamas.filter.model.abs.CheckboxConfig;
import com.jm.joinmamas.filter.model.abs.CheckboxItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

class ManagerCheckboxItemDelegate {
    private FilterModel filterModel;
    private CheckboxGroupType checkboxGroupType;
    private CheckboxConfig config;

    public ManagerCheckboxItemDelegate(FilterModel filterModel,CheckboxGroupType checkboxGroupType, CheckboxConfig config) {
        this.filterModel = filterModel;
        this.checkboxGroupType = checkboxGroupType;
        this.config = config;
    }

    /**
     * Gives the same items as getCheckboxItems, in the same order, as an Observable.
     */
    public Observable<List<CheckboxItemDto>> getCheckboxItemsObservable() {
        // The item list is taken when this method is called, but each checked state is read at
        // subscription, so a later subscription reflects later changes. toList emits one list
        // after every item is mapped.
        return Observable.from(config.getSortedById())
                .map(this::toDto)
                .toList();
    }

    private CheckboxItemDto toDto(CheckboxItem item) {
        boolean isChecked = filterModel.isItemChecked(checkboxGroupType, item.getId());
        return new CheckboxItemDto(item, isChecked);
    }

    /**
     * Reads every state immediately and relies on the model's delegate map already being built.
     */
    public List<CheckboxItemDto> getCheckboxItems() {
        List<CheckboxItemDto> dtos = new ArrayList<>();
        List<CheckboxItem> items = config.getSortedById();

        for (CheckboxItem item : items) {
            boolean isChecked = filterModel.isItemChecked(checkboxGroupType, item.getId());
            dtos.add(new CheckboxItemDto(item, isChecked));
        }

        return dtos;
    }
}
