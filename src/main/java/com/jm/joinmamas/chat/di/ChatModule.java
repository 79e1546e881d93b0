/*
 * Binds the chat UI layer. ChatPresenterImpl is registered under @Named("presenter"), and the
 * unqualified ChatPresenter binding wraps that named presenter, together with a ChatViewState, in
 * a ChatCommunicationBus. So anything that injects a plain ChatPresenter receives the bus. The
 * view state is backed by a SharedPrefsViewStateStorage made from
 * SharedPrefsFactory.create(context, "Chat").
 */
package com.jm.joinmamas.chat.di;

import android.content.Context;

import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.chat.communication.ChatCommunicationBus;
import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.chat.ui.presenter.ChatPresenter;
import com.jm.joinmamas.chat.ui.presenter.ChatPresenterImpl;
import com.jm.joinmamas.chat.ui.viewmodel.ChatViewState;
import com.jm.joinmamas.chat.ui.viewmodel.mapper.ChatMapper;
import com.jm.joinmamas.chat.ui.viewmodel.mapper.ChatMapperImpl;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;
import unnamed.SharedPrefsViewStateStorage;

@dagger.Module
public class ChatModule {

    @Provides
    ChatPresenter provideCommunicationBus(@Named("presenter") ChatPresenter presenter,
                                           ChatViewState ViewState) {
        return new ChatCommunicationBus(presenter, ViewState);
    }
    @Provides
    @Named("presenter")
    ChatPresenter providePresenter(ChatMapper mapper,
                                  ChatManager chatManager,
                                  ProfileModelGetter profileModel,
                                  EventLogFileManager eventLogFileManager) {
        return new ChatPresenterImpl(mapper, chatManager, profileModel, eventLogFileManager);
    }

    @Provides
    ChatMapper provideChatMapper() {
        return new ChatMapperImpl();
    }

    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "Chat"));
    }

    @Provides
    ChatViewState provideChatViewState(PresenterProvider storage) {
        return new ChatViewState(storage);
    }
}
