/*
 * Carries the interests found by InterestsMapperImpl.mapInterests, plus a code for which
 * comparison produced them. The code is 0 when neither comparison did, 1 after setProfilesData and
 * 2 after setProfileFilterData. The last setter called wins, and the list is null only if a setter
 * is given null.
 */
package com.jm.joinmamas.user.usercard.ui.viewmodel.mapper;

import java.util.ArrayList;
import java.util.List;

public class InterestsDto {
    private List<String> interests = new ArrayList<>();

    private int            source     = 0;

    public  void setProfilesData(List<String> interests){
        this.interests = interests;
        this.source     = 1;
    }

    public  void setProfileFilterData(List<String> interests){
        this.interests = interests;
        this.source     = 2;
    }


    public List<String> getInterests() {
        return interests;
    }

    public boolean isProfilesData(){
        return this.source==1;
    }

    public boolean isProfileFilterData(){
        return this.source==2;
    }

    public boolean isNoIntersection(){
        return this.source==0;
    }

}
