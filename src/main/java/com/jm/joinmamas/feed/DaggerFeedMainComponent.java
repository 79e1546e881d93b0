/*
 * Dagger component implementation that gives FeedActivity its BottomBarDelegate. A Builder
 * collects an AppComponent, which is required, and a BottomBarModule, which defaults to a new
 * instance. The constructor then wires the providers once: a ChatManager read from the
 * AppComponent, a BottomBarConfig from the module, and a delegate built from both. The delegate
 * provider feeds the activity's members injector.
 */
package com.jm.joinmamas.feed;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.bottombar.BottomBarConfig;
import com.jm.joinmamas.bottombar.BottomBarDelegate;
import com.jm.joinmamas.bottombar.BottomBarModule;
import com.jm.joinmamas.bottombar.BottomBarModule_ProvideBottomBarConfigFactory;
import com.jm.joinmamas.bottombar.BottomBarModule_ProvideBottomBarDelegateFactory;
import com.jm.joinmamas.chat.model.ChatManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerFeedMainComponent implements FeedMainComponent {
  private Provider<ChatManager> chatManagerProvider;

  private Provider<BottomBarConfig> provideBottomBarConfigProvider;

  private Provider<BottomBarDelegate> provideBottomBarDelegateProvider;

  private MembersInjector<FeedActivity> feedActivityMembersInjector;

  private DaggerFeedMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get asks the AppComponent again, so nothing is cached here; checkNotNull turns a null
    // from it into a NullPointerException with this message.
    this.chatManagerProvider =
        new Factory<ChatManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ChatManager get() {
            return Preconditions.checkNotNull(
                appComponent.getChatManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideBottomBarConfigProvider =
        BottomBarModule_ProvideBottomBarConfigFactory.create(builder.bottomBarModule);

    // The delegate factory takes the two providers above, so they must be assigned before this
    // line.
    this.provideBottomBarDelegateProvider =
        BottomBarModule_ProvideBottomBarDelegateFactory.create(
            builder.bottomBarModule, chatManagerProvider, provideBottomBarConfigProvider);

    this.feedActivityMembersInjector =
        FeedActivity_MembersInjector.create(provideBottomBarDelegateProvider);
  }

  @Override
  public void inject(FeedActivity activity) {
    // The delegate provider is not wrapped in DoubleCheck, so each inject call runs the module's
    // factory again and writes a new delegate into the activity.
    feedActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private BottomBarModule bottomBarModule;

    private AppComponent appComponent;

    private Builder() {}

    public FeedMainComponent build() {
      // A missing module is replaced with a default one, but a missing AppComponent fails at once
      // with IllegalStateException.
      if (bottomBarModule == null) {
        this.bottomBarModule = new BottomBarModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedMainComponent(this);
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
