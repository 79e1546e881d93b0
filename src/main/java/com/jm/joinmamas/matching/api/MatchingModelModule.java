/*
 * Dagger module that wires the matching stack as a chain. The endpoint is a Retrofit proxy built
 * from the injected base URL, OkHttp client and Gson. The service wraps that endpoint, and the
 * manager receives the service along with the auth, profile, filter, storage, location and
 * interests collaborators. Each provider is @Singleton, so within that component's scope the chain
 * is built once and shared.
 */
package com.jm.joinmamas.matching.api;

import android.content.Context;

import com.google.gson.Gson;
import com.jm.joinmamas.filter.model.FilterManager;
import com.jm.joinmamas.matching.model.MatchingManager;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.usercard.ui.viewmodel.mapper.InterestsMapper;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class MatchingModelModule {

    @Provides
    @Singleton
    MatchingManager provideMatchingManager(Context context, StorageService storageService,
                                           FilterManager filterManager, MatchingService matchingService,
                                           AuthManager authManager, ProfileModelGetter profileModelGetter,
                                           ProfileEditor profileEditor, InterestsMapper interestsMapper,
                                           CurrentLocationManager locationManager) {
        // Arguments are passed in the MatchingManager constructor's declared order. Any change to
        // that constructor must be mirrored here and in the generated manager factory.
        return new MatchingManager(context, storageService, filterManager, matchingService, authManager, profileModelGetter, profileEditor, interestsMapper, locationManager);
    }

    @Provides
    @Singleton
    MatchingService provideMatchingService(MatchingEndpoint endpoint) {
        // The service receives whatever endpoint instance Dagger resolves, so in the singleton
        // scope every service call goes through the one Retrofit proxy.
        return new MatchingService(endpoint);
    }


    @Provides
    @Singleton
    MatchingEndpoint provideMatchingEndpoint(HttpUrl baseUrl, OkHttpClient client, Gson gson) {
        // Gson converts response JSON into entity classes, and the RxJava adapter lets interface
        // methods return Observable. With validateEagerly(false), an annotation error in an
        // endpoint method surfaces on its first call rather than at create time.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .validateEagerly(false)
                .client(client)
                .build();
        // Returns a dynamic proxy that turns each interface method call into an HTTP request on
        // the given client.
        return retrofit.create(MatchingEndpoint.class);
    }

}
