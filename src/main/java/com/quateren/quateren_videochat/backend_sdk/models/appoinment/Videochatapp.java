/*
 * Holds a short status reply with a status string and a message, filled by Gson and carried as a
 * Parcelable. It exposes the status to callers only as a SuccessStatus.
 */
package com.quateren.quateren_videochat.backend_sdk.models.appoinment;

import android.os.Parcel;
import android.os.Parcelable;

import com.quateren.quateren_videochat.backend_sdk.models.enums.SuccessStatus;

import com.google.gson.annotations.SerializedName;

public class Videochatapp implements Parcelable {

    public static final Creator<Videochatapp> CREATOR = new Creator<Videochatapp>() {
        @Override
        public Videochatapp createFromParcel(Parcel in) {
            return new Videochatapp(in);
        }

        @Override
        public Videochatapp[] newArray(int size) {
            return new Videochatapp[size];
        }
    };

    /**
     * The empty default holds only for the no-argument constructor. The Parcel constructor
     * overwrites it with whatever was written, including null.
     */
    @SerializedName("status")
    private String status = "";

    @SerializedName("message")
    private String message = "";

    public Videochatapp(Parcel in) {
        status = (String) in.readValue(String.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
    }

    public Videochatapp() {
    }

    /**
     * Private, so outside code reads the status only through getInternalStatus.
     */
    private String getStatus() {
        return status;
    }

    private void setStatus(String status) {
        this.status = status;
    }

    public SuccessStatus getInternalStatus() {
        // Passes the raw string, which may be null after unparcelling, straight to
        // SuccessStatus.create.
        return  SuccessStatus.create(getStatus());
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(message);
    }
}
