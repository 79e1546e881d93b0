/*
 * Dagger component for the intro screen, depending on the app component and built from
 * IntroModule; it exposes only its presenter.
 */
package com.jm.joinmamas.intro.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.intro.ui.presenter.IntroPresenter;

import dagger.Component;

import unnamed.HasPresenter;

@Component(dependencies = { AppComponent.class }, modules = { IntroModule.class })
public interface IntroComponent extends HasPresenter<IntroPresenter> {
}
