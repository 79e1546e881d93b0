/*
 * Provider for the @Named("presenter") ChatPresenter: get() collects a ChatMapper, ChatManager,
 * ProfileModelGetter and EventLogFileManager from its providers and calls
 * ChatModule.providePresenter, which builds a ChatPresenterImpl. Although it is typed as
 * Factory<ChatPresenter>, it yields the inner presenter, not the ChatCommunicationBus.
 * DaggerChatComponent wraps it in DoubleCheck and feeds that into the bus factory.
 */
package com.jm.joinmamas.chat.di;

import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.chat.ui.presenter.ChatPresenter;
import com.jm.joinmamas.chat.ui.viewmodel.mapper.ChatMapper;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideChatPresenterFactory implements Factory<ChatPresenter> {
  private final ChatModule module;
  private final Provider<ChatMapper> chatMapperProvider;
  /**
   * In DaggerChatComponent this provider reads the ChatManager from AppComponent, not from
   * ChatModelModule.
   */
  private final Provider<ChatManager> chatManagerProvider;
  private final Provider<ProfileModelGetter> profileModelGetterProvider;
  private final Provider<EventLogFileManager> eventLogFileManagerProvider;

  public ChatModule_ProvideChatPresenterFactory(
      ChatModule module,
      Provider<ChatMapper> chatMapperProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<ProfileModelGetter> profileModelGetterProvider,
      Provider<EventLogFileManager> eventLogFileManagerProvider) {
    assert module != null;
    this.module = module;
    assert chatMapperProvider != null;
    this.chatMapperProvider = chatMapperProvider;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert profileModelGetterProvider != null;
    this.profileModelGetterProvider = profileModelGetterProvider;
    assert eventLogFileManagerProvider != null;
    this.eventLogFileManagerProvider = eventLogFileManagerProvider;
  }

  @Override
  public ChatPresenter get() {
    // Each get() resolves all four dependencies and constructs a new ChatPresenterImpl, so callers
    // that need a single presenter must cache this factory, as DaggerChatComponent does with
    // DoubleCheck.
    return
        Preconditions.checkNotNull(
            module.providePresenter(
                chatMapperProvider.get(),
                chatManagerProvider.get(),
                profileModelGetterProvider.get(),
                eventLogFileManagerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatPresenter> create(
      ChatModule module,
      Provider<ChatMapper> chatMapperProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<ProfileModelGetter> profileModelGetterProvider,
      Provider<EventLogFileManager> eventLogFileManagerProvider) {
    return new ChatModule_ProvideChatPresenterFactory(
        module,
        chatMapperProvider,
        chatManagerProvider,
        profileModelGetterProvider,
        eventLogFileManagerProvider);
  }
}
