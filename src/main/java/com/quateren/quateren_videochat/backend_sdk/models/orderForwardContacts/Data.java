/*
 * Wraps the companies list of the contacts answer. Each company brings its own users, and each
 * Company element is written and read as a whole.
 */
package com.quateren.quateren_videochat.backend_sdk.models.orderForwardContacts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quateren.quateren_videochat.backend_sdk.models.Company;

import java.util.ArrayList;
import java.util.List;

/**
 * The data part of the contacts answer: the companies with their users.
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

    @SerializedName("companies")
    private List<Company> companies = new ArrayList<Company>();

    public Data(Parcel in) {
        // Appends each Company, rebuilt with its class loader, in the order writeToParcel wrote
        // them.
        in.readList(companies, Company.class.getClassLoader());
    }

    public Data() {
    }

    public List<Company> getCompanies() {
        return companies;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(companies);
    }
}
