/*
 * Holds one agent's uid, first name, last name and chat online status as received from JSON
 * through Gson, and carries them between components as a Parcelable. The Parcel constructor and
 * writeToParcel share one fixed order, uid, firstName, lastName, chatOnlinestatus, so both must
 * change together.
 */
package com.quateren.quateren_videochat.backend_sdk.models.appoinments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Agent implements Parcelable {

    public static final Creator<Agent> CREATOR = new Creator<Agent>() {
        @Override
        public Agent createFromParcel(Parcel in) {
            return new Agent(in);
        }

        @Override
        public Agent[] newArray(int size) {
            return new Agent[size];
        }
    };

    /**
     * Agent uid
     */
    @SerializedName("uid")
    private Integer uid;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    /**
     * A boxed Integer, so a value missing from the JSON stays null, and writeValue carries that
     * null through the parcel.
     */
    @SerializedName("chatOnlinestatus")
    private Integer chatOnlinestatus;

    /**
     * Each cast must match the type written at the same position. Reading firstName where uid was
     * written would throw ClassCastException.
     */
    public Agent(Parcel in) {
        uid = (Integer) in.readValue(Integer.class.getClassLoader());
        firstName = (String) in.readValue(String.class.getClassLoader());
        lastName = (String) in.readValue(String.class.getClassLoader());
        chatOnlinestatus = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Agent() {
    }

    public Integer getChatOnlinestatus() {
        return chatOnlinestatus;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Agent uid
     */
    public Integer getUid() {
        return uid;
    }

    /**
     * Agent uid
     */
    public void setUid(Integer uid) {
        this.uid = uid;
    }

    /**
     * Stores the raw number unchanged; no range is checked.
     */
    public void setChatOnlinestatus(Integer chatOnlinestatus) {
        this.chatOnlinestatus = chatOnlinestatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor.
        dest.writeValue(uid);
        dest.writeValue(firstName);
        dest.writeValue(lastName);
        dest.writeValue(chatOnlinestatus);
    }
}
