/*
 * Describes one uploadable media item: its file name, key, size, local URI, upload progress and
 * upload ID. It also holds a completion flag, a content type and a type, all kept as raw backend
 * values behind private accessors. Callers reach those raw values through the
 * getInternal/setInternal pairs, which convert via IntToBoolean, MediaContentType and
 * MediaFileType. Gson maps the JSON keys, and the Parcelable support writes and reads all nine
 * fields in one fixed order.
 */
package com.quateren.quateren_videochat.backend_sdk.models.mediafiles;

import android.os.Parcel;
import android.os.Parcelable;

import com.quateren.quateren_videochat.backend_sdk.models.enums.IntToBoolean;
import com.quateren.quateren_videochat.backend_sdk.models.enums.MediaContentType;
import com.quateren.quateren_videochat.backend_sdk.models.enums.MediaFileType;

import com.google.gson.annotations.SerializedName;

public class Media implements Parcelable {

    /**
     * Holds the raw flag: 1 means completed and 0 means not; any other value appears as
     * IntToBoolean.UNKNOWN.
     */
    @SerializedName("completed")
    private Integer completed;
    @SerializedName("contentType")
    private String contentType;
    @SerializedName("fileKey")
    private String fileKey;
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("fileSize")
    private long fileSize;
    @SerializedName("type")
    private String type;
    @SerializedName("localFileUri")
    private String localFileUri;
    @SerializedName("progress")
    private double progress;
    /**
     * Stays -1 when the object is built with the no-arg constructor and the field is never
     * assigned.
     */
    @SerializedName("uploadID")
    private Integer uploadID = -1;

    public final static Creator<Media> CREATOR = new Creator<Media>() {

        @SuppressWarnings({
                "unchecked"
        })
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        public Media[] newArray(int size) {
            return (new Media[size]);
        }

    }
    ;

    /**
     * The read order must match writeToParcel exactly: completed, contentType, fileKey, fileName,
     * fileSize, progress, type, localFileUri, uploadID. Here progress comes before type, unlike in
     * the field declarations.
     */
    public Media(Parcel in) {
        this.completed = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.contentType = ((String) in.readValue((String.class.getClassLoader())));
        this.fileKey = ((String) in.readValue((String.class.getClassLoader())));
        this.fileName = ((String) in.readValue((String.class.getClassLoader())));
        // fileSize was written boxed as a Long, so the value read back is unboxed to the primitive
        // long.
        this.fileSize = ((long) in.readValue((long.class.getClassLoader())));
        this.progress = ((double) in.readValue((double.class.getClassLoader())));
        this.type = ((String) in.readValue((String.class.getClassLoader())));
        this.localFileUri = ((String) in.readValue((String.class.getClassLoader())));
        this.uploadID = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public Media() {

    }

    private Integer getCompleted() { return completed; }

    private void setCompleted(Integer completed) { this.completed = completed; }

    private String getContentType() { return contentType; }

    private void setContentType(String contentType) { this.contentType = contentType; }

    public String getFileKey() { return fileKey; }

    public void setFileKey(String fileKey) { this.fileKey = fileKey; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public long getFileSize() { return fileSize; }

    public void setFileSize(long fileSize) { this.fileSize = fileSize; }

    private String getType() { return type; }

    private void setType(String type) { this.type = type; }

    public String getLocalFileUri() { return localFileUri; }

    public void setLocalFileUri(String localFileUri) { this.localFileUri = localFileUri; }

    public double getProgress() { return progress; }

    public void setProgress(double progress) { this.progress = progress; }

    public Integer getUploadID() { return uploadID; }

    public void setUploadID(Integer uploadID) { this.uploadID = uploadID; }

    /**
     * Converts the raw flag, for example 1 to YES and 0 to NO; null or any other value gives
     * UNKNOWN.
     */
    public IntToBoolean getInternalCompleted() {
        return IntToBoolean.create( getCompleted() );
    }

    /**
     * Stores the enum's code, so UNKNOWN stores 999999999; a null argument throws
     * NullPointerException.
     */
    public void setInternalCompleted( IntToBoolean itb ) {
        setCompleted( itb.getValue() );
    }

    /**
     * Exact MIME match, for example "video/mp4" to MP4; anything unlisted or null gives UNKNOWN.
     */
    public MediaContentType getInternalContentType() {
        return MediaContentType.create( getContentType() );
    }

    public void setInternalContentType( MediaContentType mct ) {
        setContentType( mct.getValue() );
    }

    public MediaFileType getInternalMediaFileType() {
        return MediaFileType.create( getType() );
    }

    /**
     * Writes the enum's string, so passing UNKNOWN stores the literal "unknown".
     */
    public void setInternalMediaFileType( MediaFileType mft ) {
        setType( mft.getValue() );
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeValue boxes the primitives fileSize and progress, which is why the constructor can read
     * them back with readValue.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(completed);
        dest.writeValue( contentType );
        dest.writeValue( fileKey );
        dest.writeValue( fileName );
        dest.writeValue( fileSize );
        dest.writeValue( progress );
        dest.writeValue(type);
        dest.writeValue(localFileUri);
        dest.writeValue(uploadID);
    }

}
