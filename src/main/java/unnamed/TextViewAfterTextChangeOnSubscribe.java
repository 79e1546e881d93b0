package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

final class TextViewAfterTextChangeOnSubscribe implements Observable.OnSubscribe {
  final TextView view;

  TextViewAfterTextChangeOnSubscribe(TextView view) {
    this.view = view;
  }

  @Override public void call(Object o) {
    subscribe((Subscriber) o);
  }

  public void subscribe(final Subscriber<? super TextViewAfterTextChangeEvent> subscriber) {
    // This check comes before any listener is registered.
    MainThreadSubscription.verifyMainThread();
    final TextWatcher watcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        // Edits that arrive after unsubscription are dropped rather than emitted.
        if (!subscriber.isUnsubscribed()) {
          subscriber.onNext(TextViewAfterTextChangeEvent.of(view, s));
        }
      }
    };
    // The removal is registered before the watcher is added, so every added watcher has a matching
    // removal.
    subscriber.add(new MainThreadSubscription() {
      @Override protected void onUnsubscribe() {
        view.removeTextChangedListener(watcher);
      }
    });

    // The watcher is added before the initial emission, so edits made inside that onNext call are
    // also reported.
    view.addTextChangedListener(watcher);

    // Emit initial value.
    subscriber.onNext(TextViewAfterTextChangeEvent.of(view, view.getEditableText()));
  }
}
