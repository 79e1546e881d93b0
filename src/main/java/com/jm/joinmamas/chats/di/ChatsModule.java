/*
 * Supplies the chats screen's objects: a mapper fed by the profile getter, the real presenter, a
 * view state backed by shared-preferences storage, and a communication bus wrapping that presenter
 * and view state. There are two ChatsPresenter bindings, so the real presenter is qualified with
 * @Named("presenter"). The unqualified one, the bus, is what dependents receive.
 */
package com.jm.joinmamas.chats.di;

import android.content.Context;

import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.chats.communication.ChatsCommunicationBus;
import com.jm.joinmamas.chats.ui.presenter.ChatsPresenter;
import com.jm.joinmamas.chats.ui.presenter.ChatsPresenterImpl;
import com.jm.joinmamas.chats.ui.viewmodel.ChatsViewState;
import com.jm.joinmamas.chats.ui.viewmodel.mapper.ChatsMapper;
import com.jm.joinmamas.chats.ui.viewmodel.mapper.ChatsMapperImpl;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;
import unnamed.SharedPrefsViewStateStorage;

@dagger.Module
public class ChatsModule {
    @Provides
    ChatsPresenter provideCommunicationBus(@Named("presenter") ChatsPresenter chatsPresenter, ChatsViewState chatsViewState) {
        return new ChatsCommunicationBus(chatsPresenter, chatsViewState);
    }

    @Provides
    @Named("presenter")
    ChatsPresenter provideChatsPresenter(ChatsMapper chatsMapper, ChatManager chatManager) {
        return new ChatsPresenterImpl(chatsMapper, chatManager);
    }

    @Provides
    ChatsMapper provideChatsMapper(ProfileModelGetter profileModelGetter) {
        return new ChatsMapperImpl(profileModelGetter);
    }

    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "Chats"));
    }

    @Provides
    ChatsViewState provideChatsViewState(PresenterProvider presenterProvider) {
        return new ChatsViewState(presenterProvider);
    }
}
