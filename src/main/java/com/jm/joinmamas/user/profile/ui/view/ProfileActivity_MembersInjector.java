/*
 * Fills ProfileActivity's bottomBarDelegate field from a Provider, calling get once for each
 * injectMembers call. A null activity raises NullPointerException, while the null check on the
 * provider is an assert that runs only when assertions are enabled.
 */
package com.jm.joinmamas.user.profile.ui.view;

import com.jm.joinmamas.bottombar.BottomBarDelegate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<BottomBarDelegate> bottomBarDelegateProvider;

  public ProfileActivity_MembersInjector(Provider<BottomBarDelegate> bottomBarDelegateProvider) {  
    assert bottomBarDelegateProvider != null;
    this.bottomBarDelegateProvider = bottomBarDelegateProvider;
  }

  public static MembersInjector<ProfileActivity> create(Provider<BottomBarDelegate> bottomBarDelegateProvider) {  
      return new ProfileActivity_MembersInjector(bottomBarDelegateProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, so ProfileActivity must keep that field
    // non-private.
    instance.bottomBarDelegate = bottomBarDelegateProvider.get();
  }
}
