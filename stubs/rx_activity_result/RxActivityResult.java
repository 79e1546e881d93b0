// Stand-in for RxActivityResult 0.4.x (rx_activity_result, RxJava 1): starts the IntentSender for
// real from a small HolderActivity and emits its result once.
package rx_activity_result;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentSender;
import android.support.v4.app.Fragment;

import rx.Observable;
import rx.subjects.AsyncSubject;

public final class RxActivityResult {

    private static Application application;

    private RxActivityResult() {
    }

    public static void register(Application application) {
        RxActivityResult.application = application;
    }

    public static <T extends Activity> Builder<T> on(T activity) {
        return new Builder<>(activity);
    }

    public static <T extends Fragment> Builder<T> on(T fragment) {
        return new Builder<>(fragment.getActivity());
    }

    public static class Builder<T> {
        private final Activity host;

        Builder(Activity host) {
            if (application == null) {
                throw new IllegalStateException("You must call RxActivityResult.register(application) before attempting to use startIntentSender()");
            }
            this.host = host;
        }

        public Observable<Result<T>> startIntentSender(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags) {
            return start(new HolderActivity.Request(intentSender, fillInIntent, flagsMask, flagsValues, extraFlags));
        }

        /** Starts at once, as the real library does; the result is kept for a late subscriber. */
        private Observable<Result<T>> start(HolderActivity.Request request) {
            AsyncSubject<Result<T>> subject = AsyncSubject.create();
            if (host == null) {
                subject.onError(new IllegalStateException("The fragment is not attached to an activity"));
                return subject;
            }
            request.onResult = resultCode -> {
                // The emitted Result holds only the result code, unlike the library's Result,
                // which also gives the returned data Intent and the target activity or fragment
                // through data() and targetUI().
                subject.onNext(new Result<>(resultCode));
                subject.onCompleted();
            };
            HolderActivity.setRequest(request);
            host.startActivity(new Intent(host, HolderActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            return subject;
        }
    }
}
