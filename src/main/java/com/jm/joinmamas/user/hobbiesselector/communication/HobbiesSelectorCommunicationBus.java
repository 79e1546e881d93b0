package com.jm.joinmamas.user.hobbiesselector.communication;

import com.jm.joinmamas.user.hobbiesselector.ui.presenter.HobbiesSelectorPresenter;
import com.jm.joinmamas.user.hobbiesselector.ui.view.HobbiesSelectorView;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbiesSelectorViewModel;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbiesSelectorViewState;

import unnamed.PresenterViewBus;

/**
 * Implements both HobbiesSelectorPresenter and HobbiesSelectorView. All behavior is inherited from
 * PresenterViewBus, built from the real presenter and the view state.
 */
public class HobbiesSelectorCommunicationBus extends PresenterViewBus<HobbiesSelectorViewModel, HobbiesSelectorView.HobbiesSelectorError, HobbiesSelectorView, HobbiesSelectorPresenter, HobbiesSelectorViewState> implements HobbiesSelectorPresenter, HobbiesSelectorView {

    public HobbiesSelectorCommunicationBus(HobbiesSelectorPresenter realPresenter, HobbiesSelectorViewState viewState) {
        super(realPresenter, viewState);
    }
}
