/*
 * Source of a Boolean stream telling subscribers whether a network connection is available.
 */
package com.jm.joinmamas.base.manager.connection;

import rx.Observable;

public interface ConnectionChangeNotifier {

  Observable<Boolean> getHasConnectionObservable();

}
