package unnamed;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Observable transformers used with compose(..).
 * <p/>
 * schedulers() subscribes on the io scheduler and delivers on the main thread.
 * <p/>
 * loading(show, hide): show runs when the stream is subscribed to, hide when it completes or
 * fails.
 */
public final class RxTransformers {

    private RxTransformers() {
    }

    public static <T> Observable.Transformer<T, T> schedulers() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param show runs on subscribe, on the subscribing thread
     * @param hide runs on onCompleted or onError, on the thread that delivers them
     */
    public static <T> Observable.Transformer<T, T> loading(Runnable show, Runnable hide) {
        return observable -> observable
                .doOnSubscribe(show::run)
                .doOnTerminate(hide::run);
    }
}
