/*
 * Provides the profile network stack to Dagger: a Retrofit-backed ProfileEndpoint built from the
 * injected base URL, OkHttp client and Gson, and a ProfileService that wraps that endpoint. Both
 * are marked @Singleton.
 */
package com.jm.joinmamas.user.profile.api.di;

import com.jm.joinmamas.user.profile.api.ProfileEndpoint;
import com.jm.joinmamas.user.profile.api.ProfileService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import com.google.gson.Gson;

@Module
public class ProfileEndpointModule {

    @Provides
    @Singleton
    ProfileService provideProfileService(ProfileEndpoint profileEndpoint){
        return new ProfileService(profileEndpoint);
    }

    @Provides
    @Singleton
    ProfileEndpoint provideProfileEndpoint(HttpUrl baseUrl, OkHttpClient httpClient, Gson gsonFactory) {
        // The RxJava call adapter lets endpoint methods return Observable, and
        // validateEagerly(false) delays checking each method's annotations until that method is
        // first called.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gsonFactory))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .validateEagerly(false)
                .client(httpClient)
                .build().create(ProfileEndpoint.class);
    }
}
