/*
 * Dagger component implementation for the filter screen, built from a required AppComponent and an
 * optional FilterModule. initialize wires providers in dependency order. The context, filter
 * manager and auth manager are read from the AppComponent on every request. The mapper, the real
 * presenter, the view-state storage, the view state and the communication bus are each wrapped in
 * DoubleCheck, so one component creates each of them once. getPresenter returns the bus, which
 * wraps the real presenter and the view state.
 */
package com.jm.joinmamas.filter.di;

import android.content.Context;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.filter.model.FilterManager;
import com.jm.joinmamas.filter.ui.presenter.FilterPresenter;
import com.jm.joinmamas.filter.ui.viewmodel.FilterViewState;
import com.jm.joinmamas.filter.ui.viewmodel.mapper.FilterMapper;
import com.jm.joinmamas.user.auth.AuthManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class DaggerFilterComponent implements FilterComponent {
  private Provider<Context> contextProvider;

  private Provider<FilterManager> filterManagerProvider;

  private Provider<FilterMapper> provideFilterMapperProvider;

  private Provider<AuthManager> authManagerProvider;

  private Provider<FilterPresenter> provideFilterPresenterImplProvider;

  private Provider<PresenterProvider> provideViewStateStorageProvider;

  private Provider<FilterViewState> provideFilterViewStateProvider;

  private Provider<FilterPresenter> provideCommunicationBusProvider;

  private DaggerFilterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // These anonymous factories capture the builder's AppComponent and call it on each get;
    // checkNotNull turns a null result into a NullPointerException with this message.
    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.filterManagerProvider =
        new Factory<FilterManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FilterManager get() {
            return Preconditions.checkNotNull(
                appComponent.getFilterManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first mapper it creates, so the presenter below and any later request
    // in this component share one instance.
    this.provideFilterMapperProvider =
        DoubleCheck.provider(FilterModule_ProvideFilterMapperFactory.create(builder.filterModule));

    this.authManagerProvider =
        new Factory<AuthManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AuthManager get() {
            return Preconditions.checkNotNull(
                appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Built before the bus factory that takes it. Because it is cached, the bus always wraps the
    // same presenter within this component.
    this.provideFilterPresenterImplProvider =
        DoubleCheck.provider(
            FilterModule_ProvideFilterPresenterFactory.create(
                builder.filterModule,
                contextProvider,
                filterManagerProvider,
                provideFilterMapperProvider,
                authManagerProvider));

    // The storage and the view state are cached as well, so the bus sees one FilterViewState per
    // component.
    this.provideViewStateStorageProvider =
        DoubleCheck.provider(
            FilterModule_ProvideViewStateStorageFactory.create(builder.filterModule, contextProvider));

    this.provideFilterViewStateProvider =
        DoubleCheck.provider(
            FilterModule_ProvideFilterViewStateFactory.create(
                builder.filterModule, provideViewStateStorageProvider));

    this.provideCommunicationBusProvider =
        DoubleCheck.provider(
            FilterModule_ProvideCommunicationBusFactory.create(
                builder.filterModule,
                provideFilterPresenterImplProvider,
                provideFilterViewStateProvider));
  }

  @Override
  public FilterPresenter getPresenter() {
    // The first call builds the bus, and with it the presenter, mapper, storage and view state;
    // later calls return that same bus.
    return provideCommunicationBusProvider.get();
  }

  public static final class Builder {
    private FilterModule filterModule;

    private AppComponent appComponent;

    private Builder() {}

    public FilterComponent build() {
      // This Builder has no filterModule setter, so build always creates a new FilterModule; a
      // missing AppComponent throws IllegalStateException.
      if (filterModule == null) {
        this.filterModule = new FilterModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFilterComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
