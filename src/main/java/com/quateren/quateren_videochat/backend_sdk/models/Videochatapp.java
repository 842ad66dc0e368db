/*
 * Holds one videochat app record that Gson fills from JSON and that moves between Android
 * components as a Parcelable. The Parcel constructor reads the sixteen values in exactly the order
 * writeToParcel writes them, so the two must change together. Two values are read through
 * fallbacks rather than plain getters. getCompanies returns users when companies is null.
 * getInternalStatus prefers newstatus over status.
 */
package com.quateren.quateren_videochat.backend_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appointment;
import com.quateren.quateren_videochat.backend_sdk.models.enums.AppStatusType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import util.StringUtils;

import parcels.ParcelReader;

public class Videochatapp implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor. Android looks up this public static field
     * by name when unparcelling, so it must keep its name and modifiers.
     */
    public static final Creator<Videochatapp> CREATOR = new Creator<Videochatapp>() {
        @Override
        public Videochatapp createFromParcel(Parcel in) {
            return new Videochatapp(in);
        }

        @Override
        public Videochatapp[] newArray(int size) {
            return new Videochatapp[size];
        }
    };

    @SerializedName("status")
    private String status;

    @SerializedName("newstatus")
    private String newstatus;

    @SerializedName("uid")
    private String uid;

    /**
     * Stays null unless JSON, a parcel or setCompanies supplies it; while it is null, getCompanies
     * answers with users.
     */
    @SerializedName("companies")
    private List<Company> companies = null;

    /**
     * Holds Company entries as well, but callers only see it through getCompanies while companies
     * is null.
     */
    @SerializedName("users")
    private List<Company> users = null;

    @SerializedName("token")
    private String token;

    @SerializedName("date")
    private String date;

    @SerializedName("valid")
    private String valid;

    @SerializedName("link")
    private String link;

    @SerializedName("msgtext")
    private String msgtext;

    @SerializedName("app")
    private App app;

    @SerializedName("appointment")
    private Appointment appointment;

    @SerializedName("tok")
    private Tok tok;

    @SerializedName("user")
    private User user;

    /**
     * Starts as an empty list rather than null, because the Parcel constructor's readList appends
     * into this list instead of creating one.
     */
    @SerializedName("channels")
    private List<Channel> channels = new ArrayList<Channel>();

    @SerializedName("widgets")
    private List<Widget> widgets = new ArrayList<Widget>();

    /**
     * Must consume values in the same order, and with the same kind of read, as writeToParcel:
     * readValue for single values and readList or readArrayList for lists. One read out of place
     * shifts every later field.
     */
    public Videochatapp(Parcel in) {
        user = (User) in.readValue(User.class.getClassLoader());
        tok = (Tok) in.readValue(Tok.class.getClassLoader());
        // The field initializers above run before this body, so channels and widgets are already
        // empty lists here.
        in.readList(channels, Channel.class.getClassLoader());
        // reads the widgets list, then the app value
        app = (App) ParcelReader.readListThenValue(Widget.class, in, widgets, App.class);
        // readValue returns null where null was written, so unset strings survive a round trip as
        // null.
        status = (String) in.readValue(String.class.getClassLoader());
        newstatus = (String) in.readValue(String.class.getClassLoader());
        uid = (String) in.readValue(String.class.getClassLoader());
        token = (String) in.readValue(String.class.getClassLoader());
        date = (String) in.readValue(String.class.getClassLoader());
        valid = (String) in.readValue(String.class.getClassLoader());
        link = (String) in.readValue(String.class.getClassLoader());
        msgtext = (String) in.readValue(String.class.getClassLoader());
        appointment = (Appointment) in.readValue(Appointment.class.getClassLoader());
        // a list written as null comes back null, so getCompanies still falls back to users
        companies = in.readArrayList(Company.class.getClassLoader());
        users = in.readArrayList(Company.class.getClassLoader());
    }

    public Videochatapp() {
    }

    /**
     * Kept private so callers see the status only as the AppStatusType returned by
     * getInternalStatus.
     */
    private String getNewstatus() {
        return newstatus;
    }

    private String getStatus() {
        return status;
    }

    private void setNewstatus(String newstatus) {
        this.newstatus = newstatus;
    }

    private void setStatus(String status) {
        this.status = status;
    }

    public App getApp() {
        return app;
    }

    public Appointment getAppointment() {
        return appointment;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    /**
     * Example: if companies is null and users holds two entries, the two users are returned. An
     * empty but non-null companies list is returned as is, with no fallback.
     */
    public List<Company> getCompanies() {
        return companies == null ? users : companies;
    }

    public String getDate() {
        return date;
    }

    /**
     * Example: newstatus "" and status "x" gives AppStatusType.create("x"). Any newstatus that
     * StringUtils.isEmpty does not report as empty wins over status, whatever status holds.
     */
    public AppStatusType getInternalStatus() {
        if(!StringUtils.isEmpty(getNewstatus())) {
            return AppStatusType.create(getNewstatus());
        }
        return AppStatusType.create(getStatus());
    }

    public String getLink() {
        return link;
    }

    public String getMsgtext() {
        return msgtext;
    }

    public Tok getTok() {
        return tok;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public User getUser() {
        return user;
    }

    public String getValid() {
        return valid;
    }

    public List<Widget> getWidgets() {
        return widgets;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public void setAppointment(Appointment appointment) {
        this.appointment = appointment;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public void setCompanies(List<Company> companies) {
        this.companies = companies;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMsgtext(String msgtext) {
        this.msgtext = msgtext;
    }

    public void setTok(Tok tok) {
        this.tok = tok;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public void setWidgets(List<Widget> widgets) {
        this.widgets = widgets;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(user);
        dest.writeValue(tok);
        dest.writeList(channels);
        dest.writeList(widgets);
        dest.writeValue(app);
        dest.writeValue(status);
        dest.writeValue(newstatus);
        dest.writeValue(uid);
        dest.writeValue(token);
        dest.writeValue(date);
        dest.writeValue(valid);
        dest.writeValue(link);
        dest.writeValue(msgtext);
        dest.writeValue(appointment);
        dest.writeList(companies);
        dest.writeList(users);
    }
}
