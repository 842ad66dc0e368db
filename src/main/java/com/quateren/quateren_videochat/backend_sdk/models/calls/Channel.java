/*
 * Describes the channel a call refers to, with an open flag, pid, uid and two titles. Gson fills
 * it by the serialized keys, and the Parcelable pair carries it between components.
 */
package com.quateren.quateren_videochat.backend_sdk.models.calls;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Channel implements Parcelable {


    /**
     * Boxed so that a missing JSON key stays null rather than false. writeValue and readValue
     * carry that null through a parcel too.
     */
    @SerializedName("isOpen")
    private Boolean isOpen;

    @SerializedName("pid")
    private Integer pid;

    @SerializedName("title")
    private String title;

    @SerializedName("internalTitle")
    private String internalTitle;

    @SerializedName("uid")
    private Integer uid;

    /**
     * Reads internalTitle, isOpen, pid, title, uid, which is the writeToParcel order, not the
     * declaration order. Both lists must change together.
     */
    public Channel(Parcel in) {
        this.internalTitle = (String) in.readValue(String.class.getClassLoader());
        this.isOpen = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.pid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = (String) in.readValue(String.class.getClassLoader());
        this.uid = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Channel() {

    }

    /*
     * GETTERS
     */
     
    public String getInternalTitle() {
        return internalTitle;
    }

    public Boolean getIsOpen() {
        return isOpen;
    }

    public Integer getPid() {
        return pid;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUid() {
        return uid;
    }

    /*
     * SETTERS
     */


    public void setInternalTitle(String internalTitle) {
        this.internalTitle = internalTitle;
    }

    public void setIsOpen(Boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so nulls survive. The constructor's casts match as
     * long as this order is kept.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.internalTitle);
        dest.writeValue(this.isOpen);
        dest.writeValue(this.pid);
        dest.writeValue(this.title);
        dest.writeValue(this.uid);
    }

    public static final Parcelable.Creator<Channel> CREATOR = new Parcelable.Creator<Channel>() {
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
