/*
 * Dagger component that injects EventsActivity from BottomBarModule plus the bindings AppComponent
 * exposes, so it must be built with an AppComponent instance.
 */
package com.jm.joinmamas.events.di

import com.jm.joinmamas.AppComponent
import com.jm.joinmamas.bottombar.BottomBarModule
import com.jm.joinmamas.events.EventsActivity
import dagger.Component

@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(BottomBarModule::class))
interface EventsMainComponent {

    fun inject(activity: EventsActivity)
}
