/*
 * Builds an ice-breaker sentence from localized string resources: an optional shared-interests
 * part, an optional nearness part and a closing part. The near phrase has two variants, picked by
 * whether the interests part was written. The closing is added only when some part exists, so with
 * no interests and no near distance the result is the empty string.
 */
package com.jm.joinmamas.matching.model;

import android.content.Context;

import com.jm.joinmamas.R;
import com.jm.joinmamas.utils.StringUtils;

import java.util.List;

public class IceBreakerFormatter {
    private Context context;
    private static final Double nearDistanceLimit = 5000d;

    public IceBreakerFormatter(Context context) {
        this.context = context;
    }

    public String formatIceBreaker(List<String> interests, Double distance) {
        String iceBreaker = "";

        StringBuilder string = new StringBuilder();

        // interests must not be null; an empty list skips the interests part entirely.
        final int size = interests.size();

        if (size > 0) {
            for (int i = 0; i < size; ++i) {
                string.append(interests.get(i));
                if (i != size - 1) {
                    string.append(", ");
                }
            }

            iceBreaker += context.getString(R.string.ice_breaker_beginning_interests, string.toString());
        }

        // Only 0 < distance < 5000 counts as near: 1200 adds a phrase, while null, 0 or exactly
        // 5000 add nothing.
        if (distance != null && distance > 0 && distance < nearDistanceLimit) {
            if (!StringUtils.isEmpty(iceBreaker)) {
                iceBreaker += context.getString(R.string.ice_breaker_distance_near);
            } else {
                iceBreaker += context.getString(R.string.ice_breaker_distance_near_beginning);
            }
        }

        if (!StringUtils.isEmpty(iceBreaker)) {
            iceBreaker += context.getString(R.string.ice_breaker_ending_1);
        }

        return iceBreaker;
    }
}
