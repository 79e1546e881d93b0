package com.jm.joinmamas.matching.ui.interactor;

import com.jm.joinmamas.user.model.profile.Location;

import rx.Observable;

/**
 * Implementations differ: some may complete empty or fail, others always fall back to a default.
 */
public interface GetLocation {

    /**
     * Get location. The source and error handling depend on the implementation
     *
     * @return {@link Observable} that emits profile location
     */
    Observable<Location> get();
}
