/*
 * Formats a child's age from a birth date as localized plural text. The first month shows days or
 * a newborn label, the first year months, up to three years years plus months, and later only
 * years. A null date is treated as now and yields the newborn label.
 */
package com.jm.joinmamas.utils;

import android.content.Context;

import com.jm.joinmamas.R;

import java.util.Calendar;
import java.util.Date;

public class JmAgeFormatter {
    private Context context;
    public JmAgeFormatter(Context context) {
        this.context = context;
    }

    public String formatAge(Date childBirthday) {
        if ( childBirthday == null ){
            childBirthday = new Date();
        }
        Calendar birth = Calendar.getInstance();
        Calendar current = Calendar.getInstance();
        birth.setTime(childBirthday);
        int  diffYears = current.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // The year difference drops by one while today's day of year is still before the birth day
        // of year: birth 79, today 10 and a year difference of 2 give 1.
        int  birthDay = current.get(Calendar.DAY_OF_YEAR) - birth.get(Calendar.DAY_OF_YEAR);
        if ( birthDay < 0 ) {
            diffYears --;
        }

        if (diffYears < 3) {
            int birthMonth       = birth.get(Calendar.MONTH);
            int currentMonth     = current.get(Calendar.MONTH);
            // Months since the last birthday, less one if the birth day of month has not come yet.
            // Birth month index 2, day 20 and today month 0, day 10 give 10, then 9.
            int months = (12 + currentMonth - birthMonth) % 12;
            int birthdayDOM = birth.get(Calendar.DAY_OF_MONTH);
            int currentDOM = current.get(Calendar.DAY_OF_MONTH);
            if (birthdayDOM > currentDOM) {
                months = (months + 11) % 12;
            }
            if (diffYears == 0) {
                if (months == 0) {
                    int days = current.get(Calendar.DAY_OF_YEAR) - birth.get(Calendar.DAY_OF_YEAR);
                    if (current.get(Calendar.YEAR) > birth.get(Calendar.YEAR)) {
                        // Adds the birth year's length when the birth fell in the previous year:
                        // birth day 360 of a 366-day year and today day 5 give -355 + 366 = 11
                        // days.
                        days += birth.getActualMaximum(Calendar.DAY_OF_YEAR);
                    }
                    if ( days != 0 )
                       return context.getResources().getQuantityString(R.plurals.age_day, days, days ) ;
                    else
                        return context.getString(R.string.newborn);
                }
                return    context.getResources().getQuantityString(R.plurals.age_month, months, months) ;
            }
            else {
                if (months == 0) {
                    return   context.getResources().getQuantityString(R.plurals.age_year, diffYears, diffYears)   ;
                }
                return   context.getResources().getQuantityString(R.plurals.age_year, diffYears, diffYears) + " " + context.getResources().getQuantityString(R.plurals.age_month, months, months);
            }
        }
        return context.getResources().getQuantityString(R.plurals.age_year,diffYears,diffYears);
    }

}
