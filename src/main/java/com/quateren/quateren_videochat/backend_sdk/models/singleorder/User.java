/*
 * Carries the uid of a user an order is forwarded to. Gson reads it from "uid", and it is
 * parcelled as a single value.
 */
package com.quateren.quateren_videochat.backend_sdk.models.singleorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A user the order is forwarded to.
 */
public class User implements Parcelable {

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @SerializedName("uid")
    private Integer uid;

    public User(Parcel in) {
        // Reads the single Integer writeToParcel wrote; a null uid comes back as null.
        uid = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public User() {
    }

    public Integer getUid() {
        return uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uid);
    }
}
