/*
 * Declares the intro presenter as an MvpPresenter bound to IntroView.
 */
package com.jm.joinmamas.intro.ui.presenter;

import com.jm.joinmamas.intro.ui.view.IntroView;

import unnamed.MvpPresenter;

public interface IntroPresenter extends MvpPresenter<IntroView> {
}
