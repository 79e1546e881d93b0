package com.jm.joinmamas.auth.base;

import unnamed.Completable;

public interface LogoutUsecase {
  /**
   * Completes when logout finishes; failures arrive as the Completable's error.
   */
  Completable logout();
}
