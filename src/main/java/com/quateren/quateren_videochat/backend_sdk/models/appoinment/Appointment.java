/*
 * Holds a response envelope in the appoinment package: a numeric code, a list of errors, a Data
 * payload and a message. Gson fills it from JSON and it is carried as a Parcelable. The Parcel
 * constructor reads the four values in the order writeToParcel writes them, reading the errors
 * list and data together through ParcelReader.
 */
package com.quateren.quateren_videochat.backend_sdk.models.appoinment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import parcels.ParcelReader;

public class Appointment implements Parcelable {

    public static final Creator<Appointment> CREATOR = new Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel in) {
            return new Appointment(in);
        }

        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };

    @SerializedName("code")
    private Integer code;

    @SerializedName("errors")
    private List<Object> errors = null;

    @SerializedName("data")
    private Data data;

    @SerializedName("message")
    private String message;

    /**
     * errors gets a fresh list here, which the helper fills.
     */
    public Appointment(Parcel in) {
        code = (Integer) in.readValue(Integer.class.getClassLoader());
        errors = new ArrayList<>();
        // reads the errors list, then the data value
        data = (Data) ParcelReader.readListThenValue(Object.class, in, errors, Data.class);
        // Message is last in the parcel, so it can only be read after the helper has consumed
        // errors and data.
        message = (String) in.readValue(String.class.getClassLoader());
    }

    public Appointment() {
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public List<Object> getErrors() {
        return errors;
    }

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These four writes fix the layout that the Parcel constructor reads back: code, errors,
        // data, message.
        dest.writeValue(code);
        dest.writeList(errors);
        dest.writeValue(data);
        dest.writeValue(message);
    }
}
