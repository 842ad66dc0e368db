/*
 * Describes one medium of an order: its uid, url, poster and thumb strings, plus a raw type
 * string. getMediaType converts the raw string through MediaType.create on each call instead of
 * storing the enum, so JSON and Parcel both carry only the string. Callers only read it; the
 * fields are set by Gson or by the Parcel constructor.
 */
package com.quateren.quateren_videochat.backend_sdk.models.singleorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quateren.quateren_videochat.backend_sdk.models.enums.MediaType;

/**
 * A photo, video or attachment of an order; the raw type is read through MediaType.
 */
public class Medium implements Parcelable {

    public static final Creator<Medium> CREATOR = new Creator<Medium>() {
        @Override
        public Medium createFromParcel(Parcel in) {
            return new Medium(in);
        }

        @Override
        public Medium[] newArray(int size) {
            return new Medium[size];
        }
    };

    @SerializedName("uid")
    private Integer uid;

    @SerializedName("url")
    private String url;

    @SerializedName("poster")
    private String poster;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("type")
    private String type;

    public Medium(Parcel in) {
        // The order must mirror writeToParcel: uid, url, poster, thumb, type. A mismatch would
        // cast a value to the wrong type and fail here.
        uid = (Integer) in.readValue(Integer.class.getClassLoader());
        url = (String) in.readValue(String.class.getClassLoader());
        poster = (String) in.readValue(String.class.getClassLoader());
        thumb = (String) in.readValue(String.class.getClassLoader());
        type = (String) in.readValue(String.class.getClassLoader());
    }

    public Medium() {
    }

    public Integer getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public String getPoster() {
        return poster;
    }

    public String getThumb() {
        return thumb;
    }

    public MediaType getMediaType() {
        // Computed anew from the stored string each time. What a null or unrecognised type yields
        // is decided by MediaType.create.
        return MediaType.create(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uid);
        dest.writeValue(url);
        dest.writeValue(poster);
        dest.writeValue(thumb);
        dest.writeValue(type);
    }
}
