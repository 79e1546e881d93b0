/*
 * Supplies the complaint network layer. It builds a Retrofit proxy of UserInfoEndpoint from the
 * shared base URL, client and Gson, and a UserInfoService that combines it with AuthManager.
 */
package com.jm.joinmamas.user.fulluserinfo.api;

import com.google.gson.Gson;

import com.jm.joinmamas.user.auth.AuthManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class UserInfoServiceModule {
    @Provides
    @Singleton
    UserInfoService provideUserInfoService(UserInfoEndpoint userInfoEndpoint, AuthManager authManager) {
        return new UserInfoService(userInfoEndpoint, authManager);
    }

    /**
     * Uses the same Retrofit setup as the auth module: Gson for bodies, the RxJava adapter for
     * Observable returns, and annotation checks deferred to each method's first call.
     */
    @Provides
    @Singleton
    UserInfoEndpoint provideUserInfoEndpoint(HttpUrl baseUrl, OkHttpClient client, Gson converter) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(converter))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .validateEagerly(false)
                .client(client)
                .build()
                .create(UserInfoEndpoint.class);
    }
}
