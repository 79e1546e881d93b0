/*
 * Dagger component for the hobbies selector, taking shared objects from AppComponent and local
 * bindings from HobbiesSelectorModule.
 */
package com.jm.joinmamas.user.hobbiesselector.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.user.hobbiesselector.ui.presenter.HobbiesSelectorPresenter;

import dagger.Component;

import unnamed.HasPresenter;

@Component(dependencies = AppComponent.class, modules = HobbiesSelectorModule.class)
public interface HobbiesSelectorComponent extends HasPresenter<HobbiesSelectorPresenter> {
}
