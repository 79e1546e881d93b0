/*
 * Builds the object graph for the second intro screen. The Builder requires an AppComponent and
 * falls back to a fresh Intro2Module when none is given. initialize() chains factories so that
 * context and profile editor feed the mapper and presenter, and context also feeds the storage,
 * view state and finally the communication bus. getPresenter() hands out that bus, not the bare
 * presenter.
 */
package com.jm.joinmamas.intro.intro2.di;

import android.content.Context;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.intro.intro2.ui.presenter.Intro2Presenter;
import com.jm.joinmamas.intro.intro2.ui.viewmodel.Intro2ViewState;
import com.jm.joinmamas.intro.intro2.ui.viewmodel.mapper.Intro2Mapper;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class DaggerIntro2Component implements Intro2Component {
  /**
   * Each provider is assigned once in initialize() and is passed as input to the factories built
   * after it.
   */
  private Provider<ProfileEditor> profileEditorProvider;

  private Provider<Context> contextProvider;

  private Provider<Intro2Mapper> intro2MapperProvider;

  private Provider<Intro2Presenter> intro2PresenterProvider;

  private Provider<PresenterProvider> viewStateStorageProvider;

  private Provider<Intro2ViewState> intro2ViewStateProvider;

  private Provider<Intro2Presenter> provideCommunicationBusProvider;

  private DaggerIntro2Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory captures the provider fields passed to it, so a field read
   * before it is assigned would hand a null provider to the next factory.
   */
  private void initialize(final Builder builder) {
    // Neither AppComponent-backed factory caches anything; each get() calls AppComponent again,
    // and a null return becomes a NullPointerException with the message shown.
    this.profileEditorProvider = new Factory<ProfileEditor>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ProfileEditor get() {
        return Preconditions.checkNotNull(
            appComponent.getProfileEditor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.contextProvider = new Factory<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck.provider keeps the first result, so the mapper, presenter, storage, view state
    // and bus are each built at most once per component instance.
    this.intro2MapperProvider =
        DoubleCheck.provider(
            Intro2Module_ProvideIntro2MapperFactory.create(builder.module, contextProvider));
    this.intro2PresenterProvider =
        DoubleCheck.provider(
            Intro2Module_ProvideIntro2PresenterFactory.create(
                builder.module, profileEditorProvider, intro2MapperProvider));
    this.viewStateStorageProvider =
        DoubleCheck.provider(
            Intro2Module_ProvideViewStateStorageFactory.create(
                builder.module, contextProvider));
    this.intro2ViewStateProvider =
        DoubleCheck.provider(
            Intro2Module_ProvideIntro2ViewStateFactory.create(
                builder.module, viewStateStorageProvider));
    // The bus receives the same cached presenter and view state instances that the other providers
    // hand out.
    this.provideCommunicationBusProvider =
        DoubleCheck.provider(
            Intro2Module_ProvideCommunicationBusFactory.create(
                builder.module, intro2PresenterProvider, intro2ViewStateProvider));
  }

  /**
   * Callers get the communication bus, and repeated calls on one component return the same bus
   * instance.
   */
  @Override
  public Intro2Presenter getPresenter() {
    return provideCommunicationBusProvider.get();
  }

  public static final class Builder {
    private Intro2Module module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Only the module has a default, so build() throws IllegalStateException until
     * appComponent(...) has been called.
     */
    public Intro2Component build() {
      if (module == null) {
        this.module = new Intro2Module();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIntro2Component(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here with a NullPointerException rather than later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
