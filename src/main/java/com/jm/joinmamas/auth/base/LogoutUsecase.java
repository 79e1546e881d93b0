/*
 * Contract for signing the user out, reported as a single completion or error.
 */
package com.jm.joinmamas.auth.base;

import rx.Completable;

public interface LogoutUsecase {
  Completable logout();
}
