/*
 * Fills the bottomBarDelegate field of an EventsActivity from a BottomBarDelegate provider. It is
 * built through create() and then applied with injectMembers() to each activity instance.
 */
package com.jm.joinmamas.events;

import com.jm.joinmamas.bottombar.BottomBarDelegate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsActivity_MembersInjector implements MembersInjector<EventsActivity> {
  private final Provider<BottomBarDelegate> bottomBarDelegateProvider;

  public EventsActivity_MembersInjector(
      Provider<BottomBarDelegate> bottomBarDelegateProvider) {
    // Runs only when Java assertions are enabled; otherwise a null provider is caught only at the
    // first injection.
    assert bottomBarDelegateProvider != null;
    this.bottomBarDelegateProvider = bottomBarDelegateProvider;
  }

  public static MembersInjector<EventsActivity> create(
      Provider<BottomBarDelegate> bottomBarDelegateProvider) {
    return new EventsActivity_MembersInjector(bottomBarDelegateProvider);
  }

  @Override
  public void injectMembers(EventsActivity instance) {
    // Rejects null so the failure names the injection rather than surfacing later as a plain field
    // access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every injection; whether activities share one delegate depends entirely
    // on that provider.
    instance.bottomBarDelegate = bottomBarDelegateProvider.get();
  }
}
