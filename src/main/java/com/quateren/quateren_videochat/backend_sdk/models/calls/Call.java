/*
 * Holds one call record decoded from JSON by Gson through the @SerializedName keys, and passes it
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel form one
 * protocol: they must read and write the same thirteen values in the same order, whatever order
 * the fields are declared in. Status and type are stored raw, as the integer and string the JSON
 * carries. The public accessors convert them to CallStatus and CallType.
 */
package com.quateren.quateren_videochat.backend_sdk.models.calls;

import android.os.Parcel;
import android.os.Parcelable;

import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Agent;
import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Owner;
import com.quateren.quateren_videochat.backend_sdk.models.enums.CallStatus;
import com.quateren.quateren_videochat.backend_sdk.models.enums.CallType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import parcels.ParcelReader;

public class Call implements Parcelable {


    @SerializedName("crdate")
    private String crdate;

    @SerializedName("uid")
    private Integer uid;

    /**
     * Stays null when Gson finds no invitations key, but after unparceling it is always a fresh
     * ArrayList.
     */
    @SerializedName("invitations")
    private List<Invitation> invitations = null;

    @SerializedName("clientName")
    private String clientName;

    @SerializedName("channel")
    private Channel channel;

    @SerializedName("tokSession")
    private String tokSession;

    @SerializedName("tokToken")
    private String tokToken;

    @SerializedName("chatstatus")
    private Integer chatstatus;

    @SerializedName("agents")
    private List<Agent> agents = null;

    @SerializedName("owner")
    private Owner owner;

    @SerializedName("callType")
    private String callType;

    @SerializedName("widgetTitle")
    private String widgetTitle;

    @SerializedName("channelTitle")
    private String channelTitle;


    /**
     * Reads uid, crdate, clientName, tokSession, tokToken, chatstatus, invitations, agents, owner,
     * callType, channel, widgetTitle, channelTitle, exactly as writeToParcel writes them. A new
     * field must go at the same position in both methods, or every later value is read as the
     * wrong type and its cast fails.
     */
    public Call(Parcel in) {
        this.uid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.crdate = (String) in.readValue(String.class.getClassLoader());
        this.clientName = (String) in.readValue(String.class.getClassLoader());
        this.tokSession = (String) in.readValue(String.class.getClassLoader());
        this.tokToken = (String) in.readValue(String.class.getClassLoader());
        this.chatstatus = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList appends into the list it is given, so a new list is needed first. A list
        // written as null leaves it empty, not null.
        this.invitations = new ArrayList<>();
        in.readList(this.invitations, Invitation.class.getClassLoader());
        // reads the agents list, then the owner
        this.agents = new ArrayList<>();
        // Pairs with writeList(agents) followed by writeValue(owner). The helper fills this.agents
        // in place and returns the owner, so the list must exist before the call.
        this.owner = ParcelReader.readListThenValue(Agent.class, in, this.agents, Owner.class);
        this.callType = (String) in.readValue(String.class.getClassLoader());
        // Channel is Parcelable, so readValue rebuilds it through Channel.CREATOR, found via the
        // class loader passed here.
        this.channel = (Channel) in.readValue(Channel.class.getClassLoader());
        this.widgetTitle = (String) in.readValue(String.class.getClassLoader());
        this.channelTitle = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Private so callers see only the CallType form. The raw string is what Gson fills and what
     * the parcel carries.
     */
    private String getCalltype() {
        return callType;
    }

    private Integer getChatstatus() {
        return chatstatus;
    }

    private void setCalltype(String callType) {
        this.callType = callType;
    }

    private void setChatstatus(Integer chatstatus) {
        this.chatstatus = chatstatus;
    }


    public Call() {
    }

    /*
     * GETTERS
     */


    public List<Agent> getAgents() {
        return agents;
    }


    /**
     * Converts the raw integer through CallStatus.create. A record whose JSON lacked chatstatus
     * hands it null.
     */
    public CallStatus getCallStatus() {
        return CallStatus.create(getChatstatus());
    }

    public CallType getCallType() {
        return CallType.create(getCalltype());
    }


    public Channel getChannel() {
        return channel;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getClientName() {
        return clientName;
    }

    public String getCrdate() {
        return crdate;
    }


    public List<Invitation> getInvitations() {
        return invitations;
    }


    public Owner getOwner() {
        return owner;
    }


    public String getTokSession() {
        return tokSession;
    }


    public String getTokToken() {
        return tokToken;
    }


    public Integer getUid() {
        return uid;
    }


    public String getWidgetTitle() {
        return widgetTitle;
    }

    /*
    * SETTERS
    */


    public void setAgents(List<Agent> agents) {
        this.agents = agents;
    }

    /**
     * Stores the enum's integer value, keeping the raw form used by JSON and the parcel. A null
     * callStatus throws NullPointerException.
     */
    public void setCallStatus(CallStatus callStatus) {
        setChatstatus(callStatus.getValue());
    }

    public void setCallType(CallType callType) {
        setCalltype(callType.getValue());
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCrdate(String crdate) {
        this.crdate = crdate;
    }

    public void setInvitations(List<Invitation> invitations) {
        this.invitations = invitations;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public void setTokSession(String tokSession) {
        this.tokSession = tokSession;
    }

    public void setTokToken(String tokToken) {
        this.tokToken = tokToken;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setWidgetTitle(String widgetTitle) {
        this.widgetTitle = widgetTitle;
    }

    /**
     * Zero because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.uid);
        dest.writeValue(this.crdate);
        dest.writeValue(this.clientName);
        dest.writeValue(this.tokSession);
        dest.writeValue(this.tokToken);
        dest.writeValue(this.chatstatus);
        dest.writeList(this.invitations);
        dest.writeList(this.agents);
        dest.writeValue(this.owner);
        dest.writeValue(this.callType);
        dest.writeValue(this.channel);
        dest.writeValue(this.widgetTitle);
        dest.writeValue(this.channelTitle);
    }

    /**
     * Android looks up this static field by name to rebuild Call objects. newArray lets it
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<Call> CREATOR = new Parcelable.Creator<Call>() {
        public Call createFromParcel(Parcel source) {
            return new Call(source);
        }

        public Call[] newArray(int size) {
            return new Call[size];
        }
    };


}
