/*
 * Carries one server reply as code, errors, data and message, filled either by Gson through the
 * SerializedName keys or by an Android Parcel. writeToParcel writes the four fields in a fixed
 * order: code, errors as a list, data, then message. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two methods must change together.
 */
package com.quateren.quateren_videochat.backend_sdk.models.newoperation;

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
public class NewOperation implements Parcelable
{

    @SerializedName("code")
    private Integer code;
    @SerializedName("errors")
    private List<Object> errors = null;
    @SerializedName("data")
    private Data data;
    @SerializedName("message")
    private String message;
    /**
     * Android looks up this static CREATOR by name when unparceling, and createFromParcel hands
     * the parcel to the Parcel constructor.
     */
    public final static Parcelable.Creator<NewOperation> CREATOR = new Creator<NewOperation>() {


        @Override
        @SuppressWarnings({
                "unchecked"
        })
        public NewOperation createFromParcel(Parcel in) {
            return new NewOperation(in);
        }

        @Override
        public NewOperation[] newArray(int size) {
            return (new NewOperation[size]);
        }

    }
            ;

    public NewOperation(Parcel in) {
        this.code = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.errors = new ArrayList<>();
        // The write side puts the errors list and then data back to back, so this one helper call
        // stands for both reads. It is given the empty list made just above, and its return is
        // cast to Data. Message can only be read after it.
        this.data = (Data) ParcelReader.readListThenValue(Object.class,in,this.errors,Data.class);
        this.message = ((String) in.readValue((String.class.getClassLoader())));
    }

    public NewOperation() {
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

    @Override
    public int describeContents() {
        return 0;
    }

}
