/*
 * Parcelable model holding the "androidMinVersion" value from JSON as a string, exposed outside
 * the class only as an int through getInternalMinVersion. The parcel carries just this one value,
 * written with writeValue and read back with readValue.
 */
package com.quateren.quateren_videochat.backend_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class App implements Parcelable
{
    @SerializedName("androidMinVersion")
    private String androidMinVersion = "";

    public static final Parcelable.Creator<App> CREATOR = new Creator<App>()
    {

        @Override
        public App createFromParcel(Parcel parcel)
        {
            return new App(parcel);
        }

        @Override
        public App[] newArray(int size)
        {
            return new App[size];
        }
    };

    public App(Parcel parcel)
    {
        // Replaces the empty default with whatever was written, which may be null.
        this.androidMinVersion = (String) parcel.readValue(String.class.getClassLoader());
    }

    public App()
    {
    }

    private String getAndroidMinVersion()
    {
        return androidMinVersion;
    }

    private void setAndroidMinVersion(String androidMinVersion)
    {
        this.androidMinVersion = androidMinVersion;
    }

    public int getInternalMinVersion()
    {
        // falls back to 0 when the value is missing or not a number
        int version = 0;
        try
        {
            // For "12" this gives 12; "1.2", an empty string or null throw NumberFormatException
            // and leave 0.
            version = Integer.parseInt(getAndroidMinVersion());
        }
        catch (NumberFormatException e)
        {
        }
        return version;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeValue(androidMinVersion);
    }
}
