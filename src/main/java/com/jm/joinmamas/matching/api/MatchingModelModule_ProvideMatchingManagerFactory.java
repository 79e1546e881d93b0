/*
 * Dagger factory for the manager binding. The constructor stores the module and nine providers.
 * get() resolves every provider at call time, including the service, which in turn depends on the
 * endpoint. It then passes the results to provideMatchingManager in that method's parameter order
 * and rejects a null result.
 */
package com.jm.joinmamas.matching.api;

import android.content.Context;

import com.jm.joinmamas.filter.model.FilterManager;
import com.jm.joinmamas.matching.model.MatchingManager;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.usercard.ui.viewmodel.mapper.InterestsMapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * No MatchingManager is cached here; each get() invokes the module method anew with freshly
 * resolved dependencies.
 */
public final class MatchingModelModule_ProvideMatchingManagerFactory implements Factory<MatchingManager> {
  private final MatchingModelModule module;
  private final Provider<Context> context;
  private final Provider<StorageService> storageService;
  private final Provider<FilterManager> filterManager;
  private final Provider<MatchingService> matchingService;
  private final Provider<AuthManager> authManager;
  private final Provider<ProfileModelGetter> profileModelGetter;
  private final Provider<ProfileEditor> profileEditor;
  private final Provider<InterestsMapper> interestsMapper;
  private final Provider<CurrentLocationManager> locationManager;

  /**
   * Argument order matches create and provideMatchingManager. The nine provider types are all
   * different, so a misordered call fails to compile rather than silently swapping dependencies.
   */
  public MatchingModelModule_ProvideMatchingManagerFactory(MatchingModelModule module, Provider<Context> context, Provider<StorageService> storageService, Provider<FilterManager> filterManager, Provider<MatchingService> matchingService, Provider<AuthManager> authManager, Provider<ProfileModelGetter> profileModelGetter, Provider<ProfileEditor> profileEditor, Provider<InterestsMapper> interestsMapper, Provider<CurrentLocationManager> locationManager) {
    // These asserts take effect only when assertions are enabled. Otherwise a null provider shows
    // up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
    assert storageService != null;
    this.storageService = storageService;
    assert filterManager != null;
    this.filterManager = filterManager;
    assert matchingService != null;
    this.matchingService = matchingService;
    assert authManager != null;
    this.authManager = authManager;
    assert profileModelGetter != null;
    this.profileModelGetter = profileModelGetter;
    assert profileEditor != null;
    this.profileEditor = profileEditor;
    assert interestsMapper != null;
    this.interestsMapper = interestsMapper;
    assert locationManager != null;
    this.locationManager = locationManager;
  }

  @Override
  public MatchingManager get() {
    // Every provider's get() is called before the module method runs. An exception from any
    // dependency therefore stops construction of the manager, and a null manager is turned into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMatchingManager(context.get(), storageService.get(), filterManager.get(), matchingService.get(), authManager.get(), profileModelGetter.get(), profileEditor.get(), interestsMapper.get(), locationManager.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static wrapper around the constructor, taking the same ten arguments in the same order.
   */
  public static Factory<MatchingManager> create(MatchingModelModule module, Provider<Context> context, Provider<StorageService> storageService, Provider<FilterManager> filterManager, Provider<MatchingService> matchingService, Provider<AuthManager> authManager, Provider<ProfileModelGetter> profileModelGetter, Provider<ProfileEditor> profileEditor, Provider<InterestsMapper> interestsMapper, Provider<CurrentLocationManager> locationManager) {
    return new MatchingModelModule_ProvideMatchingManagerFactory(module, context, storageService, filterManager, matchingService, authManager, profileModelGetter, profileEditor, interestsMapper, locationManager);
  }
}
