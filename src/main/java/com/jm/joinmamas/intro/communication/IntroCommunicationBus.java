/*
 * Intro presenter that is also the intro view, joining a wrapped presenter and a view state
 * through PresenterViewBus. The module provides it as the unnamed IntroPresenter, with the real
 * presenter injected under the name presenter.
 */
package com.jm.joinmamas.intro.communication;

import com.jm.joinmamas.intro.ui.presenter.IntroPresenter;
import com.jm.joinmamas.intro.ui.view.IntroView;
import com.jm.joinmamas.intro.ui.viewmodel.IntroViewModel;
import com.jm.joinmamas.intro.ui.viewmodel.IntroViewState;

import unnamed.PresenterViewBus;

public class IntroCommunicationBus extends
        PresenterViewBus<IntroViewModel, IntroView.IntroError, IntroView, IntroPresenter, IntroViewState>
        implements IntroPresenter, IntroView {

    public IntroCommunicationBus(final IntroPresenter introPresenter,
                                 final IntroViewState introViewState) {
        super(introPresenter, introViewState);
    }
}
