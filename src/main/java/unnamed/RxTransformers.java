package unnamed;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Observable transformers used with compose(..).
 * <p/>
 * The schedulers transformer subscribes on the io scheduler and delivers on the main thread; it
 * goes under the names schedulers, applySchedulers, mainThread, mainThreadTransformer, defaults
 * and a.
 * <p/>
 * The loading transformer takes (show, hide): show runs when the stream is subscribed to, hide
 * when it completes or fails. It goes under the names loading, withLoading, withProgress,
 * withCallbacks, loadingTransformer, create, of and a.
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

    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return schedulers();
    }

    public static <T> Observable.Transformer<T, T> mainThread() {
        return schedulers();
    }

    public static <T> Observable.Transformer<T, T> mainThreadTransformer() {
        return schedulers();
    }

    public static <T> Observable.Transformer<T, T> defaults() {
        return schedulers();
    }

    public static <T> Observable.Transformer<T, T> a() {
        return schedulers();
    }

    public static <T> Observable.Transformer<T, T> withLoading(Runnable show, Runnable hide) {
        return loading(show, hide);
    }

    public static <T> Observable.Transformer<T, T> withProgress(Runnable show, Runnable hide) {
        return loading(show, hide);
    }

    public static <T> Observable.Transformer<T, T> withCallbacks(Runnable show, Runnable hide) {
        return loading(show, hide);
    }

    public static <T> Observable.Transformer<T, T> loadingTransformer(Runnable show, Runnable hide) {
        return loading(show, hide);
    }

    public static <T> Observable.Transformer<T, T> create(Runnable show, Runnable hide) {
        return loading(show, hide);
    }

    public static <T> Observable.Transformer<T, T> of(Runnable show, Runnable hide) {
        return loading(show, hide);
    }

    public static <T> Observable.Transformer<T, T> a(Runnable show, Runnable hide) {
        return loading(show, hide);
    }
}
