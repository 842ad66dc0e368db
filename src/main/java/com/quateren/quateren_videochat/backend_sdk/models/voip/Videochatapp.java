/*
 * Model for a voip setting holding an on/off flag and a user id, mapped from JSON by Gson and
 * passed between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * handle the fields in the same order: voip first, then uid.
 */
package com.quateren.quateren_videochat.backend_sdk.models.voip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Videochatapp implements Parcelable
{

    /**
     * Starts as true when the object is built with the no-argument constructor; the Parcel
     * constructor replaces it with the stored value.
     */
    @SerializedName("voip")
    private Boolean voip = true;
    @SerializedName("uid")
    private java.lang.Integer uid;
    public final static Creator<Videochatapp> CREATOR = new Creator<Videochatapp>() {
        public Videochatapp createFromParcel(Parcel in) {
            return new Videochatapp(in);
        }

        public Videochatapp[] newArray(int size) {
            return (new Videochatapp[size]);
        }

    }
            ;

    public Videochatapp(Parcel in) {
        // readValue returns null when null was written, so both boxed fields keep nulls through a
        // parcel round trip.
        this.voip = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.uid = ((java.lang.Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public Videochatapp() {
    }

    public java.lang.Integer getUid() {
        return uid;
    }

    public Boolean getVoip() {
        return voip;
    }

    public void setUid(java.lang.Integer uid) {
        this.uid = uid;
    }

    public void setVoip(Boolean voip) {
        this.voip = voip;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(voip);
        dest.writeValue(uid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
