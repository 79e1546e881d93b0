/*
 * Bridges a presenter and its view for the more-matches screen. The bus is built from a wrapped
 * presenter and a view state, and it acts as both presenter and view, so callers deal with a
 * single object.
 */
package com.jm.joinmamas.matching.ui.view.morematches.communication;

import com.jm.joinmamas.matching.ui.view.morematches.ui.presenter.MoreMatchesPresenter;
import com.jm.joinmamas.matching.ui.view.morematches.ui.view.MoreMatchesView;
import com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel.MoreMatchesViewModel;
import com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel.MoreMatchesViewState;

import unnamed.PresenterViewBus;

public class MoreMatchesCommunicationBus
        extends PresenterViewBus<MoreMatchesViewModel, MoreMatchesView.MoreMatchesError, MoreMatchesView, MoreMatchesPresenter, MoreMatchesViewState>
        implements MoreMatchesPresenter, MoreMatchesView {

    public MoreMatchesCommunicationBus(MoreMatchesPresenter vmPresenter, MoreMatchesViewState moreMatchesViewState) {
        super(vmPresenter, moreMatchesViewState);
    }

    /**
     * Forwards the request unchanged to whatever getPresenter in the base class returns.
     */
    @Override
    public void loadMoreUsers() {
        // This is the only override here; everything else comes from PresenterViewBus.
        getPresenter().loadMoreUsers();
    }
}
