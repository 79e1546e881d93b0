/*
 * Wires the more-matches object graph from an AppComponent and a MoreMatchesModule. initialize
 * builds one provider chain. The auth manager, matching manager and mapper feed the concrete
 * presenter. The context feeds the view-state storage, which feeds the view state. The presenter
 * and view state then feed the communication bus. Each module-backed provider is wrapped in
 * DoubleCheck, so it is created once per component and reused after that. The AppComponent-backed
 * providers ask the parent on every get. getPresenter hands out the bus, not the raw presenter.
 */
package com.jm.joinmamas.matching.ui.view.morematches.di;

import android.content.Context;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.matching.model.MatchingManager;
import com.jm.joinmamas.matching.ui.view.morematches.ui.presenter.MoreMatchesPresenter;
import com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel.MoreMatchesViewState;
import com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel.mapper.MoreMatchesMapper;
import com.jm.joinmamas.user.auth.AuthManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class DaggerMoreMatchesComponent implements MoreMatchesComponent {

  private Provider<AuthManager> authManagerProvider;

  private Provider<MatchingManager> matchingManagerProvider;

  private Provider<MoreMatchesMapper> mapperProvider;

  private Provider<MoreMatchesPresenter> presenterProvider;

  private Provider<Context> contextProvider;

  private Provider<PresenterProvider> viewStateStorageProvider;

  private Provider<MoreMatchesViewState> viewStateProvider;

  /**
   * Yields the communication bus typed as MoreMatchesPresenter, kept apart from presenterProvider,
   * which holds the presenter the bus wraps.
   */
  private Provider<MoreMatchesPresenter> communicationBusProvider;

  /**
   * Reachable only through Builder.build, which has already checked appComponent and defaulted the
   * module.
   */
  private DaggerMoreMatchesComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory stores the provider references it is given at creation.
   * Assigning a field after the factory that uses it would leave a null in that factory, which
   * fails on its first get.
   */
  private void initialize(final Builder builder) {
    this.authManagerProvider = new AppComponentAuthManagerFactory(builder.appComponent);
    this.matchingManagerProvider =
        new AppComponentMatchingManagerFactory(builder.appComponent);
    // DoubleCheck memoizes: the first get runs the factory, and later gets return that same
    // instance.
    this.mapperProvider =
        DoubleCheck.provider(
            MoreMatchesModule_ProvideMoreMatchesMapperFactory.create(builder.module));
    this.presenterProvider =
        DoubleCheck.provider(
            MoreMatchesModule_ProvideMoreMatchesPresenterFactory.create(
                builder.module,
                authManagerProvider,
                matchingManagerProvider,
                mapperProvider));
    this.contextProvider = new AppComponentContextFactory(builder.appComponent);
    this.viewStateStorageProvider =
        DoubleCheck.provider(
            MoreMatchesModule_ProvideViewStateStorageFactory.create(
                builder.module, contextProvider));
    this.viewStateProvider =
        DoubleCheck.provider(
            MoreMatchesModule_ProvideMoreMatchesViewStateFactory.create(
                builder.module, viewStateStorageProvider));
    // The bus receives the same memoized presenter and view state that presenterProvider and
    // viewStateProvider hand out.
    this.communicationBusProvider =
        DoubleCheck.provider(
            MoreMatchesModule_ProvideCommunicationBusFactory.create(
                builder.module, presenterProvider, viewStateProvider));
  }

  @Override
  public MoreMatchesPresenter getPresenter() {
    // Every call on one component returns the same bus instance, because its provider is memoized.
    return communicationBusProvider.get();
  }

  public static final class Builder {
    private MoreMatchesModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a default one. A missing AppComponent throws
     * IllegalStateException, because the auth manager, matching manager and context all come from
     * it.
     */
    public MoreMatchesComponent build() {
      if (module == null) {
        this.module = new MoreMatchesModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMoreMatchesComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null here with NullPointerException, so the failure shows at the call site rather
      // than in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppComponentMatchingManagerFactory implements Factory<MatchingManager> {
    private final AppComponent appComponent;

    AppComponentMatchingManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MatchingManager get() {
      // Asks the parent on every get with no caching here; a null result throws
      // NullPointerException with this message.
      return Preconditions.checkNotNull(appComponent.getMatchingManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentAuthManagerFactory implements Factory<AuthManager> {
    private final AppComponent appComponent;

    AppComponentAuthManagerFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthManager get() {
      return Preconditions.checkNotNull(appComponent.getAuthManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentContextFactory implements Factory<Context> {
    private final AppComponent appComponent;

    AppComponentContextFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
