/*
 * Sets ProfileFragment's imageProvider field from a Provider, calling get on every injectMembers
 * call. Passing a null fragment throws NullPointerException, while a null provider is caught only
 * by an assert at construction, which runs only when assertions are enabled.
 */
package com.jm.joinmamas.user.profile.ui.view;

import com.jm.joinmamas.api.images.ImageProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ImageProvider> imageProviderProvider;

  public ProfileFragment_MembersInjector(Provider<ImageProvider> imageProviderProvider) {  
    assert imageProviderProvider != null;
    this.imageProviderProvider = imageProviderProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<ImageProvider> imageProviderProvider) {  
      return new ProfileFragment_MembersInjector(imageProviderProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageProvider = imageProviderProvider.get();
  }
}
