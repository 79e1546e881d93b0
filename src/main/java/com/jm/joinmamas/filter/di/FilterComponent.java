/*
 * Dagger component for the filter screen that depends on AppComponent, installs FilterModule and
 * exposes the presenter through HasPresenter.
 */
package com.jm.joinmamas.filter.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.filter.ui.presenter.FilterPresenter;

import dagger.Component;

import unnamed.HasPresenter;

@Component(
        dependencies = {
                AppComponent.class
        },
        modules = {
                FilterModule.class
        }
)
public interface FilterComponent extends HasPresenter<FilterPresenter> {

}
