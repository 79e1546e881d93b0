/*
 * Holds one child's photo id, name, birth date and gender for the avatar loader, with no setters.
 * The two ages are worked out once in the constructor through JmDateUtils and are never refreshed,
 * so an instance kept for a long time or deserialized later still carries the ages from when it
 * was built.
 */
package com.jm.joinmamas.user.usercard.ui.viewmodel;

import com.jm.joinmamas.user.model.profile.Gender;
import com.jm.joinmamas.utils.JmDateUtils;

import java.io.Serializable;
import java.util.Date;

public class ChildViewModel implements Serializable {
    private Integer photoId;
    private String name;
    private Integer ageYears;
    Integer ageMonths;
    private Date dateOfBirth;
    private Gender gender;

    public ChildViewModel(Integer photoId, String name, Date dateOfBirth, Gender gender) {

        this.photoId = photoId;
        this.name = name;
        this.gender = gender;
        this.dateOfBirth = dateOfBirth;

        // Without a birth date both age fields stay null, and calcAgeMonths is never handed a null
        // date.
        if(this.dateOfBirth != null) {
            this.calcYearsMonths();
        }
    }

    private void calcYearsMonths() {
        this.ageYears = JmDateUtils.calcAgeYears(dateOfBirth);
        this.ageMonths = JmDateUtils.calcAgeMonths(dateOfBirth);
    }

    public Integer getPhotoId() {
        return photoId;
    }

    public String getName() {
        return name;
    }

    public Integer getAgeYears() {
        return this.ageYears;
    }

    public Integer getAgeMonths() {
        return ageMonths;
    }

    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public Gender getGender() {
        return gender;
    }
}
