/*
 * Carries the answer of the archive (recording) calls as an errors list and a message string. Gson
 * fills it from JSON, or the Parcel constructor does, reading errors and then the message in the
 * order writeToParcel writes them.
 */
package com.quateren.quateren_videochat.backend_sdk.models.recording;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import parcels.ParcelReader;

/**
 * Response envelope of the archive (recording) calls; only errors and message are read.
 */
public class Recording implements Parcelable {

    public static final Creator<Recording> CREATOR = new Creator<Recording>() {
        @Override
        public Recording createFromParcel(Parcel in) {
            return new Recording(in);
        }

        @Override
        public Recording[] newArray(int size) {
            return new Recording[size];
        }
    };

    @SerializedName("errors")
    private List<Object> errors = new ArrayList<Object>();

    @SerializedName("message")
    private String message;

    public Recording(Parcel in) {
        // reads the errors list, then the message
        message = ParcelReader.readListThenValue(Object.class, in, errors, String.class);
    }

    public Recording() {
    }

    public List<Object> getErrors() {
        return errors;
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
        // Errors must go first and the message second, because the Parcel constructor reads them
        // back in that order.
        dest.writeList(errors);
        dest.writeValue(message);
    }
}
