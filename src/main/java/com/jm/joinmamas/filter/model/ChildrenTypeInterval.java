/*
 * Holds one children filter choice: a mode from ChildrenTypes, a min/max pair read as child ages
 * or trimesters depending on the mode, and a gender string. equals and hashCode use only the mode
 * and the pair, so two values that differ only in gender are equal. A static helper turns a
 * trimester range into a date range counted forward from the current time.
 */
package com.jm.joinmamas.filter.model;

import com.jm.joinmamas.utils.Pair;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class ChildrenTypeInterval implements Serializable {
    private int childrenType;
    private Pair<Integer, Integer> interval;
    private String genderType;

    /**
     * Defaults to BOTH with a pair of two nulls and an empty gender. FilterModel returns this when
     * its mode is neither AGES nor TRIMESTERS.
     */
    public ChildrenTypeInterval() {
        this(ChildrenTypes.BOTH, new Pair<Integer, Integer>(null, null),"");
    }

    public ChildrenTypeInterval(int childrenType, Pair<Integer, Integer> interval, String genderType) {
        this.childrenType = childrenType;
        this.interval = interval;
        this.genderType = genderType;
    }

    public int getChildrenType() {
        return childrenType;
    }

    public String getGenderType() {
        return genderType;
    }

    public void setGenderType(String genderType) {
        this.genderType = genderType;
    }

    public Pair<Integer, Integer> getInterval() {
        return interval;
    }

    public void setChildrenType(int childrenType) {
        this.childrenType = childrenType;
    }

    public void setInterval(Pair<Integer, Integer> interval) {
        this.interval = interval;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChildrenTypeInterval that = (ChildrenTypeInterval) o;

        // genderType is not compared, and hashCode leaves it out as well.
        if (childrenType != that.childrenType) return false;
        return interval != null ? interval.equals(that.interval) : that.interval == null;
    }

    @Override
    public int hashCode() {
        int result = childrenType;
        result = 31 * result + (interval != null ? interval.hashCode() : 0);
        return result;
    }

    /**
     * Expects a non-null first end. A higher trimester maps nearer to now, so the second end gives
     * the earlier bound. For (1, 3), trimester 3 yields now to now+3 months and trimester 1 yields
     * now+6 to now+9 months, giving now to now+9 months. Equal ends return that one trimester's
     * range.
     */
    public static Pair<Date, Date> trimestersToDateInterval(Pair<Integer, Integer> trimesters) {
        if (trimesters.first.equals(trimesters.second)) {
            return trimesterToEdbInterval(trimesters.first);
        }

        Pair<Date, Date> firstInterval = trimesterToEdbInterval(trimesters.second);
        Pair<Date, Date> secondInterval = trimesterToEdbInterval(trimesters.first);
        return new Pair<>(firstInterval.first, secondInterval.second);
    }

    /**
     * @return first - min edb, second - max edb
     */
    private static Pair<Date, Date> trimesterToEdbInterval(Integer trimester) {
        // trimester 1 corresponds to 9 months
        // trimester 2 corresponds to 6 months
        // trimester 3 corresponds to 3 months
        // each trimester is 3 months
        Calendar calendar = Calendar.getInstance();

        // For trimester 2 this is 9 - 3 = 6, so the later bound is six months ahead. After the
        // three-month step back, the earlier bound is three months ahead.
        int startMonthNo = 9 - (trimester - 1) * 3;
        calendar.add(Calendar.MONTH, startMonthNo);
        Date maxEdb = calendar.getTime(); // end of the trimester

        calendar.add(Calendar.MONTH, -3);
        Date minEdb = calendar.getTime();

        return new Pair<>(minEdb, maxEdb);
    }
}
