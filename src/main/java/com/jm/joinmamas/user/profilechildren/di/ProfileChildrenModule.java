/*
 * Supplies the profile children bindings: a mapper, the real presenter built from that mapper and
 * a profile editor, the view state storage, the view state built on that storage, and the
 * communication bus. Each method builds a new object on every call. Any reuse comes from the
 * DoubleCheck wrapping in the component.
 */
package com.jm.joinmamas.user.profilechildren.di;

import android.content.Context;

import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profilechildren.communication.ProfileChildrenCommunicationBus;
import com.jm.joinmamas.user.profilechildren.ui.presenter.ProfileChildrenPresenter;
import com.jm.joinmamas.user.profilechildren.ui.presenter.ProfileChildrenPresenterImpl;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildrenViewState;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.mapper.ProfileChildrenMapper;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.mapper.ProfileChildrenMapperImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;
import unnamed.SharedPrefsViewStateStorage;

@Module
public class ProfileChildrenModule {

  // The bus wraps the real presenter, which is bound under the "presenter" name.
  @Provides ProfileChildrenPresenter provideCommunicationBus(
      @Named("presenter") ProfileChildrenPresenter presenter,
      ProfileChildrenViewState viewStateProvider) {
    // Requests for ProfileChildrenPresenter without a qualifier receive this bus, not the
    // implementation.
    return new ProfileChildrenCommunicationBus(presenter, viewStateProvider);
  }

  @Named("presenter")
  @Provides ProfileChildrenPresenter provideProfileChildrenPresenter(
      ProfileChildrenMapper mapper,
      ProfileEditor editor) {
    return new ProfileChildrenPresenterImpl(mapper, editor);
  }

  @Provides ProfileChildrenMapper provideProfileChildrenMapper() {
    return new ProfileChildrenMapperImpl();
  }

  @Provides PresenterProvider provideViewStateStorage(Context context) {
    // The storage is created from the context under the name "ProfileChildren", which this
    // screen's state is keyed by.
    return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "ProfileChildren"));
  }

  @Provides ProfileChildrenViewState provideProfileChildrenViewState(PresenterProvider storage) {
    return new ProfileChildrenViewState(storage);
  }
}
