/*
 * Builds the graph for the profile activity. A ChatManager taken from the AppComponent and a
 * BottomBarModule feed a BottomBarDelegate, and injectActivity places that delegate into a
 * ProfileActivity. No provider here is wrapped in DoubleCheck, so every get goes back to the
 * module factories or the AppComponent.
 */
package com.jm.joinmamas.user.profile.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.bottombar.BottomBarConfig;
import com.jm.joinmamas.bottombar.BottomBarDelegate;
import com.jm.joinmamas.bottombar.BottomBarModule;
import com.jm.joinmamas.bottombar.BottomBarModule_ProvideBottomBarConfigFactory;
import com.jm.joinmamas.bottombar.BottomBarModule_ProvideBottomBarDelegateFactory;
import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.user.profile.ui.view.ProfileActivity;
import com.jm.joinmamas.user.profile.ui.view.ProfileActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerProfileMainComponent implements ProfileMainComponent {
  private Provider<ChatManager> chatManager;

  private Provider<BottomBarConfig> bottomBarConfig;

  private Provider<BottomBarDelegate> bottomBarDelegate;

  private MembersInjector<ProfileActivity> activityInjector;

  private DaggerProfileMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Fetched from the AppComponent on every get; a null result throws NullPointerException.
    this.chatManager = new Factory<ChatManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ChatManager get() {
        return Preconditions.checkNotNull(
            appComponent.getChatManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.bottomBarConfig = BottomBarModule_ProvideBottomBarConfigFactory.create(builder.module);

    // chatManager and bottomBarConfig must be assigned before this line, because the factory keeps
    // the providers it is given.
    this.bottomBarDelegate = BottomBarModule_ProvideBottomBarDelegateFactory.create(builder.module,
        chatManager,
        bottomBarConfig);

    this.activityInjector =
        ProfileActivity_MembersInjector.create(bottomBarDelegate);
  }

  @Override
  public void injectActivity(ProfileActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private BottomBarModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Uses a BottomBarModule if the caller set one, and otherwise makes a default one. build
     * throws IllegalStateException when no AppComponent was set.
     */
    public ProfileMainComponent build() {
      if (module == null) {
        this.module = new BottomBarModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileMainComponent(this);
    }

    /**
     * Optional. Passing null throws NullPointerException immediately.
     */
    public Builder bottomBarModule(BottomBarModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
