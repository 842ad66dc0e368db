package com.quateren.quateren_videochat.backend_sdk.models.getUploadLink;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data part of the upload link answer; the link itself goes to the user by e-mail, so nothing
 * here is read.
 */
public class Data implements Parcelable {

    /**
     * Instances carry no state, so unparcelling just builds a fresh empty Data.
     */
    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

    public Data(Parcel in) {
    }

    public Data() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so the parcel constructor must read nothing. Adding a field means updating
     * both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
