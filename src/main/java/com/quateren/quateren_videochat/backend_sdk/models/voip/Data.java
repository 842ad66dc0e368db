/*
 * Wraps the Videochatapp object found under the "videochatapp" key of the voip answer, and parcels
 * it as one value.
 */
package com.quateren.quateren_videochat.backend_sdk.models.voip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The data part of the voip answer.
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

    @SerializedName("videochatapp")
    private Videochatapp videochatapp;

    public Data(Parcel in) {
        // Uses Videochatapp's class loader so readValue can find the nested Parcelable's CREATOR.
        // This read must mirror the single writeValue in writeToParcel.
        videochatapp = (Videochatapp) in.readValue(Videochatapp.class.getClassLoader());
    }

    public Data() {
    }

    public Videochatapp getVideochatapp() {
        return videochatapp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(videochatapp);
    }
}
