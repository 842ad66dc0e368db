/*
 * Groups a list of Media items under one id and order uid, together with an integer progress and a
 * status and type stored as raw strings. Those raw strings are reached only through
 * getInternalStatus and getInternalType and their setters, which convert via MediaFileStatus and
 * MediaType. Gson fills the fields from JSON. The Parcel constructor reads back what writeToParcel
 * writes, in the order id, media list, order uid, progress, type, status.
 */
package com.quateren.quateren_videochat.backend_sdk.models.mediafiles;

import android.os.Parcel;
import android.os.Parcelable;

import com.quateren.quateren_videochat.backend_sdk.models.enums.MediaFileStatus;
import com.quateren.quateren_videochat.backend_sdk.models.enums.MediaType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import parcels.ParcelReader;

public class MediaFile implements Parcelable {

    @SerializedName("id")
    private String id;
    /**
     * Null after the no-arg constructor until it is set or filled by Gson; the Parcel constructor
     * always produces a non-null list.
     */
    @SerializedName("media")
    private List<Media> mediaList = null;
    @SerializedName("order_uid")
    private Integer orderUid;
    @SerializedName("progress")
    private Integer progress;
    @SerializedName("status")
    private String status;
    @SerializedName("type")
    private String type;

    public final static Creator<MediaFile> CREATOR = new Creator<MediaFile>() {

        @SuppressWarnings({
                "unchecked"
        })
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in);
        }

        public MediaFile[] newArray(int size) {
            return (new MediaFile[size]);
        }

    }
    ;

    /**
     * Reads type before status to mirror writeToParcel, even though the fields are declared the
     * other way round; keep both sides in step.
     */
    public MediaFile(Parcel in) {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        // reads the media list, then the order uid value
        this.mediaList = new ArrayList<>();
        this.orderUid = ((Integer) ParcelReader.readListThenValue(Media.class, in, this.mediaList, Integer.class));
        this.progress = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.type = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((String) in.readValue((String.class.getClassLoader())));
    }

    public MediaFile() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the held list itself rather than a copy, so callers may receive null.
     */
    public List<Media> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
    }

    public Integer getOrderUid() {
        return orderUid;
    }

    public void setOrderUid(Integer orderUid) {
        this.orderUid = orderUid;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    private String getStatus() {
        return status;
    }

    private void setStatus(String status) {
        this.status = status;
    }

    private String getType() {
        return type;
    }

    private void setType(String type) {
        this.type = type;
    }

    /**
     * Maps the raw status, for example "completed" to COMPLETED; null or unlisted text gives
     * UNKNOWN.
     */
    public MediaFileStatus getInternalStatus() {
        return MediaFileStatus.create( getStatus() );
    }

    public void setInternalStatus( MediaFileStatus mfs ) {
        setStatus( mfs.getValue() );
    }

    public MediaType getInternalType() {
        return MediaType.create( getType() );
    }

    /**
     * Stores the enum's string form; a null argument throws NullPointerException.
     */
    public void setInternalType( MediaType mt ) {
        setType( mt.getValue() );
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        // Each Media element is itself Parcelable, so writeList serialises it through Media's own
        // writeToParcel.
        dest.writeList( mediaList );
        dest.writeValue(orderUid);
        dest.writeValue(progress);
        dest.writeValue(type);
        dest.writeValue(status);
    }

}
