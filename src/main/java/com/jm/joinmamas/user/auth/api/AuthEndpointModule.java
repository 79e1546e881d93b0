/*
 * Supplies the auth network layer to the dependency graph. It builds a Retrofit proxy of
 * AuthEndpoint from the shared base URL, HTTP client and Gson, and an AuthService wrapping that
 * proxy.
 */
package com.jm.joinmamas.user.auth.api;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class AuthEndpointModule {

    @Provides
    @Singleton
    AuthService provideAuthService(AuthEndpoint authEndpoint) {
        return new AuthService(authEndpoint);
    }

    @Provides
    @Singleton
    AuthEndpoint provideAuthEndpoint(HttpUrl baseUrl, OkHttpClient client, Gson converter) {
        // Gson encodes request bodies and decodes responses, and the RxJava adapter lets the
        // interface return Observable. validateEagerly(false) defers checking each method's
        // annotations until that method is first called.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(converter))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .validateEagerly(false)
                .client(client)
                .build()
                .create(AuthEndpoint.class);
    }
}
