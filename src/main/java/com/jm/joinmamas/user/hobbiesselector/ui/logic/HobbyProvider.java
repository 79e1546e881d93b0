/*
 * Builds the list of selectable hobbies from the interests string-array resource. Each entry's
 * array index becomes its id, and the final entry is flagged as last.
 */
package com.jm.joinmamas.user.hobbiesselector.ui.logic;

import android.content.Context;

import com.jm.joinmamas.R;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbyViewModel;

import java.util.LinkedList;
import java.util.List;

public class HobbyProvider {

    private Context context;

    public HobbyProvider(Context context) {
        this.context = context;
    }

    public List<HobbyViewModel> get() {

        String[] hobbies = context.getResources().getStringArray(R.array.interests);

        List<HobbyViewModel> list = new LinkedList<>();

        for (int i=0 ; i < hobbies.length; i++) {
            // The id is the position in the resource array, so ids are unique, start at 0 and
            // follow resource order; forbidden-hobby ids passed to the fragment must use the same
            // numbering.
            list.add(new HobbyViewModel(hobbies[i],i));
        }

        // Assumes the array has at least one entry; with none, get(-1) throws. The flag lets
        // HobbyViewHolder hide the separator under the final row.
        list.get(list.size()-1).setLast(true);

        return list;

    }
}
