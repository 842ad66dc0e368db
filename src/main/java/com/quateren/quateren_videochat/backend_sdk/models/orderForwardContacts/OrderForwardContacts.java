/*
 * Carries a server reply of code, errors, data and message for Gson and for Android Parcels.
 * writeToParcel sends code, then errors with writeList, then data and message with writeValue. The
 * Parcel constructor takes them back in that order through CREATOR, and changing one side without
 * the other would misalign every later field.
 */
package com.quateren.quateren_videochat.backend_sdk.models.orderForwardContacts;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import parcels.ParcelReader;

/**
 * Parcelable response wrapper with code, errors, data and message; the SerializedName names give the
 * serialized key of each field.
 */
public class OrderForwardContacts implements Parcelable {

    @SerializedName("code")
    private Integer code;
    @SerializedName("errors")
    private List<Object> errors = null;
    @SerializedName("data")
    private Data data;
    @SerializedName("message")
    private String message;
    /**
     * Android reads this public static CREATOR field to rebuild instances, and arrays of them,
     * from a Parcel.
     */
    public final static Parcelable.Creator<OrderForwardContacts> CREATOR = new Creator<OrderForwardContacts>() {


        @Override
        @SuppressWarnings({
                "unchecked"
        })
        public OrderForwardContacts createFromParcel(Parcel in) {
            return new OrderForwardContacts(in);
        }

        @Override
        public OrderForwardContacts[] newArray(int size) {
            return (new OrderForwardContacts[size]);
        }

    }
            ;

    public OrderForwardContacts(Parcel in) {
        this.code = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.errors = new ArrayList<>();
        // The helper consumes the errors list and then the data value, using the empty list
        // created above. Message follows, so its read must stay after this call.
        this.data = (Data) ParcelReader.readListThenValue(Object.class,in,this.errors,Data.class);
        this.message = ((String) in.readValue((String.class.getClassLoader())));
    }

    public OrderForwardContacts() {
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<Object> getErrors() {
        return errors;
    }

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeList(errors);
        dest.writeValue(data);
        dest.writeValue(message);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
