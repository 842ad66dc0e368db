package com.quateren.quateren_videochat.backend_sdk.models.appoinments;

import android.os.Parcel;

/**
 * The agent who handled an appointment; the same record as Agent.
 */
public class User extends Agent {

    /**
     * Parcel readers rebuild a User through this CREATOR, and all fields come from the Agent
     * parcel constructor.
     */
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

    public User(Parcel in) {
        super(in);
    }

    public User() {
    }
}
