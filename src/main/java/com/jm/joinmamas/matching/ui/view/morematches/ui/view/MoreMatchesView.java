/*
 * Load-content-error view contract for the more-matches card, rendering a MoreMatchesViewModel and
 * reporting MoreMatchesError values.
 */
package com.jm.joinmamas.matching.ui.view.morematches.ui.view;

import com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel.MoreMatchesViewModel;

import unnamed.LceController;
import unnamed.TransitionMode;
import unnamed.TransitionType;

public interface MoreMatchesView extends LceController<MoreMatchesViewModel, MoreMatchesView.MoreMatchesError> {

    enum MoreMatchesError {
        /**
         * Only CONNECTION is marked with the ONE_SHOT transition mode; the other three carry no
         * mode annotation.
         */
        @TransitionMode(mode = TransitionType.ONE_SHOT) CONNECTION,
        VERSION_OUTDATED, NO_DATA, GENERAL
    }
}
