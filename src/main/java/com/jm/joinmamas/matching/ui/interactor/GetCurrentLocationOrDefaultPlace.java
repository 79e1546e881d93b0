package com.jm.joinmamas.matching.ui.interactor;

import android.content.Context;

import com.jm.joinmamas.api.location.DefaultLocationProvider;
import com.jm.joinmamas.user.model.profile.Location;

import rx.Observable;

/**
 * {@link GetLocation} implementation that returns the default location from countries
 * when the delegate emits nothing or fails
 */
public class GetCurrentLocationOrDefaultPlace implements GetLocation {

    private GetLocation delegate;
    private Context context;
    private DefaultLocationProvider defaultLocationProvider;

    public GetCurrentLocationOrDefaultPlace(GetLocation delegate, Context context, DefaultLocationProvider defaultLocationProvider) {
        this.delegate = delegate;
        this.context = context;
        this.defaultLocationProvider = defaultLocationProvider;
    }

    @Override
    public Observable<Location> get() {
        // just(true).flatMap delays delegate.get() until subscription, so each subscriber triggers
        // a fresh call. The empty-case default is read now, when get() is called, not when the
        // stream completes.
        return Observable.just(true)
                .flatMap(this::fetchDelegate)
                .defaultIfEmpty(defaultLocationProvider.getDefaultLocationFromCountries())
                .onErrorReturn(this::defaultLocationOnError);
    }

    private Observable<Location> fetchDelegate(Boolean ready) {
        return delegate.get();
    }

    /**
     * Return default {@link Location}
     *
     * @param throwable error happened
     * @return default location from countries
     */
    private Location defaultLocationOnError(Throwable throwable) {
        // Every error, of any type, is replaced by the default. Subscribers never receive onError
        // from the delegate.
        return defaultLocationProvider.getDefaultLocationFromCountries();
    }
}
