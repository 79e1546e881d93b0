/*
 * Wires the VK login screen's object graph. Two anonymous factories pull VkManager and PathManager
 * from the AppComponent, and the VkModule factories chain them into storage, view state, presenter
 * and bus. getPresenter returns the bus. The presenter and the bus are memoised with DoubleCheck,
 * so one component yields one of each, and storage and view state are built only when the bus is
 * first built.
 */
package com.jm.joinmamas.auth.vkontakte.ui.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.auth.vkontakte.model.VkManager;
import com.jm.joinmamas.auth.vkontakte.ui.VkPresenter;
import com.jm.joinmamas.auth.vkontakte.ui.bus.VkViewState;
import com.jm.joinmamas.utils.PathManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class DaggerVkComponent implements VkComponent {
  private Provider<VkManager> vkManagerProvider;

  private Provider<VkPresenter> presenterProvider;

  private Provider<PathManager> pathManagerProvider;

  private Provider<PresenterProvider> viewStateStorageProvider;

  private Provider<VkViewState> vkViewStateProvider;

  private Provider<VkPresenter> communicationBusProvider;

  private DaggerVkComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each get re-reads the AppComponent and throws NullPointerException if it returns null,
    // because the binding is not marked nullable.
    this.vkManagerProvider = new Factory<VkManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public VkManager get() {
        return Preconditions.checkNotNull(
            appComponent.getVkManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck caches the first VkPresenterImpl, so every later get returns that same instance.
    this.presenterProvider = DoubleCheck.provider(VkModule_ProvidePresenterFactory.create(builder.module, vkManagerProvider));

    this.pathManagerProvider = new Factory<PathManager>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public PathManager get() {
        return Preconditions.checkNotNull(
            appComponent.getPathManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Storage and view state are unscoped, so each get creates new ones; in practice this runs
    // once, because the bus built from them is cached.
    this.viewStateStorageProvider = VkModule_ProvideViewStateStorageFactory.create(builder.module, pathManagerProvider);

    this.vkViewStateProvider = VkModule_ProvideVkViewStateFactory.create(builder.module, viewStateStorageProvider);

    this.communicationBusProvider = DoubleCheck.provider(VkModule_ProvideCommunicationBusFactory.create(builder.module, presenterProvider, vkViewStateProvider));
  }

  @Override
  public VkPresenter getPresenter() {
    // Returns the cached VkCommunicationBus that wraps the presenter, not the VkPresenterImpl
    // itself.
    return communicationBusProvider.get();
  }

  public static final class Builder {
    private VkModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a fresh VkModule, but a missing AppComponent throws
     * IllegalStateException, so appComponent must be called before build.
     */
    public VkComponent build() {
      if (module == null) {
        this.module = new VkModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVkComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
