/*
 * Holds the location picked on the intro location page, and counts as empty while no location is
 * set or the set location reports itself empty.
 */
package com.jm.joinmamas.intro.introlocation.ui.viewmodel;

import com.jm.joinmamas.filter.model.FilterLocation;

import java.io.Serializable;

import unnamed.Emptyable;

public class IntroLocationViewModel implements Emptyable, Serializable {
    private FilterLocation filterLocation;

    public FilterLocation getFilterLocation() {
        return filterLocation;
    }

    public void setFilterLocation(FilterLocation filterLocation) {
        this.filterLocation = filterLocation;
    }

    @Override
    public boolean isEmpty() {
        // The null test comes first, so isEmpty is only called on a location that exists.
        return filterLocation == null || filterLocation.isEmpty();
    }
}
