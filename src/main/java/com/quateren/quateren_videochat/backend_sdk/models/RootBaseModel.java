/*
 * Parcelable envelope for a JSON response carrying a code, a Data payload, an errors list and a
 * message. The parcel holds the fields in the order code, errors, data, message, and the parcel
 * constructor reads them back in that same order, so the two must change together. errors starts
 * as an empty list, so a model built by the no-arg constructor returns a list from getErrors until
 * setErrors replaces it.
 */
package com.quateren.quateren_videochat.backend_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import parcels.ParcelReader;

public class RootBaseModel implements Parcelable
{
    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private Data data;
    @SerializedName("errors")
    private List<Object> errors = new ArrayList<>();
    @SerializedName("message")
    private String message;

    public RootBaseModel()
    {
    }

    public static final Parcelable.Creator<RootBaseModel> CREATOR = new Creator<RootBaseModel>()
    {

        @Override
        public RootBaseModel createFromParcel(Parcel parcel)
        {
            return new RootBaseModel(parcel);
        }

        @Override
        public RootBaseModel[] newArray(int size)
        {
            return new RootBaseModel[size];
        }
    };

    public RootBaseModel(Parcel parcel)
    {
        this.code = (Integer) parcel.readValue(Integer.class.getClassLoader());
        // reads the errors list, then the data value
        this.data = (Data) ParcelReader.readListThenValue(Object.class, parcel, errors, Data.class);
        this.message = (String) parcel.readValue(String.class.getClassLoader());
    }

    public Integer getCode()
    {
        return code;
    }

    public Data getData()
    {
        return data;
    }

    public List<Object> getErrors()
    {
        return errors;
    }

    public String getMessage()
    {
        return message;
    }

    public void setCode(Integer code)
    {
        this.code = code;
    }

    public void setData(Data data)
    {
        this.data = data;
    }

    public void setErrors(List<Object> errors)
    {
        this.errors = errors;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {

        parcel.writeValue(code);
        // Written between code and data to match the read order in the parcel constructor.
        parcel.writeList(errors);
        parcel.writeValue(data);
        parcel.writeValue(message);

    }
}
