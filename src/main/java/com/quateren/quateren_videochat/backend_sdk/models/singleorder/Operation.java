/*
 * Models one operation of an order, with an editable title, comment and price. The status is kept
 * as the raw Integer from the JSON. getInternalStatus and setInteralStatus translate between that
 * Integer and OperationStatus, so the Integer is what Gson and the Parcel see. writeToParcel and
 * the Parcel constructor share the order uid, title, comment, price, status.
 */
package com.quateren.quateren_videochat.backend_sdk.models.singleorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quateren.quateren_videochat.backend_sdk.models.enums.OperationStatus;

/**
 * A service (operation) of an order; the raw status is read and set through OperationStatus.
 */
public class Operation implements Parcelable {

    public static final Creator<Operation> CREATOR = new Creator<Operation>() {
        @Override
        public Operation createFromParcel(Parcel in) {
            return new Operation(in);
        }

        @Override
        public Operation[] newArray(int size) {
            return new Operation[size];
        }
    };

    @SerializedName("uid")
    private Integer uid;

    @SerializedName("title")
    private String title;

    @SerializedName("comment")
    private String comment;

    @SerializedName("price")
    private String price;

    @SerializedName("status")
    private Integer status;

    public Operation(Parcel in) {
        // Reads the five values in the order writeToParcel writes them; the two Integers use
        // readValue so a null uid or status stays null.
        uid = (Integer) in.readValue(Integer.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        comment = (String) in.readValue(String.class.getClassLoader());
        price = (String) in.readValue(String.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public Operation() {
    }

    public Integer getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public OperationStatus getInternalStatus() {
        // Converts the stored Integer on each call through OperationStatus.create. A status never
        // received stays null and is passed on to it as null.
        return OperationStatus.create(status);
    }

    public void setInteralStatus(OperationStatus operationStatus) {
        // Stores the enum's integer value, so the next Gson serialization or writeToParcel sends
        // that number.
        status = operationStatus.getValue();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uid);
        dest.writeValue(title);
        dest.writeValue(comment);
        dest.writeValue(price);
        dest.writeValue(status);
    }
}
