/*
 * Parcelable user profile mapped from JSON: identity and company strings, six product flags, a
 * status, a token, a video provider and an integer voip value. Strings default to empty and flags
 * to false for objects made by the no-arg constructor, while voip has no default and starts null.
 * voip is kept private and is reached through getInternalVoip and setInternalVoip, which convert
 * via IntToBoolean. writeToParcel and the parcel constructor share one fixed order that differs
 * from the declaration order, so a new field must go at the same position in both.
 */
package com.quateren.quateren_videochat.backend_sdk.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.quateren.quateren_videochat.backend_sdk.models.enums.IntToBoolean;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable
{
    /**
     * These defaults hold only for objects built with the no-arg constructor; the parcel
     * constructor overwrites every field with what was written.
     */
    @SerializedName("company")
    private String company = "";
    @SerializedName("companyName")
    private String companyName = "";
    @SerializedName("email")
    private String email = "";
    @SerializedName("firstName")
    private String firstName = "";
    @SerializedName("holding")
    private String holding = "";
    @SerializedName("holdingName")
    private String holdingName = "";
    @SerializedName("lastName")
    private String lastName = "";
    /**
     * Flags start as false rather than null, so their getters return false until set.
     */
    @SerializedName("productFahrzeugbewertung")
    private Boolean productFahrzeugbewertung = false;
    @SerializedName("productLeasingruecklaeufer")
    private Boolean productLeasingruecklaeufer = false;
    @SerializedName("productMediatransfer")
    private Boolean productMediatransfer = false;
    @SerializedName("productMobilappservices")
    private Boolean productMobilappservices = false;
    @SerializedName("productServiceerweiterung")
    private Boolean productServiceerweiterung = false;
    @SerializedName("serviceerweiterungFreigabe")
    private Boolean serviceerweiterungFreigabe = false;
    @SerializedName("status")
    private String status = "";
    @SerializedName("token")
    private String token = "";
    @SerializedName("uid")
    private String uid = "";
    @SerializedName("videoProvider")
    private String videoProvider = "";
    /**
     * Unlike the other fields this has no initial value, so it stays null until set.
     */
    @SerializedName("voip")
    private Integer voip;

    /**
     * Leaves every field at its declared default.
     */
    public User()
    {
    }

    /**
     * Used by the platform to rebuild User objects from a parcel and to create typed arrays.
     */
    public static final Parcelable.Creator<User> CREATOR = new Creator<User>()
    {

        @Override
        public User createFromParcel(Parcel parcel)
        {
            return new User(parcel);
        }

        @Override
        public User[] newArray(int size)
        {
            return new User[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: uid, the name, mail, company and holding
     * strings, video provider, the six flags, status, token and voip. Swapping two reads puts a
     * value into the wrong field, or fails the cast when the types differ.
     */
    public User(Parcel parcel)
    {
        this.uid = (String) parcel.readValue(String.class.getClassLoader());
        this.firstName = (String) parcel.readValue(String.class.getClassLoader());
        this.lastName = (String) parcel.readValue(String.class.getClassLoader());
        this.email = (String) parcel.readValue(String.class.getClassLoader());
        this.company = (String) parcel.readValue(String.class.getClassLoader());
        this.companyName = (String) parcel.readValue(String.class.getClassLoader());
        this.holding = (String) parcel.readValue(String.class.getClassLoader());
        this.holdingName = (String) parcel.readValue(String.class.getClassLoader());
        this.videoProvider = (String) parcel.readValue(String.class.getClassLoader());
        // Booleans come back as objects, so a null that was written stays null rather than
        // becoming false.
        this.productMobilappservices = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.productMediatransfer = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.productServiceerweiterung = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.productLeasingruecklaeufer = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.productFahrzeugbewertung = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.serviceerweiterungFreigabe = (Boolean) parcel.readValue(Boolean.class.getClassLoader());
        this.status = (String) parcel.readValue(String.class.getClassLoader());
        this.token = (String) parcel.readValue(String.class.getClassLoader());
        // voip is read last and may be null, as nothing gives it a default.
        this.voip = (Integer) parcel.readValue(Integer.class.getClassLoader());
    }

    /**
     * Called only by getInternalVoip; setVoip is called only by setInternalVoip.
     */
    private Integer getVoip()
    {
        return voip;
    }

    private void setVoip(Integer voip)
    {
        this.voip = voip;
    }

    public String getCompany()
    {
        return company;
    }

    public String getCompanyName()
    {
        return companyName;
    }

    public String getEmail()
    {
        return email;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public String getHolding()
    {
        return holding;
    }

    public String getHoldingName()
    {
        return holdingName;
    }

    public IntToBoolean getInternalVoip()
    {
        // Passes the raw Integer, null included, to IntToBoolean.create.
        return IntToBoolean.create(getVoip());
    }

    public String getLastName()
    {
        return lastName;
    }

    /**
     * The flag getters return the Boolean object, which can be null after unparcelling a null
     * value.
     */
    public Boolean getProductFahrzeugbewertung()
    {
        return productFahrzeugbewertung;
    }

    public Boolean getProductLeasingruecklaeufer()
    {
        return productLeasingruecklaeufer;
    }

    public Boolean getProductMediatransfer()
    {
        return productMediatransfer;
    }

    public Boolean getProductMobilappservices()
    {
        return productMobilappservices;
    }

    public Boolean getProductServiceerweiterung()
    {
        return productServiceerweiterung;
    }

    public Boolean getServiceerweiterungFreigabe()
    {
        return serviceerweiterungFreigabe;
    }

    public String getStatus()
    {
        return status;
    }

    public String getToken()
    {
        return token;
    }

    public String getUid()
    {
        return uid;
    }

    public String getVideoProvider()
    {
        return videoProvider;
    }

    public void setCompany(String company)
    {
        this.company = company;
    }

    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    public void setHolding(String holding)
    {
        this.holding = holding;
    }

    public void setHoldingName(String holdingName)
    {
        this.holdingName = holdingName;
    }

    public void setInternalVoip(IntToBoolean isVoip)
    {
        // Stores the integer form of isVoip; a null argument throws NullPointerException here.
        setVoip(isVoip.getValue());
    }

    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    public void setProductFahrzeugbewertung(Boolean productFahrzeugbewertung)
    {
        this.productFahrzeugbewertung = productFahrzeugbewertung;
    }

    public void setProductLeasingruecklaeufer(Boolean productLeasingruecklaeufer)
    {
        this.productLeasingruecklaeufer = productLeasingruecklaeufer;
    }

    public void setProductMediatransfer(Boolean productMediatransfer)
    {
        this.productMediatransfer = productMediatransfer;
    }

    public void setProductMobilappservices(Boolean productMobilappservices)
    {
        this.productMobilappservices = productMobilappservices;
    }

    public void setProductServiceerweiterung(Boolean productServiceerweiterung)
    {
        this.productServiceerweiterung = productServiceerweiterung;
    }

    public void setServiceerweiterungFreigabe(Boolean serviceerweiterungFreigabe)
    {
        this.serviceerweiterungFreigabe = serviceerweiterungFreigabe;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public void setVideoProvider(String videoProvider)
    {
        this.videoProvider = videoProvider;
    }

    @Override
    public int describeContents()
    {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {

        // Write order must stay identical to the read order in the parcel constructor.
        parcel.writeValue(this.uid);
        parcel.writeValue(this.firstName);
        parcel.writeValue(this.lastName);
        parcel.writeValue(this.email);
        parcel.writeValue(this.company);
        parcel.writeValue(this.companyName);
        parcel.writeValue(this.holding);
        parcel.writeValue(this.holdingName);
        parcel.writeValue(this.videoProvider);
        // The six flags are written in this fixed order, not in declaration order.
        parcel.writeValue(this.productMobilappservices);
        parcel.writeValue(this.productMediatransfer);
        parcel.writeValue(this.productServiceerweiterung);
        parcel.writeValue(this.productLeasingruecklaeufer);
        parcel.writeValue(this.productFahrzeugbewertung);
        parcel.writeValue(this.serviceerweiterungFreigabe);
        parcel.writeValue(this.status);
        parcel.writeValue(this.token);
        // voip goes last, matching the final read in the parcel constructor.
        parcel.writeValue(this.voip);
    }
}
