/*
 * Holds one complaint choice, an int id and a label, and writes it to a Parcel so lists of items
 * can go into fragment arguments. The Parcel constructor must read the fields in the order
 * writeToParcel writes them: id, then label.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ComplaintItem implements Parcelable {
    private int id;
    private String label;

    public ComplaintItem(int id, String label) {
        this.label = label;
        this.id = id;
    }

    protected ComplaintItem(Parcel in) {
        id = in.readInt();
        label = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild items and arrays from a Parcel.
     */
    public static final Creator<ComplaintItem> CREATOR = new Creator<ComplaintItem>() {
        @Override
        public ComplaintItem createFromParcel(Parcel source) {
            return new ComplaintItem(source);
        }

        @Override
        public ComplaintItem[] newArray(int size) {
            return new ComplaintItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(label);
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
