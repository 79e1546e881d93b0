/*
 * Injects ChatsActivity's bottomBarDelegate field from a Provider, calling get once per injection;
 * create wraps the constructor, and a null instance is rejected with a NullPointerException.
 */
package com.jm.joinmamas.chats.ui.view;

import com.jm.joinmamas.bottombar.BottomBarDelegate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatsActivity_MembersInjector implements MembersInjector<ChatsActivity> {
  private final Provider<BottomBarDelegate> bottomBarDelegateProvider;

  public ChatsActivity_MembersInjector(Provider<BottomBarDelegate> bottomBarDelegateProvider) {
    assert bottomBarDelegateProvider != null;
    this.bottomBarDelegateProvider = bottomBarDelegateProvider;
  }

  @Override
  public void injectMembers(ChatsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which is why this class sits in the activity's
    // package.
    instance.bottomBarDelegate = bottomBarDelegateProvider.get();
  }

  public static MembersInjector<ChatsActivity> create(
      Provider<BottomBarDelegate> bottomBarDelegateProvider) {
    return new ChatsActivity_MembersInjector(bottomBarDelegateProvider);
  }
}
