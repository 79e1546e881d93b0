/*
 * Turns user selections from the intro and filter screens, and child additions, into analytics
 * events. Multi-value labels are joined with semicolons. getInterest maps interest ids to label
 * words. trackFilterSearch sends one event for each filter part that is set, while it also builds
 * a combined label for a final search event.
 */
package com.jm.joinmamas.analytics;

import com.jm.joinmamas.filter.model.ChildrenTypes;
import com.jm.joinmamas.filter.ui.viewmodel.CheckboxItemViewModel;
import com.jm.joinmamas.filter.ui.viewmodel.FilterViewModel;
import com.jm.joinmamas.intro.intro2.ui.viewmodel.Intro2ViewModel;
import com.jm.joinmamas.matching.api.entity.Children;
import com.jm.joinmamas.utils.JmDateUtils;
import com.jm.joinmamas.utils.Pair;
import com.jm.joinmamas.utils.StringUtils;

import java.util.List;

public class AnalyticsHelper {

    /**
     * Returns silently for a null or empty list. Only selected items are used, and no event is
     * sent when none of them is selected.
     */
    public static void trackIntroInterests(List<Intro2ViewModel.InterestItem> interests) {
        if (interests == null || interests.isEmpty()) {
            return;
        }
        StringBuilder labelBuilder = new StringBuilder();
        for (Intro2ViewModel.InterestItem item : interests) {
            if (item.isSelected()) {
                labelBuilder.append(getInterest(item.getId()))
                        .append(";");
            }
        }
        if (labelBuilder.length() > 0) {
            // Drops the trailing separator: selected ids 0 and 5 give "meeting;travel".
            labelBuilder.deleteCharAt(labelBuilder.length() - 1);

            new JmEvent()
                    .setScreen("Intro_1")
                    .setCategory("User")
                    .setAction("Tapped Activities in Intro")
                    .setLabel(labelBuilder.toString())
                    .send();
        }
    }

    /**
     * Returns null when the list is null, empty or has no checked item. Checked ids 1 and 3 give
     * "kid_games;help".
     */
    private static String interestsToString(List<CheckboxItemViewModel> interests) {
        if (interests == null || interests.isEmpty()) {
            return null;
        }
        StringBuilder labelBuilder = new StringBuilder();
        for (CheckboxItemViewModel item : interests) {
            if (item.isChecked()) {
                labelBuilder.append(getInterest(item.getId()))
                        .append(";");
            }
        }
        if (labelBuilder.length() == 0) {
            return null;
        }
        labelBuilder.deleteCharAt(labelBuilder.length() - 1);

        return labelBuilder.toString();
    }

    /**
     * Each part also appends its text plus ";" to bigLabelBuilder. The final search event is sent
     * whenever filter is non-null, even if every part was skipped and its label is the empty
     * string.
     */
    public static void trackFilterSearch(FilterViewModel filter) {
        if (filter == null) {
            return;
        }
        StringBuilder bigLabelBuilder = new StringBuilder();

        if (filter.getFilterLocation() != null) {
            // Any non-current location is labelled "Home".
            String locationLabel = filter.getFilterLocation().isCurrentLocation() ? "Current" : "Home";
            bigLabelBuilder.append(locationLabel)
                    .append(";");

            new JmEvent()
                    .setScreen("Search Filters")
                    .setCategory("User")
                    .setAction("Tapped Location in Search Filters")
                    .setLabel(locationLabel)
                    .send();
        }

        String interests = interestsToString(filter.getInterests());
        if (interests != null) {
            bigLabelBuilder.append(interests)
                    .append(";");

            new JmEvent()
                    .setScreen("Search Filters")
                    .setCategory("User")
                    .setAction("Changed Activities in Search Filters")
                    .setLabel(interests)
                    .send();
        }

        // children type 0: pregnant
        if (filter.getCurrentChildrenType() == ChildrenTypes.TRIMESTERS) {
            // joinRange output already ends in ";", so the interval (1,3) appends "Pregnant
            // 1;2;3;;".
            String label = joinRange(filter.getChildrenTypeInterval().getInterval());
            bigLabelBuilder.append("Pregnant ")
                    .append(label)
                    .append(";");

            new JmEvent()
                    .setScreen("Search Filters")
                    .setCategory("User")
                    .setAction("Chose Pregnant in Search Filters")
                    .setLabel(label)
                    .send();
        }

        // children types 1 and 2: with children
        if (filter.getCurrentChildrenType() == ChildrenTypes.AGES
                || filter.getCurrentChildrenType() == ChildrenTypes.BOTH) {
            // BOTH gets only this event. AGES also continues into the age and sex events below.
            bigLabelBuilder.append("With children;");

            new JmEvent()
                    .setScreen("Search Filters")
                    .setCategory("User")
                    .setAction("Chose With Children in Search Filters")
                    .send();
        }

        if (filter.getCurrentChildrenType() == ChildrenTypes.AGES) {

            String label = joinRange(filter.getChildrenTypeInterval().getInterval());
            bigLabelBuilder.append(label)
                    .append(";");

            new JmEvent()
                    .setScreen("Search Filters")
                    .setCategory("User")
                    .setAction("Chose Children Age in Search Filters")
                    .setLabel(label)
                    .send();

            String genderType = filter.getChildrenTypeInterval().getGenderType();
            // An empty gender type falls back to both values, and the added ";" makes the appended
            // text "male;female;;".
            if (StringUtils.isEmpty(genderType)) {
                genderType = "male;female;";
            }

            bigLabelBuilder.append(genderType)
                    .append(";");

            new JmEvent()
                    .setScreen("Search Filters")
                    .setCategory("User")
                    .setAction("Chose Children Sex in Search Filters")
                    .setLabel(genderType)
                    .send();
        }

        new JmEvent()
                .setScreen("Search Filters")
                .setCategory("User")
                .setAction("Tapped Search in Search Filters")
                .setLabel(bigLabelBuilder.toString())
                .send();

    }

    /**
     * Inclusive on both ends: (2,4) gives "2;3;4;". If the first value is greater than the second,
     * the result is the empty string.
     */
    private static String joinRange(Pair<Integer, Integer> range) {
        StringBuilder builder = new StringBuilder();
        for (int i = range.getFirst(); i <= range.getSecond(); i++) {
            builder.append(i).append(";");
        }
        return builder.toString();
    }

    /**
     * The label is count, full years since the birth date, and the gender value: childCount 2, age
     * 3 and gender 1 give "2;3;1".
     */
    public static void trackChildAdded(Children child, int childCount) {
        int age = JmDateUtils.calcFullYearsSince(child.getBirthDate());
        String gender = String.valueOf(child.getGender());
        new JmEvent()
                .setScreen("My Profile")
                .setCategory("User")
                .setAction("Added Child in My Profile")
                .setLabel(childCount + ";" + age + ";" + gender)
                .send();
    }

    public static String getInterest(int id) {
        // Interests - strings with labels
        String interest;
        // Ids 0 to 5 have fixed words, and any other id, negative ones included, maps to
        // "unknown".
        switch (id) {
            case 0:
                interest = "meeting";
                break;
            case 1:
                interest = "kid_games";
                break;
            case 2:
                interest = "event";
                break;
            case 3:
                interest = "help";
                break;
            case 4:
                interest = "sell";
                break;
            case 5:
                interest = "travel";
                break;
            default:
                interest = "unknown";
        }
        return interest;
    }
}
