/*
 * Wraps the appointments list of the appointments answer, mapped by Gson and carried in a Parcel
 * as one list.
 */
package com.quateren.quateren_videochat.backend_sdk.models.appoinments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The data part of the appointments answer.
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

    @SerializedName("appointments")
    private List<Appointment> appointments = new ArrayList<Appointment>();

    public Data(Parcel in) {
        // readList appends each Appointment, resolved with its class loader, in the order
        // writeList wrote them.
        in.readList(appointments, Appointment.class.getClassLoader());
    }

    public Data() {
    }

    public List<Appointment> getAppointments() {
        return appointments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(appointments);
    }
}
