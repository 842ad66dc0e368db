/*
 * Checks that backend JSON answers parse with Gson into the SDK's model classes, and that those
 * models come back unchanged from a Parcelable round trip. Robolectric runs the tests so that
 * android.os.Parcel works on the JVM. The first test parses a login answer and reads through
 * RootBaseModel to the nested user, token pair and app settings. The second parses an order list
 * and copies one Videochatorder through a Parcel. The third loops by reflection over ten answer
 * classes, all fed the same error envelope.
 */
package com.quateren.quateren_videochat.backend_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.quateren.quateren_videochat.backend_sdk.models.RootBaseModel;
import com.quateren.quateren_videochat.backend_sdk.models.User;
import com.quateren.quateren_videochat.backend_sdk.models.Videochatapp;
import com.quateren.quateren_videochat.backend_sdk.models.enums.MediaType;
import com.quateren.quateren_videochat.backend_sdk.models.enums.OperationStatus;
import com.quateren.quateren_videochat.backend_sdk.models.enums.OrderStatus;
import com.quateren.quateren_videochat.backend_sdk.models.orders.Order;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;
import com.quateren.quateren_videochat.utils.SessionType;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @Test
    public void loginAnswerParsesIntoVideochatappUser() {
        // holding and androidMinVersion arrive as strings and voip as the number 1; the last
        // assertion expects the model to turn "38" into the int 38.
        String json = "{\"code\":200,\"data\":{\"videochatapp\":{\"status\":\"available\","
                + "\"user\":{\"uid\":\"17\",\"token\":\"tok-17\",\"email\":\"anna@example.org\",\"holding\":\"3\","
                + "\"productMediatransfer\":true,\"productServiceerweiterung\":false,\"voip\":1},"
                + "\"tok\":{\"key\":\"4711\",\"secret\":\"s\"},\"app\":{\"androidMinVersion\":\"38\"},"
                + "\"channels\":[],\"widgets\":[]}},\"errors\":[],\"message\":\"\"}";

        RootBaseModel model = new Gson().fromJson(json, RootBaseModel.class);

        assertTrue(model.getErrors().isEmpty());
        Videochatapp videochatapp = model.getData().getVideochatapp();
        User user = videochatapp.getUser();
        assertEquals("17", user.getUid());
        assertEquals("tok-17", user.getToken());
        assertEquals("3", user.getHolding());
        assertEquals(true, user.getProductMediatransfer());
        assertEquals(false, user.getProductServiceerweiterung());
        assertEquals("4711", videochatapp.getTok().getKey());
        assertEquals(38, videochatapp.getApp().getInternalMinVersion());
    }

    @Test
    public void orderSurvivesParcelRoundTrip() {
        // The raw codes are checked after the copy: status 1 must give OrderStatus.SEND, product
        // "Mediatransfer" SessionType.MEDIATRANSFER, media type "video" MediaType.VIDEO and
        // operation status 2 OperationStatus.URGENT.
        String json = "{\"code\":200,\"data\":{\"videochatorders\":[{\"uid\":5,\"crdate\":\"2024-03-01 10:00\","
                + "\"sentts\":\"2024-03-02 11:00\",\"status\":1,\"product\":\"Mediatransfer\",\"hash\":\"h5\",\"statusCustomer\":1,"
                + "\"customer\":{\"title\":\"Meier\",\"email\":\"m@example.org\",\"mobile\":\"01701234567\",\"vehicleLicense\":\"B-XY 12\"},"
                + "\"media\":[{\"uid\":8,\"url\":\"https://cdn.example/8.mp4\",\"thumb\":\"https://cdn.example/8t.png\",\"type\":\"video\"}],"
                + "\"operations\":[{\"uid\":9,\"title\":\"Brakes\",\"price\":\"120.50\",\"status\":2}],"
                + "\"users\":[{\"uid\":21}]}]},\"errors\":[],\"message\":\"\"}";
        Videochatorder order = new Gson().fromJson(json, Order.class).getData().getVideochatorders().get(0);

        Parcel parcel = Parcel.obtain();
        order.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound before CREATOR reads, or the
        // copy would read nothing.
        parcel.setDataPosition(0);
        Videochatorder copy = Videochatorder.CREATOR.createFromParcel(parcel);
        // The copy already holds its values, so the parcel can be released before the assertions.
        parcel.recycle();

        assertEquals(Integer.valueOf(5), copy.getUid());
        assertEquals("2024-03-02 11:00", copy.getSentts());
        assertEquals(OrderStatus.SEND, copy.getInternalOrderStatus());
        assertEquals(SessionType.MEDIATRANSFER, copy.getInternalProduct());
        assertEquals(Integer.valueOf(1), copy.getStatusCustomer());
        assertEquals("Meier", copy.getCustomer().getTitle());
        assertEquals("B-XY 12", copy.getCustomer().getVehicleLicense());
        assertEquals(1, copy.getMedia().size());
        assertEquals(Integer.valueOf(8), copy.getMedia().get(0).getUid());
        assertEquals(MediaType.VIDEO, copy.getMedia().get(0).getMediaType());
        assertEquals("https://cdn.example/8t.png", copy.getMedia().get(0).getThumb());
        assertEquals("Brakes", copy.getOperations().get(0).getTitle());
        assertEquals("120.50", copy.getOperations().get(0).getPrice());
        assertEquals(OperationStatus.URGENT, copy.getOperations().get(0).getInternalStatus());
        // Comparing through toString holds whatever numeric type getUid returns for the JSON
        // number 21.
        assertEquals("21", copy.getUsers().get(0).getUid().toString());
    }

    @Test
    public void errorAnswersKeepTheirErrorsThroughAParcel() throws Exception {
        // An error envelope with no data member: only errors and message must come through the
        // parcel.
        String json = "{\"code\":400,\"errors\":[\"token expired\"],\"message\":\"Bitte neu anmelden\"}";
        String models = "com.quateren.quateren_videochat.backend_sdk.models.";
        for (String name : new String[] {"appoinment.Appointment", "appoinments.Appoinments", "calls.Calls", "deleteorder.DeleteOrder",
                "getUploadLink.GetUploadLinkOrder", "newoperation.NewOperation", "neworder.NewOrder", "operations.OperationProposals",
                "orderForwardContacts.OrderForwardContacts", "voip.Voip"}) {
            // A misspelt class name throws ClassNotFoundException, which is why the method
            // declares throws Exception.
            Class<?> type = Class.forName(models + name);
            // Each listed class must be Parcelable, or the cast fails for that name.
            Parcelable answer = (Parcelable) new Gson().fromJson(json, type);
            Parcel parcel = Parcel.obtain();
            answer.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            // CREATOR is a static field, so it is read with get(null).
            Object copy = ((Parcelable.Creator<?>) type.getField("CREATOR").get(null)).createFromParcel(parcel);
            parcel.recycle();
            // The class name is the assertion message, so a failure names the model that lost its
            // errors.
            assertEquals(name, Arrays.asList("token expired"), (List<?>) type.getMethod("getErrors").invoke(copy));
            assertEquals(name, "Bitte neu anmelden", type.getMethod("getMessage").invoke(copy));
        }
    }
}
