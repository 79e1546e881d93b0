/*
 * Carries one matched user's profile for display in a list adapter, along with timestamps for how
 * long the user was active. Beyond plain accessors, it derives online status from the last-seen
 * date and checks whether the card has any content to show. It also lists the names of hobbies
 * shared with the current user and computes active time in seconds. Equality and the hash code use
 * only the id.
 */
package com.jm.joinmamas.matching.ui.viewmodel;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.base.ui.recyclerview.adapter.IBaseAdapterItem;
import com.jm.joinmamas.matching.api.entity.Hobby;
import com.jm.joinmamas.matching.api.entity.Network;
import com.jm.joinmamas.matching.repository.location.LocationDetailData;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.model.profile.LocationType;
import com.jm.joinmamas.user.profile.api.entity.Photo;
import com.jm.joinmamas.user.usercard.ui.viewmodel.ChildViewModel;
import com.jm.joinmamas.utils.JmDateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserViewModel implements IBaseAdapterItem, Serializable {
    private String id;
    private String name;
    private String surname;
    private String interests;
    private Date estimatedBirthDate;
    private int[] hobbies;
    private String about;
    private Date lastOnlineDate;
    private Date birthDate;
    private Photo photo;
    private Double distance;
    private List<ChildViewModel> children = new ArrayList<>();
    private Location location;
    private Location currentLocation;
    /**
     * Defaults to HOME; MatchingMapperImpl sets CURRENT for every mapped user.
     */
    private LocationType locationType = LocationType.HOME;
    private LocationDetailData locationDetailData;
    @Deprecated
    private String locationText;
    public List<Network> networks;
    private ArrayList<Hobby> matchingHobbies;
    /**
     * Millisecond timestamps read by getActiveTime; either may be null.
     */
    private Long startActiveTimeStamp;
    private Long stopActiveTimeStamp;

    public int[] getHobbies() {
        return hobbies;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getEstimatedBirthDate() {
        return estimatedBirthDate;
    }


    public List<Network> getNetworks() {
        return networks;
    }

    public void setNetworks(List<Network> networks) {
        this.networks = networks;
    }

    public void setEstimatedBirthDate(Date estimatedBirthDate) {
        this.estimatedBirthDate = estimatedBirthDate;
    }

    public void setHobbies(int[] hobbies) {
        this.hobbies = hobbies;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public Date getLastOnlineDate() {
        return lastOnlineDate;
    }

    /**
     * Counts the user as online when JmDateUtils.minutesSince reports 15 minutes or fewer since
     * the last-seen date, so 15 is online and 16 is not.
     */
    public boolean isOnline(){
        long minutes = JmDateUtils.minutesSince(lastOnlineDate);

        return minutes <= 15;
    }

    /**
     * Formats the time since the last-seen date, using the application instance as context.
     */
    public String getLastSeenOnlineStr(){
        return JmDateUtils.formatTimeSpent(JmApp.getInstance(), lastOnlineDate);
    }



    public void setLastOnlineDate(Date lastOnlineDate) {
        this.lastOnlineDate = lastOnlineDate;
    }

    public void addChild(ChildViewModel child){
        children.add(child);
    }

    public List<ChildViewModel> getChildren(){
        return children;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    /**
     * Two models are equal when their ids are equal or both ids are null. No other field takes
     * part, so a list lookup by model finds any entry with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserViewModel that = (UserViewModel) o;

        return id != null ? id.equals(that.id) : that.id == null;
    }

    /**
     * Agrees with equals: a null id hashes to 0, otherwise the id's own hash is used.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }
    /**
     * Returns true only when every section is blank. That means no hobbies, an interests string
     * with no '1' character, and no about text. It also needs an estimated birth date that is
     * missing or in the past, no children and no networks. For example, interests "0000" counts as
     * blank while "0100" does not, and an estimated birth date one day ahead makes the card
     * non-empty.
     */
    public boolean isEmpty() {

        if ((hobbies == null || hobbies.length == 0) && (interests == null || interests.isEmpty() || !interests.contains("1")) && (about == null || about.isEmpty())
                && (estimatedBirthDate == null || estimatedBirthDate.before(new Date())) && (children == null || children.isEmpty()) && (networks == null || networks.size()==0)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * True for an estimated birth date that is set and not before now, the opposite of the
     * birth-date test in isEmpty and isEmptyCard.
     */
    public boolean hasEbd(){
        return ((estimatedBirthDate != null) && !estimatedBirthDate.before(new Date()));
    }
    /**
     * A narrower check than isEmpty: it tests only interests, the estimated birth date and
     * children. A user with hobbies, about text or networks but none of these three still counts
     * as an empty card.
     */
    public boolean isEmptyCard(){
        if ((interests == null || interests.isEmpty() || !interests.contains("1")) &&
                (estimatedBirthDate == null || estimatedBirthDate.before(new Date())) && (children == null || children.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    public void setLocation(Location location) {
        this.location = location;
    }
    public Location getLocation() {
        return location;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }
    public String getLocationText() {
        return locationText;
    }

    public void setMatchingHobbies(ArrayList<Hobby> matchingHobbies) {
        this.matchingHobbies = matchingHobbies;
    }
    public ArrayList<Hobby> getMatchingHobbies(){
        return matchingHobbies;
    }

    /**
     * Collects the names of hobbies whose isMatching flag is set, in the same order as
     * matchingHobbies.
     */
    public List<String> getSimilarProfilesInterests() {
        ArrayList<String> similarProfileInterests = new ArrayList<>();
        for (int i=0; i < matchingHobbies.size(); i++){
            if (matchingHobbies.get(i).isMatching()){
                similarProfileInterests.add(matchingHobbies.get(i).getName());
            }
        }
        return similarProfileInterests;
    }

    public Long getStartActiveTimeStamp(){
        return  startActiveTimeStamp;
    }
    public Long getStopActiveTimeStamp(){
        return  stopActiveTimeStamp;
    }
    public void setStartActiveTimeStamp(Long startActiveTimeStamp){
        this.startActiveTimeStamp = startActiveTimeStamp;
    }
    public void setStopActiveTimeStamp(Long stopActiveTimeStamp){
        this.stopActiveTimeStamp = stopActiveTimeStamp;
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(Location currentLocation) {
        this.currentLocation = currentLocation;
    }

    public LocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }

    public LocationDetailData getLocationDetailData() {
        return locationDetailData;
    }

    public void setLocationDetailData(LocationDetailData locationDetailData) {
        this.locationDetailData = locationDetailData;
    }

    /**
     * Gives the seconds between the start and stop timestamps, which are in milliseconds: start
     * 1000 and stop 3500 yield 2.5. Subtracting the Long fields unboxes them, so a null field
     * throws and the method falls through to return 0.
     */
    public float getActiveTime(){
        try {
            long time = stopActiveTimeStamp- startActiveTimeStamp;
            return  (float) time/1000;
        }catch (Exception ex){
            // a timestamp is not set
        }
        return 0;
    }
}
