/*
 * Holds a company's title and its list of users, filled from JSON by Gson, and can be carried in a
 * Parcel. The title is written and read first, then the users.
 */
package com.quateren.quateren_videochat.backend_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A company with its users.
 */
public class Company implements Parcelable {

    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel in) {
            return new Company(in);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };

    @SerializedName("title")
    private String title;

    /**
     * Starts as an empty list, so readList has a list to fill and a Company built by either
     * constructor never has null users.
     */
    @SerializedName("users")
    private List<User> users = new ArrayList<User>();

    public Company(Parcel in) {
        title = (String) in.readValue(String.class.getClassLoader());
        // readList appends into the existing list, resolving each element with User's class
        // loader; the order must match writeToParcel.
        in.readList(users, User.class.getClassLoader());
    }

    public Company() {
    }

    public String getTitle() {
        return title;
    }

    public List<User> getUsers() {
        return users;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        dest.writeList(users);
    }
}
