/*
 * Dagger factory that turns the ProfileEditor from its provider into a new
 * IntroChildrenPresenterImpl through the module, rejecting a null result.
 */
package com.jm.joinmamas.intro.introchildren.di;

import com.jm.joinmamas.intro.introchildren.ui.presenter.IntroChildrenPresenter;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntroChildrenModule_ProvideIntroChildrenPresenterFactory
    implements Factory<IntroChildrenPresenter> {
  private final IntroChildrenModule module;

  private final Provider<ProfileEditor> editorProvider;

  /**
   * The provider itself is stored, not its value, so the editor is fetched only when get() runs.
   */
  public IntroChildrenModule_ProvideIntroChildrenPresenterFactory(
      IntroChildrenModule module, Provider<ProfileEditor> editorProvider) {
    assert module != null;
    this.module = module;
    assert editorProvider != null;
    this.editorProvider = editorProvider;
  }

  @Override
  public IntroChildrenPresenter get() {
    // There is no caching here: every call makes a fresh presenter and reads the editor provider
    // again. The component's DoubleCheck is what keeps a single instance.
    return Preconditions.checkNotNull(
        module.provideIntroChildrenPresenter(editorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntroChildrenPresenter> create(
      IntroChildrenModule module, Provider<ProfileEditor> editorProvider) {
    return new IntroChildrenModule_ProvideIntroChildrenPresenterFactory(module, editorProvider);
  }
}
