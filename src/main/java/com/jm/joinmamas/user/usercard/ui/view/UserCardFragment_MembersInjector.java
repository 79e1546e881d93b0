/*
 * Fills UserCardFragment's imageProvider field from a Provider. Each injectMembers call takes a
 * new value from provider.get() and writes it into the field directly. A null fragment throws
 * NullPointerException, and a null provider is rejected only when assertions are enabled.
 */
package com.jm.joinmamas.user.usercard.ui.view;

import com.jm.joinmamas.api.images.ImageProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCardFragment_MembersInjector implements MembersInjector<UserCardFragment> {
    private final Provider<ImageProvider> imageProviderSource;

    public UserCardFragment_MembersInjector(Provider<ImageProvider> imageProviderSource) {
        assert imageProviderSource != null;
        this.imageProviderSource = imageProviderSource;
    }

    public static MembersInjector<UserCardFragment> create(Provider<ImageProvider> imageProviderSource) {
        return new UserCardFragment_MembersInjector(imageProviderSource);
    }

    @Override
    public void injectMembers(UserCardFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The fragment's onCreate reaches this assignment through getComponent().inject(this).
            instance.imageProvider = imageProviderSource.get();
        }
    }
}
