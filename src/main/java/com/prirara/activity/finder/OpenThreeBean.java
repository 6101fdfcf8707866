/*
 * Holds one row of the prize table as three strings: level, count and money. OpenResultActivity
 * uses it for both the header row and the data rows. It is Parcelable: writeToParcel writes the
 * three fields in order, and the Parcel constructor reads them back in that same order.
 */
package com.prirara.activity.finder;

import android.os.Parcel;
import android.os.Parcelable;

public class OpenThreeBean implements Parcelable {
    private String level;
    private String num;
    private String money;

    public OpenThreeBean(String level, String num, String money) {
        this.level = level;
        this.num = num;
        this.money = money;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public String toString() {
        return "OpenThreeBean{" +
                "level='" + level + '\'' +
                ", num='" + num + '\'' +
                ", money='" + money + '\'' +
                '}';
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order level, num, money must match the read order in the Parcel constructor;
     * reordering either side swaps the values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.level);
        parcel.writeString(this.num);
        parcel.writeString(this.money);
    }

    /**
     * Parcelable requires this static CREATOR; it rebuilds a row through the protected Parcel
     * constructor.
     */
    public static final Creator<OpenThreeBean> CREATOR = new Creator<OpenThreeBean>() {
        @Override
        public OpenThreeBean createFromParcel(Parcel parcel) {
            return new OpenThreeBean(parcel);
        }

        @Override
        public OpenThreeBean[] newArray(int i) {
            return new OpenThreeBean[i];
        }
    };

    protected OpenThreeBean(Parcel parcel) {
        this.level = parcel.readString();
        this.num = parcel.readString();
        this.money = parcel.readString();
    }
}
