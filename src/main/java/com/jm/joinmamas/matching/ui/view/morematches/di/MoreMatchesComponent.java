/*
 * Declares the more-matches component, which depends on AppComponent for shared services, takes
 * local bindings from MoreMatchesModule and exposes the presenter through HasPresenter.
 */
package com.jm.joinmamas.matching.ui.view.morematches.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.matching.ui.view.morematches.ui.presenter.MoreMatchesPresenter;

import dagger.Component;

import unnamed.HasPresenter;

@Component(dependencies = AppComponent.class, modules = MoreMatchesModule.class)
public interface MoreMatchesComponent extends HasPresenter<MoreMatchesPresenter> {
}
