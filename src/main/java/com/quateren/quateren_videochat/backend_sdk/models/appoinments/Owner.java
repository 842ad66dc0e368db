package com.quateren.quateren_videochat.backend_sdk.models.appoinments;

import android.os.Parcel;

/**
 * The agent who took a call or owns an appointment; the same record as Agent.
 */
public class Owner extends Agent {

    /**
     * Parcel readers rebuild an Owner through this CREATOR, and all fields come from the Agent
     * parcel constructor.
     */
    public static final Creator<Owner> CREATOR = new Creator<Owner>() {
        @Override
        public Owner createFromParcel(Parcel in) {
            return new Owner(in);
        }

        @Override
        public Owner[] newArray(int size) {
            return new Owner[size];
        }
    };

    public Owner(Parcel in) {
        super(in);
    }

    public Owner() {
    }
}
