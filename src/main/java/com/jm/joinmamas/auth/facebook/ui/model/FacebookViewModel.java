/*
 * Holds a single success flag for the Facebook screen and can be stored in a Parcel or through
 * Java serialization.
 */
package com.jm.joinmamas.auth.facebook.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.Emptyable;

public class FacebookViewModel implements Emptyable, Parcelable, Serializable {

    boolean isSuccess;

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, whatever isSuccess holds.
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as one byte, 1 or 0, and the Parcel constructor treats any non-zero
        // byte as true.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
    }

    public FacebookViewModel() {
    }

    private FacebookViewModel(Parcel in) {
        this.isSuccess = in.readByte() != 0;
    }

    /**
     * Android rebuilds instances from a Parcel through this CREATOR field.
     */
    public static final Parcelable.Creator<FacebookViewModel> CREATOR = new Parcelable.Creator<FacebookViewModel>() {
        @Override
        public FacebookViewModel createFromParcel(Parcel source) {
            return new FacebookViewModel(source);
        }

        @Override
        public FacebookViewModel[] newArray(int size) {
            return new FacebookViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
