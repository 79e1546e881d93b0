/*
 * Builds the interest checkbox items from two parallel resource arrays, titles and icons, one
 * visible item per title.
 */
package com.jm.joinmamas.filter.model.interests;

import android.content.res.TypedArray;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.filter.model.abs.AbsCheckboxConfig;
import com.jm.joinmamas.filter.model.abs.CheckboxItem;

import java.util.ArrayList;
import java.util.List;

public class InterestsConfig extends AbsCheckboxConfig {

    @Override
    public List<CheckboxItem> createItems() {
        String[] interestsArray = JmApp.getInstance().getResources().getStringArray(R.array.filter_interests);
        // A TypedArray holds resources until it is recycled, which happens after the loop.
        TypedArray iconsArray = JmApp.getInstance().getResources().obtainTypedArray(R.array.filter_interests_icon_id);
        // The titles array needs at least six entries or these assignments throw; entries past
        // index 5 keep position 0.
        int[] interestItemIds = new int[interestsArray.length];
        interestItemIds[0] = 0;
        interestItemIds[1] = 1;
        interestItemIds[2] = 2;
        interestItemIds[3] = 3;
        interestItemIds[4] = 4;
        interestItemIds[5] = 5;

        List<CheckboxItem> items = new ArrayList<>();
        for (int i=0; i<interestsArray.length; i++) {
            // If the icon array has no resource at index i, getResourceId returns the default 0.
            items.add(new CheckboxItem(i, interestItemIds[i], interestsArray[i], iconsArray.getResourceId(i, 0), true));
        }

        iconsArray.recycle();

        return items;
    }

}
