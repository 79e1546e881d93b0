/*
 * Static date helpers for display text and ages, always measured against a fresh default-time-zone
 * Calendar for now. The formatters produce clock, weekday or full-date text and coarse
 * elapsed-time phrases from plural resources. The age helpers count full years or calendar months,
 * and the pregnancy helpers derive a week number from the days left until a date.
 */
package com.jm.joinmamas.utils;

import android.content.Context;
import android.text.format.DateUtils;

import com.jm.joinmamas.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class JmDateUtils {

    /**
     * SimpleDateFormat keeps mutable state, so these shared instances expect calls from one thread
     * at a time. Their locale is fixed when the class loads.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private static SimpleDateFormat weekdayFormat = new SimpleDateFormat("EE", Locale.getDefault());
    private static SimpleDateFormat dayAndWeekdayFormat = new SimpleDateFormat("dd EE", Locale.getDefault());
    private static SimpleDateFormat fullDateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());

    public static String formatFullDate(Date date) {
        // A long millisecond value is passed, which DateFormat.format(Object) accepts as a Number.
        return fullDateFormat.format(date.getTime());
    }

    /**
     * Today shows "HH:mm", up to 3 whole days back shows the weekday, and anything older shows "dd
     * EE".
     */
    public static String formatRelativeDate(Context context, Date srcDate) {
        final Calendar calendarToday = Calendar.getInstance();
        final Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTime(srcDate);
        if(isSameDay(calendarToday, calendarDate)) {
            return timeFormat.format(calendarDate.getTime());
        }

        // daysBetween truncates, so 3 days 23 hours back still counts as 3. A date on a later day
        // gives a negative count and also lands here.
        if(daysBetween(Calendar.getInstance(), calendarDate) <= 3) {
            return weekdayFormat.format(calendarDate.getTime());
        }

        return dayAndWeekdayFormat.format(calendarDate.getTime());
    }

    private static long daysBetween(Calendar calendarFrom, Calendar calendarTo) {
        long diff = calendarFrom.getTimeInMillis() - calendarTo.getTimeInMillis();
        return diff / DateUtils.DAY_IN_MILLIS;
    }

    private static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Whole minutes from srcDate to now. Negative for future dates.
     */
    public static long minutesSince(Date srcDate) {
        final Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(srcDate);
        final Calendar toCalendar = Calendar.getInstance();
        return (toCalendar.getTimeInMillis() - fromCalendar.getTimeInMillis()) / 1000 / 60;
    }

    public static String formatTimeSpent(Context context, Date srcDate) {
        if (srcDate == null) {
            return null;
        }
        String result;
        long time = new Date(System.currentTimeMillis()).getTime();
        // The difference is in seconds, and months and years are taken as 30 and 365 days: 362
        // days reads as 12 months, 365 days as 1 year. Up to 15 minutes, or any future date, reads
        // as just now.
        long msDif = (time - srcDate.getTime()) / 1000;
        final long minutes = msDif / 60;
        final long hours = minutes / 60;
        final long days = hours / 24;
        final long months = days / 30;
        final long years = days / 365;
        if (minutes <= 15) {
            result = context.getString(R.string.time_spent_just_now);
        } else if (hours < 1) {
            result = context.getResources().getQuantityString(R.plurals.time_spent_minutes, (int) minutes, (int) minutes);
        } else if (days < 1) {
            result = context.getResources().getQuantityString(R.plurals.time_spent_hours, (int) hours, (int) hours);
        } else if (months < 1) {
            result = context.getResources().getQuantityString(R.plurals.time_spent_days, (int) days, (int) days);
        } else if (years < 1) {
            result = context.getResources().getQuantityString(R.plurals.time_spent_months, (int) months, (int) months);
        } else
            result = context.getResources().getQuantityString(R.plurals.time_spent_years, (int) years, (int) years);

        return result;
    }

    public static Integer calcAgeYears(Date dateOfBirth) {
        if (dateOfBirth==null)  return null;

        Calendar     dob = getCalendar(dateOfBirth);
        Calendar today = getCalendar(null);
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        // One year comes off until the birthday's month and day are reached in the current year.
        if (dob.get(Calendar.MONTH) > today.get(Calendar.MONTH) || (dob.get(Calendar.MONTH) == today.get(Calendar.MONTH) && dob.get(Calendar.DATE) > today.get(Calendar.DATE))) {
            age--;
        }
        return age;
    }

    /**
     * Counts month boundaries and ignores the day: a birth on a month's last day, checked the next
     * day, gives 1. There is no null check, so callers must pass a date.
     */
    public static Integer calcAgeMonths(Date dateOfBirth) {
        Calendar     birth = Calendar.getInstance();
        birth.setTime(dateOfBirth);
        Calendar     today = Calendar.getInstance();
        return ((today.get(Calendar.YEAR) -  birth.get(Calendar.YEAR)) * 12)
        + today.get(Calendar.MONTH) -  birth.get(Calendar.MONTH);
    }

    public static int daysSince(Date srcDate) {
        // The difference is absolute, so past and future dates give the same count of whole
        // 24-hour periods.
        long ms = Math.abs(Calendar.getInstance().getTime().getTime() - srcDate.getTime()) / 1000;

        return (int) (ms / 60 / 60 / 24);
    }

    public static Calendar getCalendar(Date date) {
        final Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTime(date);
        }
        return cal;
    }

    public static int  getPregnancyWeek(Date startDate){
        Date endDate = new Date();
        // Whole days until startDate, truncated toward zero, turned into 40 minus whole weeks. A
        // date 70 days ahead gives week 30, and one a week back gives 41.
        long ms = (startDate.getTime() - endDate.getTime()) / 1000 / 60 / 60  /24;
        return (40-(int)(ms/7));
    }

    /**
     * Valid when the week is 0..41 and the date's calendar day is today or later. 286 days ahead
     * gives week 0 and 287 gives -1. The day comparison sets the lower bound, because week 41
     * alone would still admit dates up to 13 days back.
     */
    public  static boolean isValidPregnancyDate( Date baby_birthdate){
        int     week = getPregnancyWeek( baby_birthdate );
        boolean isDateGreaterActual = true;

        Calendar baby_birthdateCalendar = Calendar.getInstance();
        baby_birthdateCalendar.setTime(baby_birthdate);
        Calendar currentCalendar = Calendar.getInstance();

        if (currentCalendar.get(Calendar.YEAR) != baby_birthdateCalendar.get(Calendar.YEAR)){
            isDateGreaterActual = currentCalendar.get(Calendar.YEAR) < baby_birthdateCalendar.get(Calendar.YEAR);
        }  else if (currentCalendar.get(Calendar.MONTH) != baby_birthdateCalendar.get(Calendar.MONTH)){
            isDateGreaterActual = currentCalendar.get(Calendar.MONTH) < baby_birthdateCalendar.get(Calendar.MONTH);
        }   else if ( currentCalendar.get(Calendar.DAY_OF_MONTH) > baby_birthdateCalendar.get(Calendar.DAY_OF_MONTH)){
            isDateGreaterActual = false;
        }
        return (week>=0 && week <=41 && isDateGreaterActual);
    }


    /**
     * Works like calcAgeYears but returns int, and a null date becomes now, giving 0.
     */
    public static int calcFullYearsSince(Date srcDate) {
        Calendar now = getCalendar(null);
        Calendar birth = getCalendar(srcDate);

        int years = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);

        int monthsDiff = now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        int daysDiff = now.get(Calendar.DAY_OF_MONTH) - birth.get(Calendar.DAY_OF_MONTH);

        if (monthsDiff < 0) {
            years--;
        } else if (monthsDiff == 0 && daysDiff < 0) {
            years--;
        }

        return years;
    }
}
