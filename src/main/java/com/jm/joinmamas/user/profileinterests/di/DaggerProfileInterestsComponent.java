/*
 * Assembles the interests object graph. The builder requires an AppComponent and creates a default
 * module if none is set. initialize wires the providers so that each one is created after those it
 * depends on. getPresenter then returns the communication bus that wraps the real presenter and
 * the view state. Providers wrapped in DoubleCheck create their object once per component, while
 * the editor and context are fetched from the AppComponent on every request.
 */
package com.jm.joinmamas.user.profileinterests.di;

import android.content.Context;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profileinterests.ui.presenter.ProfileInterestsPresenter;
import com.jm.joinmamas.user.profileinterests.ui.viewmodel.ProfileInterestsViewState;
import com.jm.joinmamas.user.profileinterests.ui.viewmodel.mapper.ProfileInterestsMapper;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class DaggerProfileInterestsComponent implements ProfileInterestsComponent {
  private Provider<ProfileInterestsMapper> mapperProvider;

  private Provider<ProfileEditor> editorProvider;

  private Provider<ProfileInterestsPresenter> presenterProvider;

  private Provider<Context> contextProvider;

  private Provider<PresenterProvider> viewStateStorageProvider;

  private Provider<ProfileInterestsViewState> viewStateProvider;

  private Provider<ProfileInterestsPresenter> communicationBusProvider;

  private DaggerProfileInterestsComponent(Builder builder) {
    // The assert runs only when assertions are enabled; the builder is the only caller and always
    // passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck keeps the first instance, so every consumer in this component shares one mapper.
    this.mapperProvider = DoubleCheck.provider(ProfileInterestsModule_ProvideProfileInterestsMapperFactory.create(builder.module));

    // Not cached: each get asks the AppComponent again, and a null result throws
    // NullPointerException with the message below.
    this.editorProvider =
        new Factory<ProfileEditor>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProfileEditor get() {
            return Preconditions.checkNotNull(
                appComponent.getProfileEditor(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must be assigned after mapperProvider and editorProvider, because their current values are
    // passed in; a still-null field would reach the factory.
    this.presenterProvider =
        DoubleCheck.provider(
            ProfileInterestsModule_ProvideProfileInterestsPresenterFactory.create(
                builder.module, mapperProvider, editorProvider));

    this.contextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached like the others, so one storage instance is built from the context and reused by the
    // view state.
    this.viewStateStorageProvider =
        DoubleCheck.provider(
            ProfileInterestsModule_ProvideViewStateStorageFactory.create(
                builder.module, contextProvider));

    this.viewStateProvider =
        DoubleCheck.provider(
            ProfileInterestsModule_ProvideProfileInterestsViewStateFactory.create(
                builder.module, viewStateStorageProvider));

    // Assigned last because it needs both the presenter and the view state providers. The bus
    // wraps the single cached presenter.
    this.communicationBusProvider =
        DoubleCheck.provider(
            ProfileInterestsModule_ProvideCommunicationBusFactory.create(
                builder.module, presenterProvider, viewStateProvider));
  }

  @Override
  public ProfileInterestsPresenter getPresenter() {
    // Hands out the bus, not the bare presenter, and returns the same bus instance on repeated
    // calls.
    return communicationBusProvider.get();
  }

  public static final class Builder {
    private ProfileInterestsModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public ProfileInterestsComponent build() {
      // A missing module is replaced with a fresh default, while a missing AppComponent is an
      // error.
      if (module == null) {
        this.module = new ProfileInterestsModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileInterestsComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with NullPointerException, before build is reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
