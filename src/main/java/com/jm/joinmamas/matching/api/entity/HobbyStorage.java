/*
 * Resolves numeric hobby ids to display text. A static table, filled once when the class loads,
 * maps ids 0 through 45 to the string resources hobby0 through hobby45. getHobbyName looks an id
 * up there and asks the application's Android resources for the text. Ids outside the table yield
 * null instead of text, so callers must handle a missing name.
 */
package com.jm.joinmamas.matching.api.entity;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;

import java.util.HashMap;

public class HobbyStorage {

    /**
     * Keys are the contiguous ids 0 to 45, each mapped to the resource with the same number. The
     * map is private and is only read after the static block fills it.
     */
    private static HashMap<Integer, Integer> resourceIds;

    static {
        resourceIds = new HashMap<>();
        resourceIds.put(0, R.string.hobby0);
        resourceIds.put(1, R.string.hobby1);
        resourceIds.put(2, R.string.hobby2);
        resourceIds.put(3, R.string.hobby3);
        resourceIds.put(4, R.string.hobby4);
        resourceIds.put(5, R.string.hobby5);
        resourceIds.put(6, R.string.hobby6);
        resourceIds.put(7, R.string.hobby7);
        resourceIds.put(8, R.string.hobby8);
        resourceIds.put(9, R.string.hobby9);
        resourceIds.put(10, R.string.hobby10);
        resourceIds.put(11, R.string.hobby11);
        resourceIds.put(12, R.string.hobby12);
        resourceIds.put(13, R.string.hobby13);
        resourceIds.put(14, R.string.hobby14);
        resourceIds.put(15, R.string.hobby15);
        resourceIds.put(16, R.string.hobby16);
        resourceIds.put(17, R.string.hobby17);
        resourceIds.put(18, R.string.hobby18);
        resourceIds.put(19, R.string.hobby19);
        resourceIds.put(20, R.string.hobby20);
        resourceIds.put(21, R.string.hobby21);
        resourceIds.put(22, R.string.hobby22);
        resourceIds.put(23, R.string.hobby23);
        resourceIds.put(24, R.string.hobby24);
        resourceIds.put(25, R.string.hobby25);
        resourceIds.put(26, R.string.hobby26);
        resourceIds.put(27, R.string.hobby27);
        resourceIds.put(28, R.string.hobby28);
        resourceIds.put(29, R.string.hobby29);
        resourceIds.put(30, R.string.hobby30);
        resourceIds.put(31, R.string.hobby31);
        resourceIds.put(32, R.string.hobby32);
        resourceIds.put(33, R.string.hobby33);
        resourceIds.put(34, R.string.hobby34);
        resourceIds.put(35, R.string.hobby35);
        resourceIds.put(36, R.string.hobby36);
        resourceIds.put(37, R.string.hobby37);
        resourceIds.put(38, R.string.hobby38);
        resourceIds.put(39, R.string.hobby39);
        resourceIds.put(40, R.string.hobby40);
        resourceIds.put(41, R.string.hobby41);
        resourceIds.put(42, R.string.hobby42);
        resourceIds.put(43, R.string.hobby43);
        resourceIds.put(44, R.string.hobby44);
        resourceIds.put(45, R.string.hobby45);
    }

    /**
     * Id 3 resolves to the text of R.string.hobby3. Id 46 or a null id finds no entry and returns
     * null without touching resources.
     */
    public static String getHobbyName(Integer id){
        return resourceIds.get(id) == null ? null : JmApp.getInstance().getResources().getString(resourceIds.get(id));
    }

}
