/*
 * Presenter contract for the interest screen, adding one call that marks an interest by id.
 */
package com.jm.joinmamas.intro.intro2.ui.presenter;

import com.jm.joinmamas.intro.intro2.ui.view.Intro2View;

import unnamed.MvpPresenter;

public interface Intro2Presenter extends MvpPresenter<Intro2View> {

    void setInterestSelected(int id, boolean checked);
}
