/*
 * Sets HomeActivity's bottomBarDelegate field from a Provider, calling get() on each injectMembers
 * call. A null activity throws NullPointerException. A null provider is caught only by the assert,
 * which runs only when assertions are enabled.
 */
package com.jm.joinmamas.home.ui.view;

import com.jm.joinmamas.bottombar.BottomBarDelegate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<BottomBarDelegate> bottomBarDelegateProvider;

  public HomeActivity_MembersInjector(Provider<BottomBarDelegate> bottomBarDelegateProvider) {
    assert bottomBarDelegateProvider != null;
    this.bottomBarDelegateProvider = bottomBarDelegateProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bottomBarDelegate = bottomBarDelegateProvider.get();
  }

  public static MembersInjector<HomeActivity> create(
      Provider<BottomBarDelegate> bottomBarDelegateProvider) {
    return new HomeActivity_MembersInjector(bottomBarDelegateProvider);
  }
}
