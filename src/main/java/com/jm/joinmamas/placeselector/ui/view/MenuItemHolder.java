/*
 * Declares one callback, onFragmentDismissed; the activity answers it by hiding its action bar.
 */
package com.jm.joinmamas.placeselector.ui.view;

public interface MenuItemHolder {
    void onFragmentDismissed();
}
