/*
 * Holds an appointments response envelope: a numeric code, a list of errors, a Data payload and a
 * message, filled by Gson and carried as a Parcelable. Data here resolves to the type in this
 * appoinments package. The Parcel constructor reads code, then the errors list and data through
 * ParcelReader, then message, mirroring writeToParcel.
 */
package com.quateren.quateren_videochat.backend_sdk.models.appoinments;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import parcels.ParcelReader;

public class Appoinments implements Parcelable {

    public static final Creator<Appoinments> CREATOR = new Creator<Appoinments>() {
        @Override
        public Appoinments createFromParcel(Parcel in) {
            return new Appoinments(in);
        }

        @Override
        public Appoinments[] newArray(int size) {
            return new Appoinments[size];
        }
    };

    @SerializedName("code")
    private Integer code;

    /**
     * Null until JSON or setErrors fills it. Unparcelling always replaces it with a new list.
     */
    @SerializedName("errors")
    private List<Object> errors = null;

    @SerializedName("data")
    private Data data;

    @SerializedName("message")
    private String message;

    /**
     * errors gets a fresh list here, which the helper fills.
     */
    public Appoinments(Parcel in) {
        code = (Integer) in.readValue(Integer.class.getClassLoader());
        errors = new ArrayList<>();
        // reads the errors list, then the data value
        data = (Data) ParcelReader.readListThenValue(Object.class, in, errors, Data.class);
        // Read last because writeToParcel writes message after data.
        message = (String) in.readValue(String.class.getClassLoader());
    }

    public Appoinments() {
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
        // This order is the layout the Parcel constructor expects. Inserting a field here means
        // adding its read at the same position there.
        dest.writeValue(code);
        dest.writeList(errors);
        dest.writeValue(data);
        dest.writeValue(message);
    }
}
