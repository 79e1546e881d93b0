package com.jm.joinmamas.api.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Wraps a date for a Retrofit @Query parameter. Retrofit sends query values through toString(),
 * so the date goes out as a plain day, "yyyy-MM-dd", in the device's time zone.
 */
public class RetrofitQueryDateWrapper {

    private static final String QUERY_DATE_FORMAT = "yyyy-MM-dd";

    private final Date date;

    public RetrofitQueryDateWrapper(Date date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return new SimpleDateFormat(QUERY_DATE_FORMAT, Locale.US).format(date);
    }
}
