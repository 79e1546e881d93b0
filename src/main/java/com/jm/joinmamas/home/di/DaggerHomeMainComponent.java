/*
 * Wires the home activity by injecting a bottom-bar delegate built from the parent AppComponent's
 * chat manager and the bottom-bar configuration. None of its providers are memoized. Each get() on
 * the delegate provider builds a new delegate and asks the parent for the chat manager again.
 * Create it through Builder, which requires an AppComponent and supplies a default bottom-bar
 * module.
 */
package com.jm.joinmamas.home.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.bottombar.BottomBarConfig;
import com.jm.joinmamas.bottombar.BottomBarDelegate;
import com.jm.joinmamas.bottombar.BottomBarModule;
import com.jm.joinmamas.bottombar.BottomBarModule_ProvideBottomBarConfigFactory;
import com.jm.joinmamas.bottombar.BottomBarModule_ProvideBottomBarDelegateFactory;
import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.home.ui.view.HomeActivity;
import com.jm.joinmamas.home.ui.view.HomeActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerHomeMainComponent implements HomeMainComponent {
  private Provider<ChatManager> chatManagerProvider;

  private Provider<BottomBarConfig> bottomBarConfigProvider;

  private Provider<BottomBarDelegate> bottomBarDelegateProvider;

  private MembersInjector<HomeActivity> activityInjector;

  private DaggerHomeMainComponent(Builder builder) {
    // Assertion only; build() always passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Copies the AppComponent reference at setup and asks it on each get(). A null result throws
    // NullPointerException.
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

    // Depends on both providers above, which is why they are assigned first; reversing the order
    // would capture null.
    this.bottomBarDelegateProvider =
        BottomBarModule_ProvideBottomBarDelegateFactory.create(
            builder.bottomBarModule, chatManagerProvider, bottomBarConfigProvider);

    this.activityInjector = HomeActivity_MembersInjector.create(bottomBarDelegateProvider);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    activityInjector.injectMembers(homeActivity);
  }

  public static final class Builder {
    private BottomBarModule bottomBarModule;

    private AppComponent appComponent;

    private Builder() {}

    public HomeMainComponent build() {
      // Unlike appComponent, the module may be supplied by the caller. When it is not, a fresh
      // default is used.
      if (bottomBarModule == null) {
        this.bottomBarModule = new BottomBarModule();
      }
      // build() fails with IllegalStateException if appComponent() was never called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeMainComponent(this);
    }

    public Builder bottomBarModule(BottomBarModule bottomBarModule) {
      this.bottomBarModule = Preconditions.checkNotNull(bottomBarModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
