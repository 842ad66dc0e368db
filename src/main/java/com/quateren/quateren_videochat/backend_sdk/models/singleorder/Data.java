/*
 * Wraps the one Videochatorder of a single-order answer. Gson fills it from the "videochatorder"
 * key, and the Parcel form holds just that value, written with writeValue and read with readValue.
 */
package com.quateren.quateren_videochat.backend_sdk.models.singleorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The data part of a single order answer.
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

    @SerializedName("videochatorder")
    private Videochatorder videochatorder;

    public Data(Parcel in) {
        // The Videochatorder class loader lets readValue find that type's CREATOR when it rebuilds
        // the nested Parcelable.
        videochatorder = (Videochatorder) in.readValue(Videochatorder.class.getClassLoader());
    }

    public Data() {
    }

    public Videochatorder getVideochatorder() {
        return videochatorder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(videochatorder);
    }
}
