/*
 * Turns a distance into display text. Below 1000 after rounding, the rounded value goes through
 * R.string.meters; otherwise the unrounded value divided by 1000 goes through R.string.kilometers.
 */
package com.jm.joinmamas.utils;

import android.content.Context;

import com.jm.joinmamas.R;

public class DistanceUtils {

    public static String formatDistance(Context context, Double distance) {
        int roundedDistance = DistanceUtils.roundDistance(distance);
        if (roundedDistance < 1000)
            return context.getString(R.string.meters, roundedDistance);
        else
            return context.getString(R.string.kilometers, distance / 1000);
    }

    /**
     * Truncates to int, then rounds halves up to a multiple of 100 below 10000, or of 1000 from
     * there: 1249 gives 1200, 1250 gives 1300, 12500 gives 13000. So 950 rounds to 1000 and is
     * shown in kilometers as 0.95.
     */
    static int roundDistance(Double distance) {
        int intDistance = distance.intValue();
        if (intDistance < 10000) {
            final int reminder = intDistance % 100;
            return reminder < 50 ? intDistance - reminder : intDistance + 100 - reminder;
        }
        final int reminder = intDistance % 1000;
        return reminder < 500 ? intDistance - reminder : intDistance + 1000 - reminder;
    }


    public static boolean isNegligibleDistance(Double distance) {
        return Math.abs(distance) <= 1;
    }
}
