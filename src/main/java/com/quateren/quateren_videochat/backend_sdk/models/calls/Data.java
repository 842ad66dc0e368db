/*
 * Wraps the calls list of the calls answer for Gson mapping and Parcel transport.
 */
package com.quateren.quateren_videochat.backend_sdk.models.calls;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The data part of the calls answer.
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

    @SerializedName("calls")
    private List<Call> calls = new ArrayList<Call>();

    public Data(Parcel in) {
        // Appends the written Call elements in their original order, using Call's class loader.
        in.readList(calls, Call.class.getClassLoader());
    }

    public Data() {
    }

    public List<Call> getCalls() {
        return calls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(calls);
    }
}
