/*
 * Holds a single Videochatorder under the order key, so Gson can map it and Android can pass it
 * through a Parcel as one value.
 */
package com.quateren.quateren_videochat.backend_sdk.models.newoperation;

import android.os.Parcel;
import android.os.Parcelable;

import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;

import com.google.gson.annotations.SerializedName;

public class Videochatorders implements Parcelable
{

    @SerializedName("order")
    private Videochatorder order;
    public final static Parcelable.Creator<Videochatorders> CREATOR = new Creator<Videochatorders>() {


        @Override
        @SuppressWarnings({
                "unchecked"
        })
        public Videochatorders createFromParcel(Parcel in) {
            return new Videochatorders(in);
        }

        @Override
        public Videochatorders[] newArray(int size) {
            return (new Videochatorders[size]);
        }

    }
            ;

    public Videochatorders(Parcel in) {
        // readValue needs Videochatorder's class loader to find its CREATOR, and a null order
        // written by writeValue comes back as null.
        this.order = ((Videochatorder) in.readValue((Videochatorder.class.getClassLoader())));
    }

    public Videochatorders() {
    }

    public Videochatorder getOrder() {
        return order;
    }

    public void setOrder(Videochatorder order) {
        this.order = order;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores the order's class name before its contents, which lets the
        // constructor's readValue rebuild it.
        dest.writeValue(order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
