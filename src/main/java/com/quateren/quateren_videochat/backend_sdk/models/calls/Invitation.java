/*
 * Represents one invited person, with first and last name, a string uid and an online status code,
 * decoded by Gson and carried as a Parcelable.
 */
package com.quateren.quateren_videochat.backend_sdk.models.calls;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Invitation implements Parcelable {

    /**
     * The empty-string defaults apply to objects built with the no-arg constructor, including by
     * Gson when the key is absent. An explicit JSON null or a null read from a parcel still
     * replaces them.
     */
    @SerializedName("firstName")
    private String firstName = "";

    @SerializedName("lastName")
    private String lastName = "";

    @SerializedName("uid")
    private String uid;

    @SerializedName("chatOnlinestatus")
    private Integer chatOnlinestatus;

    /**
     * Reads uid, firstName, lastName, chatOnlinestatus in the order writeToParcel writes them.
     * Call unparcels its invitations list through this class's CREATOR.
     */
    public Invitation(Parcel in) {
        this.uid = (String) in.readValue(String.class.getClassLoader());
        this.firstName = (String) in.readValue(String.class.getClassLoader());
        this.lastName = (String) in.readValue(String.class.getClassLoader());
        this.chatOnlinestatus = (Integer) in.readValue(Integer.class.getClassLoader());

    }

    public Invitation() {

    }
    /*
     * GETTERS
     */

    public Integer getChatOnlinestatus() {
        return chatOnlinestatus;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUid() {
        return uid;
    }

    /*
     * SETTERS
     */


    public void setChatOnlinestatus(Integer chatOnlinestatus) {
        this.chatOnlinestatus = chatOnlinestatus;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.uid);
        dest.writeValue(this.firstName);
        dest.writeValue(this.lastName);
        dest.writeValue(this.chatOnlinestatus);
    }

    /**
     * Android requires this exact name to recreate instances from a parcel.
     */
    public static final Parcelable.Creator<Invitation> CREATOR = new Parcelable.Creator<Invitation>() {
        public Invitation createFromParcel(Parcel source) {
            return new Invitation(source);
        }

        public Invitation[] newArray(int size) {
            return new Invitation[size];
        }
    };
}
