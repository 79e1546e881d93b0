/*
 * Serializable holder for the GDPR checkbox models and the state that sets the Next button. Both
 * are fixed at construction and exposed only through getters.
 */
package com.jm.joinmamas.notificationsettings.ui.viewmodel;

import com.jm.joinmamas.auth.base.GdprItemState;
import com.jm.joinmamas.gdpr.ui.view.GdprCheckboxItem;

import java.io.Serializable;
import java.util.List;

import unnamed.Emptyable;

public class NotificationSettingsViewModel implements Emptyable, Serializable {

    private GdprItemState gdprViewVisible;
    private List<GdprCheckboxItem.Model> gdprItems;

    public NotificationSettingsViewModel(List<GdprCheckboxItem.Model> gdprItems, GdprItemState gdprViewVisible) {
        this.gdprViewVisible = gdprViewVisible;
        this.gdprItems = gdprItems;
    }

    @Override
    public boolean isEmpty() {
        // The model always reports non-empty, even when gdprItems is empty or null.
        return false;
    }

    public GdprItemState getGdprViewVisible() {
        return gdprViewVisible;
    }

    public List<GdprCheckboxItem.Model> getGdprItems() {
        return gdprItems;
    }

}
