/*
 * Fills the gson field of JmFirebaseMessagingService from a Gson provider. create wraps the
 * provider in an injector, and injectMembers rejects a null service, then assigns whatever the
 * provider returns on that call, so the provider's scoping decides whether services share one
 * instance.
 */
package com.jm.joinmamas.firebase;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.google.gson.Gson;

public final class JmFirebaseMessagingService_MembersInjector
        implements MembersInjector<JmFirebaseMessagingService> {
    private final Provider<Gson> gsonProvider;

    public JmFirebaseMessagingService_MembersInjector(Provider<Gson> gsonProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider fails later,
        // when injectMembers calls get.
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<JmFirebaseMessagingService> create(Provider<Gson> gsonProvider) {
        return new JmFirebaseMessagingService_MembersInjector(gsonProvider);
    }

    @Override
    public void injectMembers(JmFirebaseMessagingService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.gson = gsonProvider.get();
    }
}
