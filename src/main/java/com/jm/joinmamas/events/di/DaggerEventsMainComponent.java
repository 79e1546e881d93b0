/*
 * Builds the object graph that injects EventsActivity. The builder needs an AppComponent, and its
 * BottomBarModule is always created internally. initialize() wires three providers in dependency
 * order: a ChatManager read from the AppComponent, then a BottomBarConfig, then a
 * BottomBarDelegate built from both. It finishes with a members injector that inject() applies to
 * the activity.
 */
package com.jm.joinmamas.events.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.bottombar.BottomBarConfig;
import com.jm.joinmamas.bottombar.BottomBarDelegate;
import com.jm.joinmamas.bottombar.BottomBarModule;
import com.jm.joinmamas.bottombar.BottomBarModule_ProvideBottomBarConfigFactory;
import com.jm.joinmamas.bottombar.BottomBarModule_ProvideBottomBarDelegateFactory;
import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.events.EventsActivity;
import com.jm.joinmamas.events.EventsActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerEventsMainComponent implements EventsMainComponent {
  private Provider<ChatManager> chatManagerProvider;

  private Provider<BottomBarConfig> bottomBarConfigProvider;

  private Provider<BottomBarDelegate> bottomBarDelegateProvider;

  private MembersInjector<EventsActivity> membersInjector;

  private DaggerEventsMainComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each create() call receives the provider fields as they stand at that moment.
   * Building the delegate provider before the other two would hand it null references.
   */
  private void initialize(final Builder builder) {  
    // Adapts the AppComponent getter into a Provider. The getter is called on every get(), and a
    // null result throws NullPointerException with the given message.
    this.chatManagerProvider = new Factory<ChatManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ChatManager get() {
        return Preconditions.checkNotNull(
            appComponent.getChatManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.bottomBarConfigProvider =
        BottomBarModule_ProvideBottomBarConfigFactory.create(builder.bottomBarModule);

    this.bottomBarDelegateProvider =
        BottomBarModule_ProvideBottomBarDelegateFactory.create(
            builder.bottomBarModule, chatManagerProvider, bottomBarConfigProvider);

    this.membersInjector = EventsActivity_MembersInjector.create(bottomBarDelegateProvider);
  }

  @Override
  public void inject(EventsActivity mainActivity) {
    membersInjector.injectMembers(mainActivity);
  }

  public static final class Builder {
    private BottomBarModule bottomBarModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * bottomBarModule has no setter, so this branch always runs and creates a new module. A
     * missing AppComponent fails here, before any provider is built.
     */
    public EventsMainComponent build() {
      if (bottomBarModule == null) {
        this.bottomBarModule = new BottomBarModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEventsMainComponent(this);
    }

    /**
     * Throws NullPointerException at once on null, so build() never sees a null AppComponent.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
