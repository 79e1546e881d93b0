/*
 * Presenter contract for the hobby selector screen, tied to HobbiesSelectorView and adding no
 * methods of its own.
 */
package com.jm.joinmamas.user.hobbiesselector.ui.presenter;

import com.jm.joinmamas.user.hobbiesselector.ui.view.HobbiesSelectorView;

import unnamed.MvpPresenter;

public interface HobbiesSelectorPresenter extends MvpPresenter<HobbiesSelectorView> {

}
