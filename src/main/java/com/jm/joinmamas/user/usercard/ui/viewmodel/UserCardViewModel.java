/*
 * Serializable model for a user card: the user shown, an authorization flag and three interest
 * lists. Emptiness depends only on the user. isEmpty needs just a non-null user, while
 * isEmptyExtraData also asks the user whether its card is empty. formatSimilarInterests joins the
 * similar-profile list into one display string, and cleanSimilarProfilesInterests empties that
 * same list in place.
 */
package com.jm.joinmamas.user.usercard.ui.viewmodel;

import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.Emptyable;

public class UserCardViewModel implements Emptyable, Serializable {

    private  UserViewModel user;

    private boolean isAuthorized;

    /**
     * The lists start empty, but the setters store the caller's reference as it is, so clearing
     * here also empties the list the caller passed in.
     */
    private List<String> similarProfilesInterests = new ArrayList<>();
    private List<String> similarProfileFilterInterests = new ArrayList<>();
    private List<String> interests = new ArrayList<>();

    public UserViewModel getUser() {
        return user;
    }

    public void setUser(UserViewModel user) {
        this.user = user;
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }

    public void setAuthorized(boolean authorized) {
        isAuthorized = authorized;
    }

    @Override
    public boolean isEmpty() {
        return (user == null);
    }


    public boolean isEmptyExtraData() {
        return (user == null || user.isEmptyCard());
    }

    public List<String> getSimilarProfilesInterests() {
        return similarProfilesInterests;
    }

    public void setSimilarProfilesInterests(List<String> similarProfilesInterests) {
        this.similarProfilesInterests = similarProfilesInterests;
    }

    public List<String> getSimilarProfileFilterInterests() {
        return similarProfileFilterInterests;
    }

    public void setSimilarProfileFilterInterests(List<String> similarProfileFilterInterests) {
        this.similarProfileFilterInterests = similarProfileFilterInterests;
    }

    public List<String> getInterests() {
        return interests;
    }

    public void setInterests(List<String> interests) {
        this.interests = interests;
    }

    public   String formatSimilarInterests(){
        StringBuilder formatedSimilarity = new StringBuilder("");

         if (similarProfilesInterests==null || similarProfilesInterests.size()==0){
             return formatedSimilarity.toString();
         }

        for(String similarity : similarProfilesInterests){
            formatedSimilarity.append(similarity).append(", ");
        }

        // Each entry, the last one included, is followed by ", ", so the final two characters are
        // cut off: ["a", "b"] builds "a, b, " and returns "a, b".
        String strSimilarity = formatedSimilarity.toString();
        return  strSimilarity.substring(0,strSimilarity.length()-2);
    }


    public void  cleanSimilarProfilesInterests(){
        similarProfilesInterests.clear();
    }
}
