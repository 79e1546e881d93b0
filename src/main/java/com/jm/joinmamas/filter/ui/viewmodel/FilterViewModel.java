/*
 * Serializable state of the filter screen: the children-type interval, the interest checkboxes, a
 * location, the radio button texts and an authorization flag. Gender and children type are not
 * stored here but read from the ChildrenTypeInterval. getGenderType turns the interval's gender
 * string into an int code, and FilterMapperImpl.genderTypeToString turns that code back into a
 * string. isEmpty and canSearch return fixed values and do not look at the fields.
 */
package com.jm.joinmamas.filter.ui.viewmodel;

import com.jm.joinmamas.filter.model.ChildrenTypeInterval;
import com.jm.joinmamas.filter.model.FilterLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.Emptyable;

public class FilterViewModel implements Emptyable, Serializable {
    private List<String> childrenTypeRadioButtonText;
    private ChildrenTypeInterval childrenTypeInterval;
    /**
     * Starts as an empty list so getInterests returns a list before setInterests is called;
     * setInterests can still replace it with null.
     */
    private List<CheckboxItemViewModel> interests = new ArrayList<>();
    private FilterLocation filterLocation;
    private boolean isAuthorized;
    /**
     * These three strings match what FilterMapperImpl.genderTypeToString returns for codes 1, 2
     * and 3, so that mapping and getGenderType reverse each other.
     */
    private static final String EMPTY_STRING = "";
    private static final String MALE_GENDER = "male";
    private static final String FEMALE_GENDER = "female";

    public FilterViewModel() {
        // Creates a default interval so that getGenderType and getCurrentChildrenType can
        // dereference it before setChildrenTypeInterval is called.
        childrenTypeInterval = new ChildrenTypeInterval();
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }

    public void setAuthorized(boolean authorized) {
        isAuthorized = authorized;
    }

    public List<CheckboxItemViewModel> getInterests() {
        return interests;
    }

    public void setInterests(List<CheckboxItemViewModel> interests) {
        this.interests = interests;
    }

    public FilterLocation getFilterLocation() {
        return filterLocation;
    }

    public void setFilterLocation(FilterLocation filterLocation) {
        this.filterLocation = filterLocation;
    }

    /**
     * Returns true for a null list, an empty list, or a list where no item is checked; the loop
     * stops at the first checked item, so [unchecked, checked] gives false at the second element.
     */
    private boolean noCheckedItems(List<CheckboxItemViewModel> list) {
        if (list == null || list.size() == 0) {
            return true;
        } else {
            boolean check = true;
            for (CheckboxItemViewModel checkboxItem : list) {
                if (checkboxItem.isChecked()) {
                    check = false;
                    break;
                }
            }
            return check;
        }
    }

    @Override
    public boolean isEmpty() {
        // Returns false whatever the fields hold, so this model is never reported as empty.
        return false;
    }

    public boolean canSearch() {
        return true;
    }

    public void setChildrenTypeInterval(ChildrenTypeInterval childrenTypeInterval) {
        this.childrenTypeInterval = childrenTypeInterval;
    }

    public ChildrenTypeInterval getChildrenTypeInterval() {
        return childrenTypeInterval;
    }

    // 1 = male, 2 = female, 3 = not specified, -1 = unknown value
    public int getGenderType() {
        // The constants go first in equals, so a null gender skips every branch and gives -1; for
        // example "female" gives 2, and "" gives 3, which genderTypeToString maps back to "".
        String typeGender = childrenTypeInterval.getGenderType();
        if (MALE_GENDER.equals(typeGender)) {
            return 1;
        } else if (FEMALE_GENDER.equals(typeGender)) {
            return 2;
        } else if (EMPTY_STRING.equals(typeGender)) {
            return 3;
        } else {
            return -1;
        }
    }

    public List<String> getRadioButtonTexts() {
        return childrenTypeRadioButtonText;
    }

    public void setRadioButtonTexts(List<String> radioButtons) {
        this.childrenTypeRadioButtonText = radioButtons;
    }

    public int getCurrentChildrenType() {
        // Reads through to the interval; no children type is kept in this class.
        return childrenTypeInterval.getChildrenType();
    }
}
