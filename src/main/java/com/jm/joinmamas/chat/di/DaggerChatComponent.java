/*
 * Concrete chat component, created through Builder, which requires an AppComponent and creates a
 * default ChatModule when none is given. initialize wires a provider for each binding once.
 * ChatManager, ProfileModelGetter, EventLogFileManager and Context are read from AppComponent
 * through small anonymous factories. The mapper, inner presenter, view-state storage, view state
 * and communication bus come from ChatModule factories wrapped in DoubleCheck, so each is built at
 * most once per component. getPresenter returns the bus, which wraps the inner presenter and the
 * view state.
 */
package com.jm.joinmamas.chat.di;

import android.content.Context;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.chat.ui.presenter.ChatPresenter;
import com.jm.joinmamas.chat.ui.viewmodel.ChatViewState;
import com.jm.joinmamas.chat.ui.viewmodel.mapper.ChatMapper;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class DaggerChatComponent implements ChatComponent {
  private Provider<ChatMapper> chatMapperProvider;
  private Provider<ChatManager> chatManagerProvider;
  private Provider<ProfileModelGetter> profileModelGetterProvider;
  private Provider<EventLogFileManager> eventLogFileManagerProvider;
  private Provider<ChatPresenter> chatPresenterProvider;
  private Provider<Context> contextProvider;
  private Provider<PresenterProvider> viewStateStorageProvider;
  private Provider<ChatViewState> chatViewStateProvider;
  private Provider<ChatPresenter> communicationBusProvider;

  /**
   * Private, so instances are made only through Builder.build, which has already checked for an
   * AppComponent.
   */
  private DaggerChatComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is assigned before any provider that takes it as an argument,
   * because the factories copy the reference when they are created. Moving chatPresenterProvider
   * below communicationBusProvider, for example, would pass null into the bus factory.
   */
  private void initialize(final Builder builder) {

    this.chatMapperProvider =
        DoubleCheck.provider(ChatModule_ProvideChatMapperFactory.create(builder.module));

    // Not cached: every get() asks AppComponent again, so any reuse of the ChatManager is up to
    // AppComponent.
    this.chatManagerProvider =
        new Factory<ChatManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ChatManager get() {
            return Preconditions.checkNotNull(
                appComponent.getChatManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.profileModelGetterProvider =
        new Factory<ProfileModelGetter>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProfileModelGetter get() {
            return Preconditions.checkNotNull(
                appComponent.getProfileModelGetter(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.eventLogFileManagerProvider =
        new Factory<EventLogFileManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public EventLogFileManager get() {
            return Preconditions.checkNotNull(
                appComponent.getEventLogFileManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached with DoubleCheck, so the bus and anything else using this provider share one
    // ChatPresenterImpl per component.
    this.chatPresenterProvider =
        DoubleCheck.provider(
            ChatModule_ProvideChatPresenterFactory.create(
                builder.module,
                chatMapperProvider,
                chatManagerProvider,
                profileModelGetterProvider,
                eventLogFileManagerProvider));

    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.viewStateStorageProvider =
        DoubleCheck.provider(
            ChatModule_ProvideViewStateStorageFactory.create(builder.module, contextProvider));

    this.chatViewStateProvider =
        DoubleCheck.provider(
            ChatModule_ProvideChatViewStateFactory.create(
                builder.module, viewStateStorageProvider));

    // The bus factory receives the cached inner presenter rather than the bus provider itself,
    // which keeps the unqualified and @Named bindings separate.
    this.communicationBusProvider =
        DoubleCheck.provider(
            ChatModule_ProvideCommunicationBusFactory.create(
                builder.module, chatPresenterProvider, chatViewStateProvider));
  }

  /**
   * Each call returns the same cached ChatCommunicationBus for this component instance; a new
   * component gives a new bus, presenter and view state.
   */
  @Override
  public ChatPresenter getPresenter() {
    return communicationBusProvider.get();
  }

  public static final class Builder {
    private ChatModule module;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: builder().appComponent(app).build() succeeds with a fresh ChatModule, while
     * builder().build() throws an IllegalStateException naming AppComponent.
     */
    public ChatComponent build() {
      if (module == null) {
        this.module = new ChatModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with a NullPointerException instead of leaving the check to build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
