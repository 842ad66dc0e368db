/*
 * Wraps the operation of the new operation answer, typed as the singleorder Operation, for Gson
 * mapping and Parcel transport.
 */
package com.quateren.quateren_videochat.backend_sdk.models.newoperation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Operation;

/**
 * The data part of the new operation answer.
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

    @SerializedName("operation")
    private Operation operation;

    public Data(Parcel in) {
        // Rebuilt with Operation's class loader from the value writeToParcel wrote; the type must
        // be one Parcel.writeValue supports.
        operation = (Operation) in.readValue(Operation.class.getClassLoader());
    }

    public Data() {
    }

    public Operation getOperation() {
        return operation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(operation);
    }
}
