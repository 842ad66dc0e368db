/*
 * Carries one widget's uid, title and list of associated channel ids, filled by Gson and passed
 * between components as a Parcelable. The Parcel constructor reads uid, title and channels in the
 * same order that writeToParcel writes them.
 */
package com.quateren.quateren_videochat.backend_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Widget implements Parcelable {

    public static final Creator<Widget> CREATOR = new Creator<Widget>() {
        @Override
        public Widget createFromParcel(Parcel in) {
            return new Widget(in);
        }

        @Override
        public Widget[] newArray(int size) {
            return new Widget[size];
        }
    };

    /**
     * associated channel ids
     */
    @SerializedName("channels")
    private List<Integer> channels = new ArrayList<Integer>();

    @SerializedName("uid")
    private Integer uid;

    @SerializedName("title")
    private String title;

    /**
     * Reads the three values in writeToParcel's order. Swapping uid and title would cast a String
     * to Integer and throw ClassCastException.
     */
    public Widget(Parcel in) {
        uid = (Integer) in.readValue(Integer.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        in.readList(channels, Integer.class.getClassLoader());
    }

    public Widget() {
    }
    /**
     * associated channel ids
     */
    public List<Integer> getChannels() {
        return channels;
    }

    /**
     * associated channel ids
     */
    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor.
        dest.writeValue(uid);
        dest.writeValue(title);
        dest.writeList(channels);
    }
}
