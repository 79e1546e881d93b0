/*
 * Serializable screen model holding a location label and the list of UI items to show; whether it
 * is empty depends on the item list alone.
 */
package com.jm.joinmamas.events.list.ui.viewmodel;

import com.jm.joinmamas.base.ui.recyclerview.viewholder.UiModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.Emptyable;

public class EventsViewModel implements Emptyable, Serializable {

    private String locationText;
    private List<UiModel> items = new ArrayList<>();

    @Override
    public boolean isEmpty() {
        // If setItems was given null, this throws a NullPointerException; a null locationText has
        // no effect on emptiness.
        return items.isEmpty();
    }

    public String getLocationText() {
        return locationText;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }

    public List<UiModel> getItems() {
        return items;
    }

    public void setItems(List<UiModel> items) {
        this.items = items;
    }
}
