/*
 * Carries a single int children type across Android components as a Parcelable. writeToParcel
 * stores the int, and CREATOR rebuilds the object through the protected Parcel constructor. The
 * value has to be read back in the same order it was written.
 */
package com.jm.joinmamas.filter.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildrenTypeDto implements Parcelable {
    private int childrenType;

    public ChildrenTypeDto(int childrenType) {
        this.childrenType = childrenType;
    }

    public int getChildrenType() {
        return childrenType;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only field written, so the Parcel constructor reads exactly one int; adding
        // a field means writing and reading it at the same position in both places.
        dest.writeInt(this.childrenType);
    }

    protected ChildrenTypeDto(Parcel in) {
        this.childrenType = in.readInt();
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<ChildrenTypeDto> CREATOR = new Creator<ChildrenTypeDto>() {
        @Override
        public ChildrenTypeDto createFromParcel(Parcel source) {
            return new ChildrenTypeDto(source);
        }

        @Override
        public ChildrenTypeDto[] newArray(int size) {
            return new ChildrenTypeDto[size];
        }


    };
}
