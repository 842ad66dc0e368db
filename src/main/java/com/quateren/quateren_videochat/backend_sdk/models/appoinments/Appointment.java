/*
 * Holds one appointment as sent by the backend: client contact details, a date, a raw numeric
 * status, an owner, a user, and the channel and widget titles. Gson fills it from JSON, and it
 * moves between components as a Parcelable. The Parcel constructor reads the eleven values in
 * exactly the order writeToParcel writes them. The status is stored as an Integer but shown to
 * callers only as an AppointmentStatus, through getAppoinmentStatus and setAppointmentStatus.
 */
package com.quateren.quateren_videochat.backend_sdk.models.appoinments;

import android.os.Parcel;
import android.os.Parcelable;

import com.quateren.quateren_videochat.backend_sdk.models.enums.AppointmentStatus;

import com.google.gson.annotations.SerializedName;

public class Appointment implements Parcelable {

    public static final Creator<Appointment> CREATOR = new Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel in) {
            return new Appointment(in);
        }

        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };

    @SerializedName("uid")
    private Integer uid;

    /**
     * The empty defaults for the four client fields apply under the no-argument constructor,
     * including when JSON omits these fields. The Parcel constructor overwrites them, including
     * with null.
     */
    @SerializedName("clientName")
    private String clientName = "";

    @SerializedName("clientEmail")
    private String clientEmail = "";

    @SerializedName("clientPhone")
    private String clientPhone = "";

    @SerializedName("clientComment")
    private String clientComment = "";

    @SerializedName("appointmentDate")
    private String appointmentDate;

    /**
     * Raw status number. Only the private accessors touch it directly, so every conversion goes
     * through AppointmentStatus.
     */
    @SerializedName("appointmentstatus")
    private Integer appointmentstatus;

    @SerializedName("owner")
    private Owner owner;

    @SerializedName("user")
    private User user;

    @SerializedName("channelTitle")
    private String channelTitle;

    @SerializedName("widgetTitle")
    private String widgetTitle;

    /**
     * Each readValue result is cast to the type written at the same position. A shift in order
     * either fails with ClassCastException or silently swaps two fields of the same type, such as
     * clientName and clientEmail.
     */
    public Appointment(Parcel in) {
        uid = (Integer) in.readValue(Integer.class.getClassLoader());
        clientName = (String) in.readValue(String.class.getClassLoader());
        clientEmail = (String) in.readValue(String.class.getClassLoader());
        clientPhone = (String) in.readValue(String.class.getClassLoader());
        clientComment = (String) in.readValue(String.class.getClassLoader());
        appointmentDate = (String) in.readValue(String.class.getClassLoader());
        appointmentstatus = (Integer) in.readValue(Integer.class.getClassLoader());
        // Owner and User are read with their own class loaders so that readValue can find their
        // classes when unparcelling.
        owner = (Owner) in.readValue(Owner.class.getClassLoader());
        user = (User) in.readValue(User.class.getClassLoader());
        channelTitle = (String) in.readValue(String.class.getClassLoader());
        widgetTitle = (String) in.readValue(String.class.getClassLoader());
    }

    public Appointment() {
    }

    private Integer getAppointmentstatus() {
        return appointmentstatus;
    }

    private void setAppointmentstatus(Integer appointmentstatus) {
        this.appointmentstatus = appointmentstatus;
    }

    /**
     * Converts on every call, and passes a null appointmentstatus to AppointmentStatus.create as
     * is.
     */
    public AppointmentStatus getAppoinmentStatus() {
        return AppointmentStatus.create(getAppointmentstatus());
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getClientComment() {
        return clientComment;
    }

    public String getClientEmail() {
        return clientEmail;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public Owner getOwner() {
        return owner;
    }

    public Integer getUid() {
        return uid;
    }

    public User getUser() {
        return user;
    }

    public String getWidgetTitle() {
        return widgetTitle;
    }

    /**
     * Stores status.getValue(), so a null status throws NullPointerException here. Round trip:
     * setAppointmentStatus(s) followed by getAppoinmentStatus() gives
     * AppointmentStatus.create(s.getValue()).
     */
    public void setAppointmentStatus(AppointmentStatus status) {
        setAppointmentstatus(status.getValue());
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setClientComment(String clientComment) {
        this.clientComment = clientComment;
    }

    public void setClientEmail(String clientEmail) {
        this.clientEmail = clientEmail;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setWidgetTitle(String widgetTitle) {
        this.widgetTitle = widgetTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uid);
        dest.writeValue(clientName);
        dest.writeValue(clientEmail);
        dest.writeValue(clientPhone);
        dest.writeValue(clientComment);
        dest.writeValue(appointmentDate);
        dest.writeValue(appointmentstatus);
        dest.writeValue(owner);
        dest.writeValue(user);
        dest.writeValue(channelTitle);
        dest.writeValue(widgetTitle);
    }
}
