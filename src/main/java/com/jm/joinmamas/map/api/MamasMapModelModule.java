/*
 * Tells Dagger how to build the map data layer as singletons: a Retrofit endpoint, a service that
 * wraps it, a mapper, and a manager that combines the service, mapper, storage and context. Each
 * provider takes the layer below it as a parameter, so Dagger builds the endpoint first and the
 * manager last.
 */
package com.jm.joinmamas.map.api;

import android.content.Context;

import com.google.gson.Gson;
import com.jm.joinmamas.map.model.MamasMapManager;
import com.jm.joinmamas.map.ui.viewmodel.mapper.MamasMapMapper;
import com.jm.joinmamas.map.ui.viewmodel.mapper.MamasMapMapperImpl;
import com.jm.joinmamas.storage.storage.StorageService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class MamasMapModelModule {

    /**
     * Singleton scope means every injection in the same component shares one manager instance.
     */
    @Provides
    @Singleton
    MamasMapManager provideMamasMapManager(Context context, StorageService storageService, MamasMapService mamasMapService, MamasMapMapper mapper) {
        return new MamasMapManager(context, storageService, mamasMapService, mapper);
    }

    @Provides
    @Singleton
    MamasMapService provideMamasMapService(MamasMapEndpoint mamasMapEndpoint) {
        return new MamasMapService(mamasMapEndpoint);
    }

    @Provides
    @Singleton
    MamasMapMapper provideMamasMapMapper() {
        return new MamasMapMapperImpl();
    }

    @Provides
    @Singleton
    MamasMapEndpoint provideMamasMapEndpoint(HttpUrl baseUrl, OkHttpClient client, Gson gson) {
        // validateEagerly(false) makes Retrofit check each endpoint method on its first call
        // instead of at create time, and RxJavaCallAdapterFactory is what allows the Observable
        // return type.
        return new Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .validateEagerly(false)
            .client(client)
            .build()
            .create(MamasMapEndpoint.class);
    }
}
