/*
 * Declares the matching screen's component, built from AppComponent plus MatchingModule and
 * LocationModule. It exposes the presenter through HasPresenter and fills a MatchingFragment
 * through inject.
 */
package com.jm.joinmamas.matching.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;
import com.jm.joinmamas.matching.ui.presenter.MatchingPresenter;
import com.jm.joinmamas.matching.ui.view.MatchingFragment;

import dagger.Component;

import unnamed.HasPresenter;

@Component(
    dependencies = AppComponent.class,
    modules = {MatchingModule.class, LocationModule.class}
)
public interface MatchingComponent extends HasPresenter<MatchingPresenter> {

    void inject(MatchingFragment view);

}
