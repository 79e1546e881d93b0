/*
 * Builds the graph that injects the chats activity. The builder requires an AppComponent and
 * defaults the BottomBarModule. Then initialize chains providers: the chat manager from the app
 * component and the bottom bar config feed the bottom bar delegate, and the delegate provider is
 * handed to the activity's members injector. inject then fills the activity's fields from that
 * injector.
 */
package com.jm.joinmamas.chats.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.bottombar.BottomBarConfig;
import com.jm.joinmamas.bottombar.BottomBarDelegate;
import com.jm.joinmamas.bottombar.BottomBarModule;
import com.jm.joinmamas.bottombar.BottomBarModule_ProvideBottomBarConfigFactory;
import com.jm.joinmamas.bottombar.BottomBarModule_ProvideBottomBarDelegateFactory;
import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.chats.ui.view.ChatsActivity;
import com.jm.joinmamas.chats.ui.view.ChatsActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerChatsMainComponent implements ChatsMainComponent {
  /**
   * This provider reads the chat manager from the app component on every get(), with a null result
   * rejected.
   */
  private Provider<ChatManager> chatManagerProvider;

  private Provider<BottomBarConfig> bottomBarConfigProvider;

  private Provider<BottomBarDelegate> bottomBarDelegateProvider;

  private MembersInjector<ChatsActivity> membersInjector;

  private DaggerChatsMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.chatManagerProvider = new com_jm_joinmamas_AppComponent_getChatManager(builder.appComponent);

    // None of these providers is wrapped in DoubleCheck, so this component adds no caching of its
    // own.
    this.bottomBarConfigProvider =
        BottomBarModule_ProvideBottomBarConfigFactory.create(builder.bottomBarModule);

    this.bottomBarDelegateProvider =
        BottomBarModule_ProvideBottomBarDelegateFactory.create(
            builder.bottomBarModule, chatManagerProvider, bottomBarConfigProvider);

    // The injector is built once here and reused by every inject call.
    this.membersInjector = ChatsActivity_MembersInjector.create(bottomBarDelegateProvider);
  }

  @Override
  public void inject(ChatsActivity chatsActivity) {
    // Each call injects the given activity through the stored members injector, so injecting a
    // second activity goes through the same providers again.
    membersInjector.injectMembers(chatsActivity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private BottomBarModule bottomBarModule;

    private Builder() {}

    public ChatsMainComponent build() {
      // A caller-supplied module takes precedence, and without one a new BottomBarModule is used.
      if (bottomBarModule == null) {
        this.bottomBarModule = new BottomBarModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChatsMainComponent(this);
    }

    public Builder bottomBarModule(BottomBarModule bottomBarModule) {
      // A null module is rejected immediately instead of silently falling back to the default at
      // build().
      this.bottomBarModule = Preconditions.checkNotNull(bottomBarModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This is the same adapter shape as in the chats component: it turns the app component's getter
   * into a Provider that rejects null.
   */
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
}
