/*
 * Builds the children-age checkbox items from the filter_children_ages string array, one visible
 * item per entry, with no icon (drawable id 0).
 */
package com.jm.joinmamas.filter.model.children;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.filter.model.abs.AbsCheckboxConfig;
import com.jm.joinmamas.filter.model.abs.CheckboxItem;

import java.util.ArrayList;
import java.util.List;

public class ChildrenConfig extends AbsCheckboxConfig {

    @Override
    public List<CheckboxItem> createItems() {
        String[] childrenArray = JmApp.getInstance().getResources().getStringArray(R.array.filter_children_ages);
        // The string array needs at least five entries or the next assignments throw
        // ArrayIndexOutOfBoundsException; any entry past index 4 keeps position 0, because a new
        // int array starts zeroed.
        int[] childrenItemIds = new int[childrenArray.length];
        childrenItemIds[0] = 0;
        childrenItemIds[1] = 1;
        childrenItemIds[2] = 2;
        childrenItemIds[3] = 3;
        childrenItemIds[4] = 4;

        List<CheckboxItem> items = new ArrayList<>();
        for (int i=0; i<childrenArray.length; i++) {
            // The id is the array index and the position comes from childrenItemIds, so for index
            // 2 both are 2.
            items.add(new CheckboxItem(i, childrenItemIds[i], childrenArray[i], 0, true));
        }

        return items;
    }

}
