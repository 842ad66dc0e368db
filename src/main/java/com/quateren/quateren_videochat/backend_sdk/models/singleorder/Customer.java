/*
 * Holds an order's customer. Gson fills it from the JSON keys named in @SerializedName, and it
 * moves between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * keep the same field order: title, email, mobile, vehicleLicense, vehicleFin. writeValue tags
 * each value with its type, so null fields come back as null after the round trip.
 */
package com.quateren.quateren_videochat.backend_sdk.models.singleorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The customer of an order.
 */
public class Customer implements Parcelable {

    /**
     * Android's unmarshalling looks up this static CREATOR by name and rebuilds each Customer
     * through the Parcel constructor.
     */
    public static final Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            return new Customer(in);
        }

        @Override
        public Customer[] newArray(int size) {
            return new Customer[size];
        }
    };

    @SerializedName("title")
    private String title;

    @SerializedName("email")
    private String email;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("vehicleLicense")
    private String vehicleLicense;

    @SerializedName("vehicleFin")
    private String vehicleFin;

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. Swapping two lines
     * would put one string into the other's field without any error.
     */
    public Customer(Parcel in) {
        title = (String) in.readValue(String.class.getClassLoader());
        email = (String) in.readValue(String.class.getClassLoader());
        mobile = (String) in.readValue(String.class.getClassLoader());
        vehicleLicense = (String) in.readValue(String.class.getClassLoader());
        vehicleFin = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Gson and callers use this no-argument constructor, and every field starts null.
     */
    public Customer() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVehicleLicense() {
        return vehicleLicense;
    }

    public void setVehicleLicense(String vehicleLicense) {
        this.vehicleLicense = vehicleLicense;
    }

    public String getVehicleFin() {
        return vehicleFin;
    }

    public void setVehicleFin(String vehicleFin) {
        this.vehicleFin = vehicleFin;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        dest.writeValue(email);
        dest.writeValue(mobile);
        dest.writeValue(vehicleLicense);
        dest.writeValue(vehicleFin);
    }
}
