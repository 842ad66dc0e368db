/*
 * Response envelope with a status code, an error list, a data payload and a message, filled from
 * JSON by Gson and made Parcelable. writeToParcel writes code, errors, data, message, and the
 * Parcel constructor reads them back in exactly that order. A change to one sequence without the
 * other would misread every later field.
 */
package com.quateren.quateren_videochat.backend_sdk.models.voip;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Voip implements Parcelable
{

    @SerializedName("code")
    private java.lang.Integer code;
    @SerializedName("errors")
    private List<Object> errors = null;
    @SerializedName("data")
    private Data data;
    @SerializedName("message")
    private java.lang.String message;
    public final static Creator<Voip> CREATOR = new Creator<Voip>() {
        public Voip createFromParcel(Parcel in) {
            return new Voip(in);
        }

        public Voip[] newArray(int size) {
            return (new Voip[size]);
        }

    }
            ;

    public Voip(Parcel in) {
        this.code = ((java.lang.Integer) in.readValue((Integer.class.getClassLoader())));
        // readList adds items into an existing list, so the list is created first; this also
        // replaces the null default.
        this.errors = new ArrayList<>();
        in.readList(this.errors, (java.lang.Object.class.getClassLoader()));
        // Parcel.writeValue only supports certain types, such as Parcelable, so Data must be one
        // of them for writeToParcel to succeed.
        this.data = ((Data) in.readValue((Data.class.getClassLoader())));
        this.message = ((java.lang.String) in.readValue((String.class.getClassLoader())));
    }

    public Voip() {
    }

    public java.lang.Integer getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public List<Object> getErrors() {
        return errors;
    }

    public java.lang.String getMessage() {
        return message;
    }

    public void setCode(java.lang.Integer code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public void setMessage(java.lang.String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeList(errors);
        dest.writeValue(data);
        dest.writeValue(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
