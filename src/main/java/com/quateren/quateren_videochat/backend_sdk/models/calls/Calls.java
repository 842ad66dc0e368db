/*
 * Bundles a numeric code, an error list, a Data object and a message, filled by Gson and passed on
 * as a Parcelable. Its constructor and writeToParcel must share one value order.
 */
package com.quateren.quateren_videochat.backend_sdk.models.calls;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import parcels.ParcelReader;

public class Calls implements Parcelable {

    @SerializedName("code")
    private Integer code;

    /**
     * Holds whatever Gson decodes for each error. writeToParcel writes each element with
     * writeValue, so every element must be a type a Parcel can hold.
     */
    @SerializedName("errors")
    private List<Object> errors = null;

    @SerializedName("data")
    private Data data;

    @SerializedName("message")
    private String message;

    /**
     * The order is code, errors, data, message, matching writeToParcel. Changing one side alone
     * misreads every later value.
     */
    public Calls(Parcel in) {
        this.code = (Integer) in.readValue(Integer.class.getClassLoader());
        this.errors = new ArrayList<>();
        // reads the errors list, then the data
        this.data = ParcelReader.readListThenValue(Object.class, in, this.errors, Data.class);
        this.message = (String) in.readValue(String.class.getClassLoader());
    }

    public Integer getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public List<Object> getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int describeContents() {
        return 0;
    }

    public Calls(){

    }
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.code);
        dest.writeList(this.errors);
        dest.writeValue(this.data);
        dest.writeValue(this.message);
    }

    /**
     * Android finds this field by name when rebuilding Calls from a parcel.
     */
    public static final Parcelable.Creator<Calls> CREATOR = new Parcelable.Creator<Calls>() {
        public Calls createFromParcel(Parcel source) {
            return new Calls(source);
        }

        public Calls[] newArray(int size) {
            return new Calls[size];
        }
    };
}
