/*
 * Sits between the presenter and the view by implementing both interfaces on top of
 * PresenterViewBus. Presenter calls such as setInterestSelected are forwarded to the wrapped
 * presenter. View calls such as refreshButton go to the attached view when there is one, and
 * otherwise are recorded on viewState.
 */
package com.jm.joinmamas.intro.intro2.communication;

import com.jm.joinmamas.intro.intro2.ui.presenter.Intro2Presenter;
import com.jm.joinmamas.intro.intro2.ui.view.Intro2View;
import com.jm.joinmamas.intro.intro2.ui.viewmodel.Intro2ViewModel;
import com.jm.joinmamas.intro.intro2.ui.viewmodel.Intro2ViewState;

import unnamed.PresenterViewBus;

public class Intro2CommunicationBus extends PresenterViewBus<Intro2ViewModel,
        Intro2View.Intro2Error,
        Intro2View,
        Intro2Presenter,
        Intro2ViewState>
        implements Intro2Presenter, Intro2View {


    public Intro2CommunicationBus(Intro2Presenter presenter, Intro2ViewState viewState) {
        super(presenter, viewState);
    }


    @Override
    public void setInterestSelected(int pos, boolean selected) {
        getPresenter().setInterestSelected(pos, selected);
    }

    @Override
    public void refreshButton() {
        // getView() may return null when no view is attached, so the result is checked before use
        // rather than called directly.
        Intro2View view = getView();
        if (view != null) {
            view.refreshButton();
        } else {
            // no view attached
            viewState.requestRefresh();
        }
    }

}
