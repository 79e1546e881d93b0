/*
 * Carries the parameters of a matching-users search as a value object filled through its nested
 * Builder. The Builder's setters store values and return the builder for chaining. build() copies
 * the current builder fields into a new SearchParams, which exposes them only through getters.
 * Anything never set stays null, and the date and child-age values are set in from/to pairs.
 */
package com.jm.joinmamas.matching.model;

import java.util.Date;
import java.util.List;

public class SearchParams {
    private String interestsBitMask;
    /**
     * Filled from the current location in MatchingManager; both stay null when no location is
     * available.
     */
    private Double lat;
    private Double lng;
    private String childGender;
    private Integer pageSize;
    private Integer searchRadius;
    private Integer searchOffset;
    private Date fromEdb;
    private Date toEdb;
    private String matchingType;
    private Integer fromChildAge;
    private Integer toChildAge;
    private List<Integer> notes;
    Date fromUdb;
    Date toUdb;

    /**
     * Copies the field values at construction, so later builder changes do not affect this object;
     * the notes list and the Date objects are shared references, though, so changing those
     * afterwards shows through.
     */
    public SearchParams(SearchParams.Builder builder) {
        this.interestsBitMask = builder.interestsBitMask;
        this.matchingType = builder.matchingType;
        this.lat = builder.lat;
        this.lng = builder.lng;
        this.childGender = builder.childGender;
        this.pageSize = builder.pageSize;
        this.searchRadius = builder.searchRadius;
        this.searchOffset = builder.searchOffset;
        this.fromEdb = builder.fromEdb;
        this.toEdb = builder.toEdb;
        this.fromChildAge = builder.fromChildAge;
        this.toChildAge = builder.toChildAge;
        this.fromUdb = builder.fromUdb;
        this.toUdb = builder.toUdb;
        this.notes = builder.notes;
    }

    public String getInterestsBitMask() {
        return interestsBitMask;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getChildGender() {
        return childGender;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getSearchRadius() {
        return searchRadius;
    }

    public Integer getSearchOffset() {
        return searchOffset;
    }

    public Date getFromEdb() {
        return fromEdb;
    }

    public Date getToEdb() {
        return toEdb;
    }

    public String getMatchingType() {
        return matchingType;
    }

    public Integer getFromChildAge() {
        return fromChildAge;
    }

    public Integer getToChildAge() {
        return toChildAge;
    }

    public List<Integer> getNotes() {
        return notes;
    }

    public Date getFromUdb() {
        return fromUdb;
    }

    public Date getToUdb() {
        return toUdb;
    }

    /**
     * Every field except matchingType and the child age range is package-visible; those three can
     * be changed only through their setters.
     */
    public static class Builder {
        String interestsBitMask;
        Double lat;
        Double lng;
        String childGender;
        Integer pageSize;
        Integer searchRadius;
        Integer searchOffset;
        Date fromEdb;
        Date toEdb;
        Date fromUdb;
        Date toUdb;
        List<Integer> notes;

        private String matchingType;
        private Integer fromChildAge;
        private Integer toChildAge;

        public Builder setMatchingType(String matchingType) {
            // An empty string is stored as null, so it reads back the same as a matching type that
            // was never set; a null argument also stays null.
            if ("".equals(matchingType)) {
                this.matchingType = null;
            } else {
                this.matchingType = matchingType;
            }
            return this;
        }

        public Builder setLat(Double lat) {
            this.lat = lat;
            return this;
        }

        public Builder setLng(Double lng) {
            this.lng = lng;
            return this;
        }

        public Builder setChildGender(String childGender) {
            this.childGender = childGender;
            return this;
        }

        public Builder setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setSearchRadius(Integer searchRadius) {
            this.searchRadius = searchRadius;
            return this;
        }

        public Builder setSearchOffset(Integer searchOffset) {
            this.searchOffset = searchOffset;
            return this;
        }

        /**
         * The range setters always replace both ends together; passing null for one end clears it.
         */
        public Builder setEdbRange(Date fromEdb, Date toEdb) {
            this.fromEdb = fromEdb;
            this.toEdb = toEdb;
            return this;
        }

        public Builder setChildAgeRange(Integer fromChildAge, Integer toChildAge) {
            this.fromChildAge = fromChildAge;
            this.toChildAge = toChildAge;
            return this;
        }

        public Builder setUdbRange(Date fromUdb, Date toUdb) {
            this.fromUdb = fromUdb;
            this.toUdb = toUdb;
            return this;
        }

        public Builder setNotes(List<Integer> notes) {
            this.notes = notes;
            return this;
        }

        /**
         * Can be called repeatedly; each call returns a new SearchParams that reflects the
         * builder's state at that moment.
         */
        public SearchParams build() {
            return new SearchParams(this);
        }
    }
}
