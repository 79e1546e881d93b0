/*
 * Supplies the Facebook sign-in objects. FacebookLogout and FacebookManager come from the context,
 * and a SharedPrefsViewStateStorage and FacebookViewState come from the cache path. There are two
 * FacebookPresenter bindings: the @Named("presenter") one is the plain FacebookPresenterImpl. The
 * unqualified one wraps it with the view state in a FacebookCommunicationBus, and that wrapper is
 * what the component returns.
 */
package com.jm.joinmamas.auth.facebook.di;

import android.content.Context;

import com.jm.joinmamas.auth.facebook.model.FacebookManager;
import com.jm.joinmamas.auth.facebook.model.usecase.FacebookLogout;
import com.jm.joinmamas.auth.facebook.ui.bus.FacebookCommunicationBus;
import com.jm.joinmamas.auth.facebook.ui.bus.FacebookViewState;
import com.jm.joinmamas.auth.facebook.ui.presenter.FacebookPresenter;
import com.jm.joinmamas.auth.facebook.ui.presenter.FacebookPresenterImpl;
import com.jm.joinmamas.utils.PathManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsViewStateStorage;

@Module
public class FacebookModule {

  private static final String TAG = FacebookModule.class.getSimpleName();

  @Provides
  FacebookLogout provideFacebookLogout(Context context) {
    return new FacebookLogout(context);
  }

  @Provides
  FacebookManager provideFacebookManager(Context context, FacebookLogout facebookLogout) {
    return new FacebookManager(context, facebookLogout);
  }

  @Provides
  PresenterProvider provideViewStateStorage(PathManager pathManager) {
    // The storage name is the cache path plus this class's simple name; for example, a cache path
    // "/c/" gives "/c/FacebookModule".
    String prefsName = pathManager.getCachePath() + TAG;
    return new SharedPrefsViewStateStorage(prefsName);
  }

  @Provides
  FacebookViewState provideFacebookViewState(PresenterProvider viewStateStorage) {
    return new FacebookViewState(viewStateStorage);
  }

  @Provides
  FacebookPresenter provideFacebookCommunicationBus(@Named("presenter") FacebookPresenter presenter, FacebookViewState facebookViewState) {
    return new FacebookCommunicationBus(presenter, facebookViewState);
  }

  @Named("presenter")
  @Provides
  FacebookPresenter provideFacebookPresenter(FacebookManager facebookManager) {
    return new FacebookPresenterImpl(facebookManager);
  }
}
