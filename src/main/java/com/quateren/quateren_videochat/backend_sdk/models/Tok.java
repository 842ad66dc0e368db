/*
 * Parcelable holder for a "key" and a "secret" string mapped from JSON. writeToParcel writes key
 * then secret and the parcel constructor reads them in that order, so the two must be changed
 * together; null values pass through because writeValue and readValue both handle null.
 */
package com.quateren.quateren_videochat.backend_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Tok implements Parcelable
{
    @SerializedName("key")
    private String key;
    @SerializedName("secret")
    private String secret;

    public Tok()
    {
    }

    public static final Parcelable.Creator<Tok> CREATOR = new Creator<Tok>()
    {

        @Override
        public Tok createFromParcel(Parcel parcel)
        {
            return new Tok(parcel);
        }

        @Override
        public Tok[] newArray(int size)
        {
            return new Tok[size];
        }
    };

    public Tok(Parcel parcel)
    {
        // Read order must match writeToParcel: key first, then secret.
        this.key = (String) parcel.readValue(String.class.getClassLoader());
        this.secret = (String) parcel.readValue(String.class.getClassLoader());
    }

    public String getKey()
    {
        return key;
    }

    public String getSecret()
    {
        return secret;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setSecret(String secret)
    {
        this.secret = secret;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeValue(key);
        parcel.writeValue(secret);
    }
}
