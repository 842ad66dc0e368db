/*
 * Wraps the operation categories of the operation proposals answer as a list, mapped by Gson from
 * the operationCategories key and carried in a Parcel.
 */
package com.quateren.quateren_videochat.backend_sdk.models.operations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The data part of the operation proposals answer.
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

    @SerializedName("operationCategories")
    private List<OperationCategorie> operationCategories = new ArrayList<OperationCategorie>();

    public Data(Parcel in) {
        // readList appends the categories in the order writeList stored them, using
        // OperationCategorie's class loader.
        in.readList(operationCategories, OperationCategorie.class.getClassLoader());
    }

    public Data() {
    }

    public List<OperationCategorie> getOperationCategories() {
        return operationCategories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(operationCategories);
    }
}
