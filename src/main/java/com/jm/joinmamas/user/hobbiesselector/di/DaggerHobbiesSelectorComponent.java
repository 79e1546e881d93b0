/*
 * Builds the hobbies-selector object graph and hands out its presenter. initialize wires the
 * factories from HobbiesSelectorModule in dependency order. It wraps all of them except the
 * context in DoubleCheck, so each of those objects is created at most once per component instance.
 * The context is asked of AppComponent on every request. getPresenter returns the communication
 * bus that wraps the named real presenter and the view state, and repeat calls return the same
 * bus.
 */
package com.jm.joinmamas.user.hobbiesselector.di;

import android.content.Context;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.user.hobbiesselector.ui.logic.HobbyProvider;
import com.jm.joinmamas.user.hobbiesselector.ui.presenter.HobbiesSelectorPresenter;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbiesSelectorViewState;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.mapper.HobbiesSelectorMapper;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DaggerHobbiesSelectorComponent implements HobbiesSelectorComponent {
  private Provider<PresenterProvider> viewStateStorageProvider;

  private Provider<HobbiesSelectorMapper> mapperProvider;

  private Provider<Context> contextProvider;

  private Provider<HobbyProvider> hobbyProviderProvider;

  private Provider<HobbiesSelectorPresenter> namedPresenterProvider;

  private Provider<HobbiesSelectorViewState> viewStateProvider;

  private Provider<HobbiesSelectorPresenter> communicationBusProvider;

  private DaggerHobbiesSelectorComponent(Builder builder) {
    // Runs only when assertions are enabled; Builder.build is the only caller and passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned before any factory that takes it as an argument, because create
   * captures the field's current value. Reordering would pass null into a factory.
   */
  private void initialize(final Builder builder) {

    this.mapperProvider =
        DoubleCheck.provider(HobbiesSelectorModule_ProvideHobbiesSelectorMapperFactory.create(builder.module));

    this.contextProvider =
        new Factory<Context>() {
          // Captured when the provider is built, so later changes to the builder do not affect it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            // Throws NullPointerException with this message if AppComponent returns a null
            // Context.
            return Preconditions.checkNotNull(
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.hobbyProviderProvider =
        DoubleCheck.provider(
            HobbiesSelectorModule_ProvideHobbyProviderFactory.create(builder.module, contextProvider));

    // The real presenter behind the @Named("presenter") binding, built from the mapper and the
    // hobby provider.
    this.namedPresenterProvider =
        DoubleCheck.provider(
            HobbiesSelectorModule_ProvideHobbiesSelectorPresenterFactory.create(
                builder.module, mapperProvider, hobbyProviderProvider));

    this.viewStateStorageProvider =
        DoubleCheck.provider(
            HobbiesSelectorModule_ProvideViewStateStorageFactory.create(builder.module, contextProvider));

    this.viewStateProvider =
        DoubleCheck.provider(
            HobbiesSelectorModule_ProvideHobbiesSelectorViewStateFactory.create(
                builder.module, viewStateStorageProvider));

    // Unqualified presenter binding; DoubleCheck makes getPresenter return one shared bus per
    // component.
    this.communicationBusProvider =
        DoubleCheck.provider(
            HobbiesSelectorModule_ProvideCommunicationBusFactory.create(
                builder.module, namedPresenterProvider, viewStateProvider));
  }

  @Override
  public HobbiesSelectorPresenter getPresenter() {
    return communicationBusProvider.get();
  }

  public static final class Builder {
    private HobbiesSelectorModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * module defaults to a new HobbiesSelectorModule when none was set. appComponent has no
     * default, so build throws IllegalStateException without it.
     */
    public HobbiesSelectorComponent build() {
      if (module == null) {
        this.module = new HobbiesSelectorModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHobbiesSelectorComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull instead of at build time.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
