package com.jm.joinmamas.utils.rx;

import rx.Subscriber;
import rx.functions.Action2;

/**
 * A subscriber for streams whose errors are not shown to the user: completion is ignored and an
 * error only goes to the hook, with "[tag] " as its prefix. Subclasses handle onNext.
 */
public abstract class SwallowErrorSubscriber<T> extends Subscriber<T> {

    private static Action2<String, Throwable> hook;

    public static void setHook(Action2<String, Throwable> hook) {
        SwallowErrorSubscriber.hook = hook;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Action2<String, Throwable> currentHook = hook;
        if (currentHook != null) {
            currentHook.call("[" + getTag() + "] ", e);
        }
    }

    /**
     * Names the subscriber in the hook's prefix.
     */
    public String getTag() {
        return getClass().getSimpleName();
    }
}
