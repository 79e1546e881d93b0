/*
 * Contract for the hobby selector screen, showing a HobbiesSelectorViewModel through the load,
 * content and error states of LceController.
 */
package com.jm.joinmamas.user.hobbiesselector.ui.view;

import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbiesSelectorViewModel;

import unnamed.LceController;

public interface HobbiesSelectorView extends LceController<HobbiesSelectorViewModel, HobbiesSelectorView.HobbiesSelectorError> {
    /**
     * Has no constants, so no typed error state can be shown on this screen.
     */
    enum HobbiesSelectorError {
    }
}
