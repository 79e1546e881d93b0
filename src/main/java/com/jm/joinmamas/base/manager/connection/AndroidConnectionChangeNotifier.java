/*
 * Turns Android connectivity broadcasts into a Boolean stream. Each subscription registers its own
 * receiver, which reports NetworkConnectivity.isConnected on every broadcast, and unsubscribing
 * unregisters that receiver.
 */
package com.jm.joinmamas.base.manager.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jm.joinmamas.utils.NetworkConnectivity;

import rx.Emitter;
import rx.Observable;

public class AndroidConnectionChangeNotifier implements ConnectionChangeNotifier {
  private Observable<Boolean> hasConnectionSubject;

  public AndroidConnectionChangeNotifier(Context context) {
    // The observable is cold, so nothing is registered until someone subscribes; backpressure mode
    // NONE passes values straight through without buffering.
    hasConnectionSubject = Observable.create(emitter -> observeConnectivity(context, emitter), Emitter.BackpressureMode.NONE);
  }

  private void observeConnectivity(Context context, Emitter<Boolean> emitter) {
    BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        boolean hasConnection = NetworkConnectivity.isConnected(context);
        emitter.onNext(hasConnection);
      }
    };
    // Cancellation is set before registering, so an unsubscribe at any later point removes the
    // receiver.
    emitter.setCancellation(() -> unregister(context, receiver));
    context.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
  }

  private static void unregister(Context context, BroadcastReceiver receiver) throws Exception {
    context.unregisterReceiver(receiver);
  }

  @Override
  public Observable<Boolean> getHasConnectionObservable() {
    // Repeats are dropped per subscriber, so broadcasts reporting true, true, false reach it as
    // true, false.
    return hasConnectionSubject.distinctUntilChanged();
  }
}
