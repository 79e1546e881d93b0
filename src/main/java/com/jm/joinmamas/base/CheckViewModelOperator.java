package com.jm.joinmamas.base;

import unnamed.Emptyable;
import rx.Observable;
import rx.Subscriber;

/**
 * Operator for checking on viewModel for emptiness. Then sends an error further down the stream to skip VM down the stream.
 */
public final class CheckViewModelOperator<T extends Emptyable> implements Observable.Operator<T, T> {

  @Override
  public Subscriber<? super T> call(Subscriber<? super T> subscriber) {
    return wrap(subscriber);
  }

  /**
   * Passing the downstream subscriber to the Subscriber constructor ties both to the same
   * subscription chain.
   */
  public Subscriber<? super T> wrap(final Subscriber<? super T> subscriber) {
    return new Subscriber<T>(subscriber) {
      @Override
      public void onNext(T vm) {
        checkAndEmit(vm);
      }

      public void checkAndEmit(T vm) {
        // An empty view model ends the stream with NoDataException instead of being delivered, so
        // downstream can treat "nothing to show" as an error path.
        if (vm.isEmpty()) {
          subscriber.onError(new NoDataException());
        } else {
          subscriber.onNext(vm);
        }
      }

      @Override
      public void onCompleted() {
        subscriber.onCompleted();
      }

      @Override
      public void onError(Throwable e) {
        subscriber.onError(e);
      }
    };
  }
}
