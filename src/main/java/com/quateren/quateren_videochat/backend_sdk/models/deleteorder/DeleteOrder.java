/*
 * Holds a result made only of a numeric code, an error list and a message, with no data payload.
 * Gson decodes it, and it is passed on as a Parcelable.
 */
package com.quateren.quateren_videochat.backend_sdk.models.deleteorder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import parcels.ParcelReader;

public class DeleteOrder implements Parcelable {

    @SerializedName("code")
    private Integer code;

    /**
     * Elements are written one by one with writeValue, so each must be a type a Parcel accepts.
     */
    @SerializedName("errors")
    private List<Object> errors = null;

    @SerializedName("message")
    private String message;

    /**
     * Reads code, errors, message, the order writeToParcel uses. The helper fills this.errors in
     * place and returns the message, so the list must be created first.
     */
    public DeleteOrder(Parcel in) {
        this.code = (Integer) in.readValue(Integer.class.getClassLoader());
        this.errors = new ArrayList<>();
        // reads the errors list, then the message
        this.message = ParcelReader.readListThenValue(Object.class,in,this.errors,String.class);
    }

    public Integer getCode() {
        return code;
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

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int describeContents() {
        return 0;
    }

    public DeleteOrder(){

    }
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.code);
        dest.writeList(this.errors);
        dest.writeValue(this.message);
    }

    /**
     * Android finds this field by name to rebuild DeleteOrder objects.
     */
    public static final Parcelable.Creator<DeleteOrder> CREATOR = new Parcelable.Creator<DeleteOrder>() {
        public DeleteOrder createFromParcel(Parcel source) {
            return new DeleteOrder(source);
        }

        public DeleteOrder[] newArray(int size) {
            return new DeleteOrder[size];
        }
    };

}
