/*
 * Holds a backend response made of a numeric code, a Data payload, an errors list and a message,
 * filled from JSON through Gson's @SerializedName keys. It also implements Parcelable so it can be
 * passed between Android components. writeToParcel and the Parcel constructor must handle the
 * fields in the same order: code, errors, data, message.
 */
package com.quateren.quateren_videochat.backend_sdk.models.getUploadLink;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import parcels.ParcelReader;

public class GetUploadLinkOrder implements Parcelable {

    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private Data data;
    @SerializedName("errors")
    private List<Object> errors = null;
    @SerializedName("message")
    private String message;

    public final static Creator<GetUploadLinkOrder> CREATOR = new Creator<GetUploadLinkOrder>() {

        @SuppressWarnings({
                "unchecked"
        })
        public GetUploadLinkOrder createFromParcel(Parcel in) {
            return new GetUploadLinkOrder(in);
        }

        public GetUploadLinkOrder[] newArray(int size) {
            return (new GetUploadLinkOrder[size]);
        }

    }
    ;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering either side
     * shifts every later value and breaks the casts.
     */
    public GetUploadLinkOrder(Parcel in) {
        this.code = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // Created before the read because it is handed to the reader as the target for the errors.
        this.errors = new ArrayList<>();
        // reads the errors list, then the data value
        this.data = ((Data) ParcelReader.readListThenValue(Object.class, in, this.errors, Data.class));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
    }

    public GetUploadLinkOrder() {
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Returns the held list itself, not a copy. It is null after the no-arg constructor until it
     * is set.
     */
    public List<Object> getErrors() {
        return errors;
    }

    public void setErrors(List<Object> errors) {
        this.errors = errors;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns zero because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(code);
        dest.writeList( errors );
        dest.writeValue( data );
        dest.writeValue(message);
    }

}
