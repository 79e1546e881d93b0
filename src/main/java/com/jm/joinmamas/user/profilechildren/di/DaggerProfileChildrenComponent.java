/*
 * Wires the profile children screen together from a module and an AppComponent. initialize builds
 * providers in dependency order. The mapper and profile editor feed the real presenter; the
 * context feeds the view state storage, which feeds the view state; the presenter and view state
 * then feed the communication bus that getPresenter returns. Providers wrapped in DoubleCheck keep
 * the first instance they create for the life of this component. Providers that read from
 * AppComponent ask it again on every request. A Builder must be given an AppComponent before
 * build.
 */
package com.jm.joinmamas.user.profilechildren.di;

import android.content.Context;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profilechildren.ui.presenter.ProfileChildrenPresenter;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildrenViewState;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.mapper.ProfileChildrenMapper;
import com.jm.joinmamas.utils.JmAgeFormatter;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class DaggerProfileChildrenComponent implements ProfileChildrenComponent {
  private Provider<ProfileChildrenMapper> mapperProvider;

  private Provider<ProfileEditor> profileEditorProvider;

  /**
   * Holds the real presenter. presenterProvider below holds the bus that wraps it, and only the
   * bus is exposed.
   */
  private Provider<ProfileChildrenPresenter> presenterImplProvider;

  private Provider<Context> contextProvider;

  private Provider<PresenterProvider> viewStateStorageProvider;

  private Provider<ProfileChildrenViewState> viewStateProvider;

  private Provider<ProfileChildrenPresenter> presenterProvider;

  private Provider<ImageProvider> imageProviderProvider;

  private Provider<JmAgeFormatter> ageFormatterProvider;

  private DaggerProfileChildrenComponent(Builder builder) {
    // The assert checks builder only when assertions are enabled; build always passes itself here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory is given providers assigned on earlier lines. Moving an assignment
   * below its use would pass null, which the factories' asserts catch only when assertions are
   * enabled.
   */
  private void initialize(final Builder builder) {
    this.mapperProvider =
        DoubleCheck.provider(
            ProfileChildrenModule_ProvideProfileChildrenMapperFactory.create(builder.module));
    this.profileEditorProvider =
        new ProfileEditorFactory(builder.appComponent);
    this.presenterImplProvider =
        DoubleCheck.provider(
            ProfileChildrenModule_ProvideProfileChildrenPresenterFactory.create(
                builder.module,
                mapperProvider,
                profileEditorProvider));
    this.contextProvider = new ContextFactory(builder.appComponent);
    this.viewStateStorageProvider =
        DoubleCheck.provider(
            ProfileChildrenModule_ProvideViewStateStorageFactory.create(
                builder.module, contextProvider));
    this.viewStateProvider =
        DoubleCheck.provider(
            ProfileChildrenModule_ProvideProfileChildrenViewStateFactory.create(
                builder.module,
                viewStateStorageProvider));
    // This provider is cached, and so are presenterImplProvider and viewStateProvider. Repeated
    // getPresenter calls therefore return the same bus around the same presenter and view state.
    this.presenterProvider =
        DoubleCheck.provider(
            ProfileChildrenModule_ProvideCommunicationBusFactory.create(
                builder.module,
                presenterImplProvider,
                viewStateProvider));
    // These two are not cached, so each get asks AppComponent again.
    this.imageProviderProvider = new ImageProviderFactory(builder.appComponent);
    this.ageFormatterProvider = new AgeFormatterFactory(builder.appComponent);
  }

  @Override
  public ProfileChildrenPresenter getPresenter() {
    return presenterProvider.get();
  }

  @Override
  public ImageProvider getImageProvider() {
    return imageProviderProvider.get();
  }

  @Override
  public JmAgeFormatter getJmAgeUtils() {
    return ageFormatterProvider.get();
  }

  public static final class Builder {
    private ProfileChildrenModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module is replaced by a new default one. A missing AppComponent fails with an
     * IllegalStateException that names the class.
     */
    public ProfileChildrenComponent build() {
      if (module == null) {
        this.module = new ProfileChildrenModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileChildrenComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null right away through checkNotNull, rather than waiting for build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * This factory and the three below adapt one AppComponent getter each into a Provider. Each
   * throws with the given message if the getter returns null.
   */
  private static class ProfileEditorFactory implements Factory<ProfileEditor> {
    private final AppComponent appComponent;

    ProfileEditorFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileEditor get() {
      return Preconditions.checkNotNull(appComponent.getProfileEditor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextFactory implements Factory<Context> {
    private final AppComponent appComponent;

    ContextFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageProviderFactory implements Factory<ImageProvider> {
    private final AppComponent appComponent;

    ImageProviderFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageProvider get() {
      return Preconditions.checkNotNull(appComponent.getImageProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AgeFormatterFactory implements Factory<JmAgeFormatter> {
    private final AppComponent appComponent;

    AgeFormatterFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public JmAgeFormatter get() {
      return Preconditions.checkNotNull(appComponent.getAgeFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
