/*
 * Describes one video chat order as Gson maps it from JSON keys and as it crosses a Parcel:
 * timestamps, status codes, the customer, lists of operations, media and users, and several text
 * fields. writeToParcel writes seventeen values in declaration order, and the Parcel constructor
 * reads them back in exactly that order, so a field that is added or moved must sit at the same
 * position on both sides. The raw status and product stay private and are only exposed converted,
 * through getInternalOrderStatus and getInternalProduct.
 */
package com.quateren.quateren_videochat.backend_sdk.models.singleorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.quateren.quateren_videochat.backend_sdk.models.enums.OrderStatus;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Customer;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Medium;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.User;
import com.quateren.quateren_videochat.utils.SessionType;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import parcels.ParcelReader;

public class Videochatorder implements Parcelable
{

    /**
     * Android finds this static CREATOR by name. createFromParcel delegates to the Parcel
     * constructor below, and newArray only allocates an empty array of the given size.
     */
    public final static Parcelable.Creator<Videochatorder> CREATOR = new Creator<Videochatorder>() {


        @Override
        @SuppressWarnings({
                "unchecked"
        })
        public Videochatorder createFromParcel(Parcel in) {
            return new Videochatorder(in);
        }

        @Override
        public Videochatorder[] newArray(int size) {
            return (new Videochatorder[size]);
        }

    }
            ;
    @SerializedName("crdate")
    private String crdate;
    @SerializedName("sentts")
    private String sentts;
    @SerializedName("viewedts")
    private String viewedts;
    @SerializedName("closedts")
    private String closedts;
    @SerializedName("status")
    private Integer status;
    /**
     * Starts as an empty Customer, so a Gson parse with no customer key still yields a non-null
     * value. The Parcel constructor replaces it with whatever readValue returns, which is null if
     * null was written.
     */
    @SerializedName("customer")
    private Customer customer = new Customer();
    @SerializedName("operations")
    private List<Operation> operations = null;
    @SerializedName("media")
    private List<Medium> media = null;
    @SerializedName("uid")
    private Integer uid;
    @SerializedName("toksessionid")
    private String toksessionid;
    @SerializedName("hash")
    private String hash;
    @SerializedName("product")
    private String product;
    @SerializedName("comment")
    private String comment;
    @SerializedName("customercomment")
    private String customercomment;
    @SerializedName("attachement")
    private String attachement;
    @SerializedName("users")
    private List<User> users = null;
    @SerializedName("statusCustomer")
    private Integer statusCustomer = null;
    /**
     * Local UI state only: it has no SerializedName key and is not written to the parcel, so it always comes
     * back false after unparceling.
     */
    private boolean deleteMode = false;

    /**
     * Suppresses the unchecked warning from assigning the raw ArrayList returned by readArrayList
     * to List<Operation>.
     */
    @SuppressWarnings("unchecked")
    public Videochatorder(Parcel in) {
        this.crdate = ((String) in.readValue((String.class.getClassLoader())));
        this.sentts = ((String) in.readValue((String.class.getClassLoader())));
        this.viewedts = ((String) in.readValue((String.class.getClassLoader())));
        this.closedts = ((String) in.readValue((String.class.getClassLoader())));
        // status is read as a boxed Integer and may be null; getInternalOrderStatus passes it to
        // OrderStatus.create as it is.
        this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.customer = ((Customer) in.readValue((Customer.class.getClassLoader())));
        // the field is still null here, so the list is created by the parcel
        this.operations = in.readArrayList((Operation.class.getClassLoader()));
        // The helper takes an existing list rather than returning one, because its return value
        // goes to uid, so media is created empty first.
        this.media = new ArrayList<>();
        // One helper call covers media followed by uid, the pair that writeToParcel writes back to
        // back. It receives the empty media list created above, and its result is cast to Integer
        // for uid.
        uid = (Integer) ParcelReader.readListThenValue(Medium.class, in, media, Integer.class);
        this.toksessionid = ((String) in.readValue((String.class.getClassLoader())));
        this.hash = ((String) in.readValue((String.class.getClassLoader())));
        this.product = ((String) in.readValue((String.class.getClassLoader())));
        this.comment = ((String) in.readValue((String.class.getClassLoader())));
        this.customercomment = ((String) in.readValue((String.class.getClassLoader())));
        this.attachement = ((String) in.readValue((String.class.getClassLoader())));
        this.users = new ArrayList<>();
        // The same pattern covers the last two values: users followed by statusCustomer, read
        // after attachement to match the write order.
        statusCustomer = (Integer) ParcelReader.readListThenValue(User.class,in, users, Integer.class);
    }

