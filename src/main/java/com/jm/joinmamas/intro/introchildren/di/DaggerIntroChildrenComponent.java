/*
 * Builds the object graph for the intro-children screen on top of an AppComponent, which supplies
 * the ProfileEditor and the Android Context. initialize wires the providers in dependency order:
 * the editor into the presenter, the context into storage, storage into view state, then presenter
 * and view state into the communication bus. The presenter, storage, view state and bus providers
 * are wrapped in DoubleCheck, so each object is created once per component instance and then
 * reused. getPresenter hands out the bus, so callers reach the real presenter only through it.
 */
package com.jm.joinmamas.intro.introchildren.di;

import android.content.Context;

import com.jm.joinmamas.intro.introchildren.ui.presenter.IntroChildrenPresenter;
import com.jm.joinmamas.intro.introchildren.ui.viewmodel.IntroChildrenViewState;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class DaggerIntroChildrenComponent implements IntroChildrenComponent {
  private Provider<ProfileEditor> editorProvider;

  private Provider<IntroChildrenPresenter> presenterProvider;

  private Provider<Context> contextProvider;

  private Provider<PresenterProvider> storageProvider;

  private Provider<IntroChildrenViewState> viewStateProvider;

  private Provider<IntroChildrenPresenter> busProvider;

  private DaggerIntroChildrenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider must be assigned before any later provider built from it, because create
   * captures the field's current value. Reordering would pass null into a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.editorProvider =
        new Factory<ProfileEditor>() {
          // The AppComponent is captured when initialize runs. Every get() asks it again and
          // throws NullPointerException if it returns null.
          private final com.jm.joinmamas.AppComponent component = builder.appComponent;

          @Override
          public ProfileEditor get() {
            return Preconditions.checkNotNull(
                component.getProfileEditor(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.presenterProvider =
        DoubleCheck.provider(
            IntroChildrenModule_ProvideIntroChildrenPresenterFactory.create(
                builder.module, editorProvider));

    this.contextProvider =
        new Factory<Context>() {
          private final com.jm.joinmamas.AppComponent component = builder.appComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                component.getContext(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.storageProvider =
        DoubleCheck.provider(
            IntroChildrenModule_ProvideViewStateStorageFactory.create(
                builder.module, contextProvider));

    this.viewStateProvider =
        DoubleCheck.provider(
            IntroChildrenModule_ProvideIntroChildrenViewStateFactory.create(
                builder.module, storageProvider));

    this.busProvider =
        DoubleCheck.provider(
            IntroChildrenModule_ProvideCommunicationBusFactory.create(
                builder.module, presenterProvider, viewStateProvider));
  }

  @Override
  public IntroChildrenPresenter getPresenter() {
    return busProvider.get();
  }

  public static final class Builder {
    private IntroChildrenModule module;

    private com.jm.joinmamas.AppComponent appComponent;

    private Builder() {}

    /**
     * The module is always the default instance because the builder has no setter for it.
     * appComponent must be set first, or build throws IllegalStateException.
     */
    public IntroChildrenComponent build() {
      if (module == null) {
        this.module = new IntroChildrenModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jm.joinmamas.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIntroChildrenComponent(this);
    }

    public Builder appComponent(com.jm.joinmamas.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
