/*
 * View contract for the interest screen: no error kinds, plus a call to refresh the button.
 */
package com.jm.joinmamas.intro.intro2.ui.view;

import com.jm.joinmamas.intro.intro2.ui.viewmodel.Intro2ViewModel;

import unnamed.LceController;

public interface Intro2View extends LceController<Intro2ViewModel, Intro2View.Intro2Error> {

    enum Intro2Error {}

    void refreshButton();
}
