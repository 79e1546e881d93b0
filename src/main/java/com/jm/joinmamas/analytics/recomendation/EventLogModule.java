/*
 * Dagger module that wires the event log pipeline as singletons. The Retrofit endpoint feeds
 * EventLogService, and that service, StorageService and the shared EventLogFileManager together
 * build EventLogUploader. Context, HttpUrl, OkHttpClient, Gson and StorageService are supplied
 * from elsewhere in the graph.
 */
package com.jm.joinmamas.analytics.recomendation;

import android.content.Context;

import com.jm.joinmamas.storage.storage.StorageService;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import com.google.gson.Gson;

@dagger.Module
public class EventLogModule {

    @Provides
    @Singleton
    EventLogFileManager provideEventLogFileManager(Context context) {
        return new EventLogFileManager(context);
    }

    @Provides
    @Singleton
    EventLogUploader provideEventLogUploader(
            EventLogService eventLogService,
            StorageService storageService,
            EventLogFileManager eventLogFileManager) {
        return new EventLogUploader(eventLogService, storageService, eventLogFileManager);
    }

    @Provides
    @Singleton
    EventLogService provideEventLogService(
            EventLogEndpoint eventLogEndpoint) {
        return new EventLogService(eventLogEndpoint);
    }

    @Provides
    @Singleton
    EventLogEndpoint provideEventLogEndpoint(HttpUrl endpoint, OkHttpClient okHttpClient, Gson gson) {
        // Gson decodes responses into the Object the endpoint emits, and the Rx adapter makes the
        // call return an Observable. validateEagerly(false) defers checking the interface's
        // annotations until the first call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .validateEagerly(false)
                .client(okHttpClient)
                .build();

        return retrofit.create(EventLogEndpoint.class);
    }
}
