/*
 * Wraps the list of videochatorder records in the orders answer. The list is mapped by Gson and
 * carried in a Parcel, with elements typed as the singleorder Videochatorder.
 */
package com.quateren.quateren_videochat.backend_sdk.models.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;

import java.util.ArrayList;
import java.util.List;

/**
 * The data part of the orders answer.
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
    private List<Videochatorder> videochatorders = new ArrayList<Videochatorder>();

    public Data(Parcel in) {
        // Appends each Videochatorder with its class loader, keeping the order writeList used.
        in.readList(videochatorders, Videochatorder.class.getClassLoader());
    }

    public Data() {
    }

    public List<Videochatorder> getVideochatorders() {
        return videochatorders;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(videochatorders);
    }
}
