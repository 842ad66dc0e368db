/*
 * Holds a channel's uid and title, filled from JSON by Gson through the SerializedName keys, and
 * can be carried in a Parcel. The Parcel constructor and writeToParcel must handle the fields in
 * the same order.
 */
package com.quateren.quateren_videochat.backend_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A channel that an appointment can be forwarded to.
 */
public class Channel implements Parcelable {

    /**
     * Lets Android rebuild a Channel from a Parcel; newArray only allocates an array of nulls.
     */
    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    @SerializedName("uid")
    private String uid;

    @SerializedName("title")
    private String title;

    public Channel(Parcel in) {
        // Read order uid then title must match the write order; swapping one side would exchange
        // the two values. readValue also brings back null strings.
        uid = (String) in.readValue(String.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
    }

    public Channel() {
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uid);
        dest.writeValue(title);
    }
}
