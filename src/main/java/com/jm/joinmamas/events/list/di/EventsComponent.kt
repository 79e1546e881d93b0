/*
 * Dagger component for the events list screen: it injects EventsFragment and extends HasPresenter
 * typed to EventsPresenter. It draws on EventsModule, on location bindings from LocationModule,
 * and on the shared bindings of AppComponent.
 */
package com.jm.joinmamas.events.list.di

import com.jm.joinmamas.AppComponent
import com.jm.joinmamas.events.list.ui.presenter.EventsPresenter
import com.jm.joinmamas.events.list.ui.view.EventsFragment
import com.jm.joinmamas.matching.repository.location.di.LocationModule
import dagger.Component
import unnamed.HasPresenter

@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(EventsModule::class, LocationModule::class))
interface EventsComponent : HasPresenter<EventsPresenter> {

    fun inject(fragment: EventsFragment)
}
