/*
 * Declares the intro view as an LCE controller whose error enum has no constants.
 */
package com.jm.joinmamas.intro.ui.view;

import com.jm.joinmamas.intro.ui.viewmodel.IntroViewModel;

import unnamed.LceController;

public interface IntroView extends LceController<IntroViewModel, IntroView.IntroError> {
    enum IntroError {
        ;
    }
}
