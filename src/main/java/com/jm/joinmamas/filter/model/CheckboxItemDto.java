/*
 * Pairs a checkbox item with its checked flag for display; both are fixed at construction.
 */
package com.jm.joinmamas.filter.model;

import com.jm.joinmamas.filter.model.abs.CheckboxItem;

public class CheckboxItemDto {
    private CheckboxItem item;
    private boolean checked;

    public CheckboxItemDto(CheckboxItem checkboxItem, boolean checked) {
        this.item = checkboxItem;
        this.checked = checked;
    }

    public CheckboxItem getCheckboxItem() {
        return item;
    }
    public boolean isChecked() {
        return checked;
    }
}
