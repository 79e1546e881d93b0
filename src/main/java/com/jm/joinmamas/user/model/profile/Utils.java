/*
 * Null-aware equality helpers used by the profile classes' equals methods.
 */
package com.jm.joinmamas.user.model.profile;

import java.util.List;

public class Utils {

    public static boolean safeEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equalsOrBothEmpty(String a, String b) {
        // null and "" count as equal, but " " and "" do not, since isEmpty does not trim.
        return safeEquals(a, b) || ((a == null || a.isEmpty()) && (b == null || b.isEmpty()));
    }

    public static boolean listsEqual(List list1, List list2) {
        if (list1 == null && list2 == null) {
            return true;
        }
        if (list1 == null || list2 == null){
            return false;
        }

        if (list1.size() != list2.size()) {
            return false;
        }

        // Compares elements in order; elements of list1 must be non-null.
        for (int i=0 ; i < list1.size(); ++i) {
            if (!list1.get(i).equals(list2.get(i))){
                return false;
            }
        }

        return true;
    }
}