    public Videochatorder() {
    }

    public String getAttachement() {
        return attachement;
    }

    public String getClosedts() {
        return closedts;
    }

    public String getComment() {
        return comment;
    }

    public String getCrdate() {
        return crdate;
    }

    public Customer getCustomer() {
        return customer;
    }

    public String getCustomercomment() {
        return customercomment;
    }

    public String getHash() {
        return hash;
    }

    /**
     * Converts the raw status through OrderStatus.create; callers see only the enum because the
     * status getter and setter are private.
     */
    public OrderStatus getInternalOrderStatus() {
        return OrderStatus.create(getStatus());
    }

    /**
     * Maps the raw product string to a SessionType through SessionType.create, which is the only
     * public way to read product.
     */
    public SessionType getInternalProduct() {
        return SessionType.create(getProduct());
    }

    public List<Medium> getMedia() {
        return media;
    }

    public List<Operation> getOperations() {
        return operations;
    }

    private String getProduct() {
        return this.product;
    }

    public String getSentts() {
        return sentts;
    }

    private Integer getStatus() {
        return this.status;
    }

    public Integer getStatusCustomer() {
        return statusCustomer;
    }

    public String getToksessionid() {
        return toksessionid;
    }

    public Integer getUid() {
        return uid;
    }

    public List<User> getUsers() {
        return users;
    }

    public String getViewedts() {
        return viewedts;
    }

    public boolean isDeleteMode() { return deleteMode; }

    public void setAttachement(String attachement) {
        this.attachement = attachement;
    }

    public void setClosedts(String closedts) {
        this.closedts = closedts;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCrdate(String crdate) {
        this.crdate = crdate;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setCustomercomment(String customercomment) {
        this.customercomment = customercomment;
    }

    public void setDeleteMode(boolean deleteMode) { this.deleteMode = deleteMode; }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setMedia(List<Medium> media) {
        this.media = media;
    }

    public void setOperations(List<Operation> operations) {
        this.operations = operations;
    }

    private void setProduct(String product) {
        this.product = product;
    }

    public void setSentts(String sentts) {
        this.sentts = sentts;
    }

    private void setStatus(Integer status) {
        this.status = status;
    }

    public void setStatusCustomer(Integer statusCustomer) {
        this.statusCustomer = statusCustomer;
    }

    public void setToksessionid(String toksessionid) {
        this.toksessionid = toksessionid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public void setViewedts(String viewedts) {
        this.viewedts = viewedts;
    }

    /**
     * The sequence here is the parcel layout. Lists go through writeList and every other field
     * through writeValue, which tags each value with its type so that null is preserved.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(crdate);
        dest.writeValue(sentts);
        dest.writeValue(viewedts);
        dest.writeValue(closedts);
        dest.writeValue(status);
        dest.writeValue(customer);
        // Each Operation element goes through writeValue, and the constructor's readArrayList uses
        // Operation's class loader to rebuild them.
        dest.writeList(operations);
        dest.writeList(media);
        dest.writeValue(uid);
        dest.writeValue(toksessionid);
        dest.writeValue(hash);
        dest.writeValue(product);
        dest.writeValue(comment);
        dest.writeValue(customercomment);
        dest.writeValue(attachement);
        dest.writeList(users);
        dest.writeValue(statusCustomer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
