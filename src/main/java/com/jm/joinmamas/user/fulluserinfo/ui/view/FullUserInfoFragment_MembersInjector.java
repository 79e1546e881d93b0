/*
 * Fills FullUserInfoFragment's package-visible imageProvider field with a fresh instance requested
 * from the stored Provider each time injectMembers runs. A null fragment throws
 * NullPointerException; the constructor's null check is an assert, so it only runs when assertions
 * are enabled.
 */
package com.jm.joinmamas.user.fulluserinfo.ui.view;

import com.jm.joinmamas.api.images.ImageProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullUserInfoFragment_MembersInjector implements MembersInjector<FullUserInfoFragment> {

    private final Provider<ImageProvider> imageProvider;

    public FullUserInfoFragment_MembersInjector(Provider<ImageProvider> imageProvider) {  
        assert imageProvider != null;
        this.imageProvider = imageProvider;
    }

    public static MembersInjector<FullUserInfoFragment> create(Provider<ImageProvider> imageProvider) {
        return new FullUserInfoFragment_MembersInjector(imageProvider);
    }

    @Override
    public void injectMembers(FullUserInfoFragment instance) {  
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get is called on every injection, so whether fragments share an instance depends on the
        // provider's scope.
        instance.imageProvider = imageProvider.get();
    }
}
