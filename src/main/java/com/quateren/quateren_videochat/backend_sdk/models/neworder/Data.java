/*
 * Wraps the single videochatorders object of the new order answer for Gson mapping and Parcel
 * transport.
 */
package com.quateren.quateren_videochat.backend_sdk.models.neworder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The data part of the new order answer.
 */
public class Data implements Parcelable {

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

    @SerializedName("videochatorders")
    private Videochatorders videochatorders;

    public Data(Parcel in) {
        // readValue uses Videochatorders's class loader to restore what writeToParcel wrote; a
        // null field comes back as null.
        videochatorders = (Videochatorders) in.readValue(Videochatorders.class.getClassLoader());
    }

    public Data() {
    }

    public Videochatorders getVideochatorders() {
        return videochatorders;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(videochatorders);
    }
}
