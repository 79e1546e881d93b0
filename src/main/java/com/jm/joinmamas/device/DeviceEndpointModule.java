/*
 * Tells Dagger how to build the app's single DeviceManager and the Retrofit client for
 * DeviceEndpoint that it depends on.
 */
package com.jm.joinmamas.device;

import android.content.Context;

import com.google.gson.Gson;
import com.jm.joinmamas.storage.storage.StorageService;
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
public class DeviceEndpointModule {

    @Provides @Singleton
    DeviceManager provideDeviceManager(Context context, StorageService storageService,
                                       AuthManager authManager, DeviceEndpoint endpoint) {
        return new DeviceManager(context, storageService, authManager, endpoint);
    }

    /**
     * Uses the shared base URL, OkHttpClient and Gson. The RxJava adapter lets interface methods
     * return Observables. validateEagerly(false) delays checking each method's annotations until
     * its first call, so a bad declaration fails then rather than at create.
     */
    @Provides @Singleton
    DeviceEndpoint provideDeviceEndpoint(HttpUrl endpoint,
                                         OkHttpClient client, Gson converterFactory) {
        return new Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create(converterFactory))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .validateEagerly(false)
                .client(client)
                .build()
                .create(DeviceEndpoint.class);
    }

}
