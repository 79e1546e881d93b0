/*
 * Stores the filter choices: children mode and ranges, gender, whether the location is the device
 * one with its coordinates, and the interests checked states, with the @Expose fields forming the
 * saved state. Setters call save, and all but setGenderType also set hasInteraction. The delegate
 * map is not built by the constructor. onUpgrade or onModelUpgrade must run postInitialize before
 * reset, isItemChecked or updateItemIsChecked, which otherwise hit a null map.
 */
package com.jm.joinmamas.filter.model;

import com.jm.joinmamas.filter.model.interests.InterestsConfig;
import com.jm.joinmamas.storage.storage.BaseModel;
import com.jm.joinmamas.storage.storage.HasNonSerializableFields;
import com.jm.joinmamas.utils.Pair;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import com.google.gson.annotations.Expose;

@HasNonSerializableFields
public class FilterModel extends BaseModel {
    private static final String TAG = FilterModel.class.getSimpleName();

    @Expose
    private int currentChildrenType = ChildrenTypes.AGES;
    @Expose
    private Integer minChildAge = 0;
    @Expose
    private Integer maxChildAge = 4;
    @Expose
    private Integer minTrimester = 1;
    @Expose
    private Integer maxTrimester = 2;
    @Expose
    private boolean isLocationCurrent = true;
    @Expose
    private double lat = 0;
    @Expose
    private double lng = 0;
    @Expose
    private String genderType = "";
    @Expose
    private boolean hasInteraction = false;

    CheckboxItemDelegate interestsCheckboxDelegate;

    private Map<CheckboxGroupType, CheckboxItemDelegate> checkboxItemTypeToDelegate;

    private InterestsConfig interestsConfig = new InterestsConfig();

    @Expose
    private Map<Integer, Boolean> interestIdToCheckedState = new HashMap<>();

    /**
     * Starts every configured interest unchecked. Observable.from with a plain subscribe runs
     * synchronously, so the map is filled before the constructor returns.
     */
    public FilterModel() {
        // set initial values
        Observable.from(interestsConfig.getSortedById())
                .doOnNext(item -> {
                    interestIdToCheckedState.put(item.getId(), false);
                })
                .subscribe();
    }

    /**
     * postInitialize must run first, because syncWithConfig runs on the delegate it creates. The
     * sync then adds unchecked entries for interests present in the config but missing from the
     * saved map.
     */
    @Override
    public void onModelUpgrade(int from, int to) {
        super.onModelUpgrade(from, to);

        postInitialize();
        interestsCheckboxDelegate.syncWithConfig();
    }

    @Override
    public void onUpgrade() {
        // Only rebuilds the delegates; new interests are not synced here.
        postInitialize();
    }

    private void postInitialize() {
        // The delegate wraps interestIdToCheckedState itself, so its writes land directly in the
        // exposed map that is saved.
        interestsCheckboxDelegate = new CheckboxItemDelegate(interestsConfig, interestIdToCheckedState);
        checkboxItemTypeToDelegate = new HashMap<>();
        checkboxItemTypeToDelegate.put(CheckboxGroupType.INTERESTS, interestsCheckboxDelegate);
    }

    /**
     * Always saves and marks interaction, even when the coordinates are unchanged.
     */
    public void setLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
        hasInteraction = true;
        save();
    }

    public Pair<Double, Double> getLocation() {
        // A latitude within 0.00001 of zero reads as unset and gives two nulls. This covers the 0
        // left by reset, or a point at latitude 0.000005; longitude is not checked.
        if (Math.abs(lat) >= 0.00001) {
            return new Pair<>(lat, lng);
        } else {
            return new Pair<>(null, null);
        }
    }

    public boolean isLocationCurrent() {
        return isLocationCurrent;
    }

    public void setIsCurrentLocation() {
        // Saves only on a real change, so repeated calls from the location streams do not rewrite
        // storage; setIsProfileLocation does the same.
        if (!isLocationCurrent) {
            isLocationCurrent = true;
            hasInteraction = true;
            save();
        }
    }

    public void setIsProfileLocation() {
        if (isLocationCurrent) {
            isLocationCurrent = false;
            hasInteraction = true;
            save();
        }
    }

    /**
     * Restores the field defaults and unchecks every group, but leaves genderType as it is. A
     * missing delegate map throws NullPointerException here.
     */
    public void reset() {
        isLocationCurrent = true;
        lat = 0;
        lng = 0;
        for (CheckboxGroupType type : CheckboxGroupType.values()) {
            checkboxItemTypeToDelegate.get(type).uncheckAll();
        }
        currentChildrenType = ChildrenTypes.AGES;
        minChildAge = 0;
        maxChildAge = 4;
        minTrimester = 1;
        maxTrimester = 2;
        hasInteraction = false;
        save();
    }

    public boolean isItemChecked(CheckboxGroupType type, int id) {
        // A group with no delegate throws NullPointerException; unknown ids read as false.
        return checkboxItemTypeToDelegate.get(type).getChecked(id);
    }

    public void updateItemIsChecked(CheckboxGroupType type, int itemId, boolean isChecked) {
        boolean wasUpdated = checkboxItemTypeToDelegate.get(type).setChecked(itemId, isChecked);

        // Saves and flags interaction only when the id exists in the group; unknown ids are
        // ignored without error.
        if (wasUpdated) {
            hasInteraction = true;
            save();
        }
    }

    public void setCurrentChildrenType(int currentChildrenType) {
        this.currentChildrenType = currentChildrenType;
        hasInteraction = true;
        save();
    }

    /**
     * Synchronized on the model, like the other range, interaction, interval and gender accessors;
     * the location and checkbox methods are not.
     */
    public synchronized void setTrimesters(Integer min, Integer max) {
        minTrimester = min;
        maxTrimester = max;
        hasInteraction = true;
        save();
    }

    public synchronized void setChildrenAges(Integer min, Integer max) {
        minChildAge = min;
        maxChildAge = max;
        hasInteraction = true;
        save();
    }

    public synchronized boolean hasInteraction() {
        return hasInteraction;
    }

    public synchronized ChildrenTypeInterval getChildrenTypeInterval() {
        // Picks the range that matches the mode; with the defaults this gives (AGES, (0, 4),
        // genderType). For BOTH or any other value it returns the default interval, whose gender
        // is empty rather than the stored one.
        if (currentChildrenType == ChildrenTypes.AGES) {
            return new ChildrenTypeInterval(currentChildrenType, new Pair<>(minChildAge, maxChildAge), genderType);
        } else if (currentChildrenType == ChildrenTypes.TRIMESTERS) {
            return new ChildrenTypeInterval(currentChildrenType, new Pair<>(minTrimester, maxTrimester), genderType);
        }
        return new ChildrenTypeInterval();
    }

    public synchronized String getGenderType() {
        return genderType;
    }

    public synchronized void setGenderType(String genderType) {
        // Unlike the other setters, this does not set hasInteraction.
        this.genderType = genderType;
        save();
    }

    @Override
    public boolean upgradeOnEveryLoad() {
        return true;
    }
}
