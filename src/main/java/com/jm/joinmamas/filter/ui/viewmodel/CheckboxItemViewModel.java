/*
 * Immutable checkbox row holding an id, a checked flag and a title, all set once in the
 * constructor; the adapter reads only the title and flag through CheckboxElement, and Serializable
 * lets the row be stored inside FilterViewModel.
 */
package com.jm.joinmamas.filter.ui.viewmodel;

import com.jm.joinmamas.filter.widget.CheckboxGroupView;

import java.io.Serializable;

public class CheckboxItemViewModel implements CheckboxGroupView.CheckboxElement, Serializable {
    private int id;
    private boolean isChecked;
    private String title;

    public CheckboxItemViewModel(int id, boolean isChecked, String title) {
        this.id = id;
        this.isChecked = isChecked;
        this.title = title;
    }

    /**
     * Not part of CheckboxElement, so the adapter never reads it.
     */
    public int getId() {
        return id;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
