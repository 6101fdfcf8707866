/*
 * A Parcelable value holding the four strings of one row of a football-pool result table, so that
 * rows can travel in intents or bundles. writeToParcel and the Parcel constructor handle the
 * fields in the same order: no, vs, score, result. Changing one without the other would swap
 * fields on the way back. CREATOR is what the platform calls to rebuild instances and arrays.
 */
package com.prirara.activity.finder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the per-match table of a football-pool draw: match number, pairing, score and
 * result. Row 0 holds the column headers.
 */
public class OpenFourBean implements Parcelable {
    private String no;
    private String vs;
    private String score;
    private String result;

    public OpenFourBean(String no, String vs, String score, String result) {
        this.no = no;
        this.vs = vs;
        this.score = score;
        this.result = result;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getVs() {
        return vs;
    }

    public void setVs(String vs) {
        this.vs = vs;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "OpenFourBean{" +
                "no='" + no + '\'' +
                ", vs='" + vs + '\'' +
                ", score='" + score + '\'' +
                ", result='" + result + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the reads in the Parcel constructor below.
        parcel.writeString(this.no);
        parcel.writeString(this.vs);
        parcel.writeString(this.score);
        parcel.writeString(this.result);
    }

    public static final Creator<OpenFourBean> CREATOR = new Creator<OpenFourBean>() {
        @Override
        public OpenFourBean createFromParcel(Parcel parcel) {
            return new OpenFourBean(parcel);
        }

        @Override
        public OpenFourBean[] newArray(int i) {
            return new OpenFourBean[i];
        }
    };

    protected OpenFourBean(Parcel parcel) {
        // Reads back in the write order. readString returns null where a null was written.
        this.no = parcel.readString();
        this.vs = parcel.readString();
        this.score = parcel.readString();
        this.result = parcel.readString();
    }
}
