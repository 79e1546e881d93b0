/*
 * Wires the home feature's objects for Dagger. The endpoint is built from the shared base URL,
 * OkHttp client and Gson, then wrapped by HomeService. HomeManager combines it with a HomeMapper,
 * which is built on a MatchingMapper, and with other shared services. Every provider is
 * @Singleton, so within the component each object is created once and shared.
 */
package com.jm.joinmamas.home.api;

import android.content.Context;

import com.jm.joinmamas.R;
import com.jm.joinmamas.home.model.HomeManager;
import com.jm.joinmamas.home.ui.viewmodel.mapper.HomeMapper;
import com.jm.joinmamas.home.ui.viewmodel.mapper.HomeMapperImpl;
import com.jm.joinmamas.matching.model.MatchingManager;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.ui.viewmodel.mapper.MatchingMapper;
import com.jm.joinmamas.matching.ui.viewmodel.mapper.MatchingMapperImpl;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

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
public class HomeModelModule {

    @Provides
    @Singleton
    HomeManager provideHomeManager(Context context, StorageService storageService, HomeService homeService, HomeMapper homeMapper, MatchingManager matchingManager, AddressFromLocation addressFromLocation) {
        return new HomeManager(context, storageService, homeService, homeMapper, matchingManager, addressFromLocation);
    }

    @Provides
    @Singleton
    HomeService provideHomeService(HomeEndpoint homeEndpoint) {
        return new HomeService(homeEndpoint);
    }

    @Provides
    @Singleton
    HomeMapper provideHomeMapper(MatchingMapper matchingMapper, ProfileModelGetter profileModelGetter) {
        return new HomeMapperImpl(matchingMapper, profileModelGetter);
    }

    @Provides
    @Singleton
    MatchingMapper provideMatchingMapper(Context context) {
        // The interest labels are read from resources once, when the singleton mapper is first
        // built, so they reflect the configuration in effect at that moment.
        return new MatchingMapperImpl(context.getResources().getStringArray(R.array.filter_interests));
    }

    @Provides
    @Singleton
    HomeEndpoint provideHomeEndpoint(HttpUrl baseUrl, OkHttpClient okHttpClient, Gson gson) {
        // validateEagerly(false) defers checking the interface annotations until each method is
        // first called, so a bad annotation surfaces then rather than at create().
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .validateEagerly(false)
                .client(okHttpClient)
                .build().create(HomeEndpoint.class);
    }
}
