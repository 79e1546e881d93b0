package com.jm.joinmamas.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.jm.joinmamas.R;

import java.util.Date;

public class TextFormatUtils {

    /**
     * A child's age as JmAgeFormatter words it ("2 years 3 months", "newborn"). With highlight
     * the whole text gets the matching_child_age colour.
     */
    public static CharSequence formatAge(Context context, Date birthDate, boolean highlight) {
        return join(context, "", new JmAgeFormatter(context).formatAge(birthDate), highlight);
    }

    /**
     * "Name Surname, age" for a child; with showName false, or no name, only the age. A null
     * surname is left out. With highlightAge only the age part is coloured.
     */
    public static CharSequence formatNameAndAge(Context context, boolean showName, String name,
                                                String surname, Date birthDate,
                                                boolean highlightAge) {
        String fullName = showName ? joinName(name, surname) : "";
        return join(context, fullName, new JmAgeFormatter(context).formatAge(birthDate),
                highlightAge);
    }

    /**
     * "Name Surname, N years" for a mum. A viewer who is not authorized sees the first name only.
     * Without a birth date the age part is left out.
     */
    public static CharSequence formatUserName(Context context, boolean authorized, String name,
                                              String surname, Date birthDate) {
        String fullName = authorized ? joinName(name, surname) : joinName(name, null);
        String age = birthDate != null
                ? context.getString(R.string.text_user_num_of_years,
                JmDateUtils.calcAgeYears(birthDate))
                : "";
        return join(context, fullName, age, false);
    }

    private static String joinName(String name, String surname) {
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.isBlank(name)) {
            builder.append(name.trim());
        }
        if (!StringUtils.isBlank(surname)) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(surname.trim());
        }
        return builder.toString();
    }

    /**
     * "main, age", or whichever of the two is not empty. The age part is coloured on request.
     */
    private static CharSequence join(Context context, String main, String age, boolean highlightAge) {
        if (StringUtils.isEmpty(age)) {
            return main;
        }
        String prefix = StringUtils.isEmpty(main) ? "" : main + ", ";
        SpannableString text = new SpannableString(prefix + age);
        if (highlightAge) {
            text.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.matching_child_age)),
                    prefix.length(), text.length(), 0);
        }
        return text;
    }
}
