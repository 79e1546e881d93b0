/*
 * Dagger factory that builds a profile-based GetLocation. On each get call it fetches a
 * ProfileManager and an AuthManager from their providers and passes them to
 * LocationModule.provideProfileLocation.
 */
package com.jm.joinmamas.matching.repository.location.di;

import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.ProfileManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideInteractorGetProfileLocationFactory
    implements Factory<GetLocation> {
  private final LocationModule module;

  private final Provider<ProfileManager> profileManager;

  private final Provider<AuthManager> authManager;

  public LocationModule_ProvideInteractorGetProfileLocationFactory(
      LocationModule module,
      Provider<ProfileManager> profileManager,
      Provider<AuthManager> authManager) {
    // Checked only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert profileManager != null;
    this.profileManager = profileManager;
    assert authManager != null;
    this.authManager = authManager;
  }

  @Override
  public GetLocation get() {
    // Both providers are queried on every call, and the module builds a new GetProfileLocation
    // each time. A null return throws a NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideProfileLocation(profileManager.get(), authManager.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetLocation> create(
      LocationModule module,
      Provider<ProfileManager> profileManager,
      Provider<AuthManager> authManager) {
    return new LocationModule_ProvideInteractorGetProfileLocationFactory(
        module, profileManager, authManager);
  }
}
