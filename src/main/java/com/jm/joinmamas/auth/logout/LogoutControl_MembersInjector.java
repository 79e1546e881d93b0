/*
 * Fills LogoutControl's presenter field from a presenter provider. The presenter comes from
 * whatever provider it was created with, which in DaggerLogoutComponent is the cached one.
 */
package com.jm.joinmamas.auth.logout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutControl_MembersInjector
    implements MembersInjector<LogoutControl> {
  private final Provider<LogoutPresenter> presenterProvider;

  public LogoutControl_MembersInjector(Provider<LogoutPresenter> presenterProvider) {  
    // An assert only runs when the JVM has assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LogoutControl> create(Provider<LogoutPresenter> presenterProvider) {  
      return new LogoutControl_MembersInjector(presenterProvider);
  }

  /**
   * The field is written directly, so it must stay non-private and in this package. A null
   * instance fails with a NullPointerException before the provider is ever asked.
   */
  @Override
  public void injectMembers(LogoutControl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
