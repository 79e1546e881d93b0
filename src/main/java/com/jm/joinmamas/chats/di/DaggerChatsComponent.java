/*
 * Builds the chats-list object graph from an AppComponent and a ChatsModule. The builder checks
 * its inputs, then initialize wires the providers in dependency order. Values read from the app
 * component are adapted into providers. The mapper, presenter, storage, view state and bus are
 * wrapped in DoubleCheck, so each is created once per component instance. getPresenter hands out
 * the bus, which forwards to that single real presenter.
 */
package com.jm.joinmamas.chats.di;

import android.content.Context;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.chats.ui.presenter.ChatsPresenter;
import com.jm.joinmamas.chats.ui.viewmodel.ChatsViewState;
import com.jm.joinmamas.chats.ui.viewmodel.mapper.ChatsMapper;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class DaggerChatsComponent implements ChatsComponent {
  private Provider<ProfileModelGetter> profileModelGetterProvider;

  private Provider<ChatsMapper> chatsMapperProvider;

  private Provider<ChatManager> chatManagerProvider;

  /**
   * Holds the real presenter. It is kept apart from communicationBusProvider, which is what
   * getPresenter returns.
   */
  private Provider<ChatsPresenter> chatsPresenterProvider;

  private Provider<Context> contextProvider;

  private Provider<PresenterProvider> viewStateStorageProvider;

  private Provider<ChatsViewState> chatsViewStateProvider;

  private Provider<ChatsPresenter> communicationBusProvider;

  private Provider<ImageProvider> imageProviderProvider;

  private DaggerChatsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.profileModelGetterProvider =
        new com_jm_joinmamas_AppComponent_getProfileModelGetter(builder.appComponent);

    // DoubleCheck keeps the first result, so every consumer in this component shares one mapper,
    // and through it one profile getter value.
    this.chatsMapperProvider =
        DoubleCheck.provider(
            ChatsModule_ProvideChatsMapperFactory.create(builder.chatsModule, profileModelGetterProvider));

    // This provider is not cached: every get() asks the app component again.
    this.chatManagerProvider = new com_jm_joinmamas_AppComponent_getChatManager(builder.appComponent);

    this.chatsPresenterProvider =
        DoubleCheck.provider(
            ChatsModule_ProvideChatsPresenterFactory.create(
                builder.chatsModule, chatsMapperProvider, chatManagerProvider));

    this.contextProvider = new com_jm_joinmamas_AppComponent_getContext(builder.appComponent);

    this.viewStateStorageProvider =
        DoubleCheck.provider(ChatsModule_ProvideViewStateStorageFactory.create(builder.chatsModule, contextProvider));

    this.chatsViewStateProvider =
        DoubleCheck.provider(ChatsModule_ProvideChatsViewStateFactory.create(builder.chatsModule, viewStateStorageProvider));

    // The bus gets the cached presenter and view state, and is cached itself. Repeated
    // getPresenter calls therefore return the same bus around the same presenter.
    this.communicationBusProvider =
        DoubleCheck.provider(
            ChatsModule_ProvideCommunicationBusFactory.create(
                builder.chatsModule, chatsPresenterProvider, chatsViewStateProvider));

    // This provider is left uncached, so each getImageProvider call reads from the app component
    // afresh.
    this.imageProviderProvider = new com_jm_joinmamas_AppComponent_getImageProvider(builder.appComponent);
  }

  @Override
  public ChatsPresenter getPresenter() {
    return communicationBusProvider.get();
  }

  @Override
  public ImageProvider getImageProvider() {
    return imageProviderProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ChatsModule chatsModule;

    private Builder() {}

    public ChatsComponent build() {
      // The module is optional and defaulted to a new instance, while a missing app component
      // makes build() throw IllegalStateException.
      if (chatsModule == null) {
        this.chatsModule = new ChatsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatsComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Passing null fails here with a NullPointerException instead of later at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the app component's profile getter method into a Provider and rejects a null result
   * with a NullPointerException. The three classes below follow the same pattern for the chat
   * manager, context and image provider.
   */
  private static class com_jm_joinmamas_AppComponent_getProfileModelGetter implements Factory<ProfileModelGetter> {
    private final AppComponent appComponent;

    com_jm_joinmamas_AppComponent_getProfileModelGetter(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileModelGetter get() {
      return Preconditions.checkNotNull(appComponent.getProfileModelGetter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jm_joinmamas_AppComponent_getChatManager implements Factory<ChatManager> {
    private final AppComponent appComponent;

    com_jm_joinmamas_AppComponent_getChatManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChatManager get() {
      return Preconditions.checkNotNull(appComponent.getChatManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jm_joinmamas_AppComponent_getContext implements Factory<Context> {
    private final AppComponent appComponent;

    com_jm_joinmamas_AppComponent_getContext(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jm_joinmamas_AppComponent_getImageProvider implements Factory<ImageProvider> {
    private final AppComponent appComponent;

    com_jm_joinmamas_AppComponent_getImageProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageProvider get() {
      return Preconditions.checkNotNull(appComponent.getImageProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
