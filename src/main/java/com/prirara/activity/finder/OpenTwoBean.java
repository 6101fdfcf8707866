/*
 * Pairs a label (type) with a value (all) for one summary line, which OpenResultActivity shows as
 * the label plus a colon and the value plus a unit. The fields are parcelled as type then all and
 * read back in the same order.
 */
package com.prirara.activity.finder;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenTwoBean implements Parcelable {
    private String type;
    private String all;

    public OpenTwoBean(String type, String all) {
        this.type = type;
        this.all = all;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    @Override
    public String toString() {
        return "OpenTwoBean{" +
                "type='" + type + '\'' +
                ", all='" + all + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor, which reads type first and then all.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.type);
        parcel.writeString(this.all);
    }

    public static final Creator<OpenTwoBean> CREATOR = new Creator<OpenTwoBean>() {
        @Override
        public OpenTwoBean createFromParcel(Parcel parcel) {
            return new OpenTwoBean(parcel);
        }

        @Override
        public OpenTwoBean[] newArray(int i) {
            return new OpenTwoBean[i];
        }
    };

    protected OpenTwoBean(Parcel parcel) {
        this.type = parcel.readString();
        this.all = parcel.readString();
    }
}
