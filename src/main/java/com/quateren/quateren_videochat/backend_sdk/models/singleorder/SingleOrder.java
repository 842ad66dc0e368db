/*
 * Holds one order answer: a list of error objects, the Data carrying the order, and a message. Its
 * Parcel form is errors (writeList), then data and message (writeValue). The Parcel constructor
 * reads them back through ParcelReader.readListThenValue, which fills errors in place and returns
 * the value that follows.
 */
package com.quateren.quateren_videochat.backend_sdk.models.singleorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import parcels.ParcelReader;

/**
 * Response envelope of one order: errors, data and message.
 */
public class SingleOrder implements Parcelable {

    public static final Creator<SingleOrder> CREATOR = new Creator<SingleOrder>() {
        @Override
        public SingleOrder createFromParcel(Parcel in) {
            return new SingleOrder(in);
        }

        @Override
        public SingleOrder[] newArray(int size) {
            return new SingleOrder[size];
        }
    };

    @SerializedName("errors")
    private List<Object> errors = new ArrayList<Object>();

    @SerializedName("data")
    private Data data;

    @SerializedName("message")
    private String message;

    public SingleOrder(Parcel in) {
        // reads the errors list, then the data value
        data = ParcelReader.readListThenValue(Object.class, in, errors, Data.class);
        // message was written after data, so it can only be read once readListThenValue has
        // consumed both the list and data.
        message = (String) in.readValue(String.class.getClassLoader());
    }

    public SingleOrder() {
    }

    public List<Object> getErrors() {
        return errors;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list must be written first: the Parcel constructor expects the list entries before
        // the two values.
        dest.writeList(errors);
        dest.writeValue(data);
        dest.writeValue(message);
    }
}
