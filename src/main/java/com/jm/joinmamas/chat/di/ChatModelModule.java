/*
 * Supplies the chat network and data layer as singletons: a Retrofit-built ChatEndpoint, a
 * ChatService that combines that endpoint with auth and profile access, and a ChatManager that
 * adds storage and a Context on top of the service. The provider methods chain, so a request for a
 * ChatManager pulls in a ChatService, which in turn pulls in a ChatEndpoint. HttpUrl,
 * OkHttpClient, Gson, AuthManager, ProfileModelGetter, StorageService and Context must be bound
 * elsewhere in any graph that includes this module.
 */
package com.jm.joinmamas.chat.di;

import android.content.Context;

import com.jm.joinmamas.chat.model.ChatEndpoint;
import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.chat.model.ChatService;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

@dagger.Module
public class ChatModelModule {

    /**
     * Gson handles JSON conversion, and the RxJava adapter lets endpoint methods return Rx types.
     * validateEagerly(false) defers checking ChatEndpoint's method declarations until each method
     * is first called, so a bad declaration fails then rather than here.
     */
    @Provides
    @Singleton
    ChatEndpoint provideChatEndpoint(HttpUrl baseUrl,
                                           OkHttpClient client,
                                           Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .validateEagerly(false)
                .client(client)
                .build()
                .create(ChatEndpoint.class);
    }
    @Provides
    @Singleton
    ChatService provideChatService(AuthManager authManager,
                                   ProfileModelGetter profileModel,
                                   ChatEndpoint endpoint) {
        return new ChatService(authManager, profileModel, endpoint);
    }

    @Provides
    @Singleton
    ChatManager provideChatManager(Context context,
                                   StorageService storageManager,
                                   ChatService chatService,
                                   ProfileModelGetter profileModel,
                                   AuthManager authManager) {
        return new ChatManager(context, storageManager, chatService, profileModel, authManager);
    }
}
