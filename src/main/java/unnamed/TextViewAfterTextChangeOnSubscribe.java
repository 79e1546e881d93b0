package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

final class TextViewAfterTextChangeOnSubscribe implements EventObservable.OnSubscribe {
  final TextView view;

  TextViewAfterTextChangeOnSubscribe(TextView view) {
    this.view = view;
  }

  @Override public void call(Object o) {
    subscribe((EventSubscriber) o);
  }

  public void subscribe(final EventSubscriber<? super TextViewAfterTextChangeEvent> subscriber) {
    // This check comes before any listener is registered.
    UiThreadSubscription.verifyUiThread();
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
    subscriber.add(new UiThreadSubscription() {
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
