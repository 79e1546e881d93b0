package com.jm.joinmamas.intro.di;

import com.jm.joinmamas.intro.ui.presenter.IntroPresenter;

import javax.inject.Provider;

public final class DaggerIntroComponent implements IntroComponent {
  private Provider<IntroPresenter> presenterProvider;

  @Override
  public IntroPresenter getPresenter() {
    // The presenter comes from presenterProvider on every call.
    return presenterProvider.get();
  }

  public static final class Builder {
    private Builder() {
    }
  }
}
