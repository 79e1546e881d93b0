/*
 * Supplies the events network layer to Dagger: a Retrofit-built EventsEndpoint and an
 * EventsService wrapping it, each kept as one instance per component. The endpoint reuses the base
 * URL, OkHttp client and Gson that the including component must provide, and its calls return
 * RxJava observables.
 */
package com.jm.joinmamas.events.di

import com.google.gson.Gson
import com.jm.joinmamas.events.api.EventsEndpoint
import com.jm.joinmamas.events.api.EventsService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class EventsApiModule {

    @Singleton
    @Provides
    fun provideEventsService(endpoint: EventsEndpoint) = EventsService(endpoint)

    @Singleton
    @Provides
    fun provideEventsEndpoint(httpUrl: HttpUrl,
                              client: OkHttpClient,
                              gson: Gson): EventsEndpoint {
        return Retrofit.Builder()
                .baseUrl(httpUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .validateEagerly(false)
                .client(client)
                .build()
                .create(EventsEndpoint::class.java)
    }
}
