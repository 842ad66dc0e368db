/*
 * Holds one titled group of text entries, mapped by Gson from the title and contents keys and
 * passed through a Parcel as the title followed by the list. The Java field operationProposals
 * reads the contents key, so renaming the field leaves the JSON mapping unchanged, while changing
 * the annotation does change it.
 */
package com.quateren.quateren_videochat.backend_sdk.models.operations;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OperationCategorie implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("contents")
    private List<String> operationProposals = null;
    public final static Parcelable.Creator<OperationCategorie> CREATOR = new Creator<OperationCategorie>() {


        @Override
        @SuppressWarnings({
                "unchecked"
        })
        public OperationCategorie createFromParcel(Parcel in) {
            return new OperationCategorie(in);
        }

        @Override
        public OperationCategorie[] newArray(int size) {
            return (new OperationCategorie[size]);
        }

    }
            ;

    /**
     * readArrayList returns a raw ArrayList, hence the unchecked assignment to List<String>.
     */
    @SuppressWarnings("unchecked")
    public OperationCategorie(Parcel in) {
        // The title must be read before the list because writeToParcel writes it first.
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        // the field is still null here, so the list is created by the parcel
        this.operationProposals = in.readArrayList((String.class.getClassLoader()));
    }

    public OperationCategorie() {
    }

    public List<String> getOperationProposals() {
        return operationProposals;
    }

    public String getTitle() {
        return title;
    }

    public void setOperationProposals(List<String> operationProposals) {
        this.operationProposals = operationProposals;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        // writeList writes each String through writeValue, and a null list is written so that
        // readArrayList gives back null.
        dest.writeList(operationProposals);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
