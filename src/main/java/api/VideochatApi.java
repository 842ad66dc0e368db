/*
 * Builds authenticated POST requests for order and appointment actions and returns the typed
 * result to the caller. Each action starts from buildCommonParams, which reads the credentials
 * that LoginCallback saves, then adds its own fields. It sends the body through the inherited
 * ApiServiceProxy and parses the reply in an anonymous callback. A reply with a non-empty errors
 * list shows a toast and fails with SERVER_ERROR_RESPONSE; otherwise the caller gets the nested
 * model.
 */
package api;

import android.content.Context;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quateren.quateren_videochat.backend_sdk.models.appoinment.Appointment;
import com.quateren.quateren_videochat.backend_sdk.models.appoinment.Videochatapp;
import com.quateren.quateren_videochat.backend_sdk.models.deleteorder.DeleteOrder;
import com.quateren.quateren_videochat.backend_sdk.models.enums.ChangeAppointmentStatus;
import com.quateren.quateren_videochat.backend_sdk.models.neworder.NewOrder;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;
import com.quateren.quateren_videochat.utils.DialogUtils;
import com.quateren.quateren_videochat.utils.SessionType;
import json.JsonParser;
import app.ui2.PreferenceUtils;

public class VideochatApi extends BackendApiRoot {
    public VideochatApi(Context context, String baseUrl, Gson gson) {
        super(context, baseUrl, gson);
    }

    /**
     * Combines the four values saved at login with fixed client fields, for example
     * {"platform":"android","versionCode":38,"email":...,"password":...,"uid":...,"token":...}.
     * The values are read at call time, so the next request sees a new login. Gson writes a value
     * that comes back as null as JSON null.
     */
    public final JsonObject buildCommonParams() {
        String email = PreferenceUtils.getPreference(context, "user_mail");
        String password = PreferenceUtils.getPreference(context, "user_password");
        String uid = PreferenceUtils.getPreference(context, "user_id");
        String token = PreferenceUtils.getPreference(context, "user_token");
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("platform", "android");
        requestParams.addProperty("versionCode", 38);
        requestParams.addProperty("email", email);
        requestParams.addProperty("password", password);
        requestParams.addProperty("uid", uid);
        requestParams.addProperty("token", token);
        return requestParams;
    }

    /**
     * The session type's getValue() goes out as "product". On success the caller gets
     * getData().getVideochatorders().getOrder(), not the NewOrder wrapper.
     */
    public void addOrder(SessionType sessionType, final ApiCallback<Videochatorder> callback) {
        JsonObject requestParams = buildCommonParams();
        requestParams.addProperty("product", sessionType.getValue());
        service.enqueue(baseUrl, "/api/3.0/videochatorders/addorder", requestParams, new ApiCallback<String>() {
            @Override
            public void onFailure(ApiCallback.ErrorType errorType) {
                FailureLogger.logFailure("failure: ", errorType, ">");
                callback.onFailure(errorType);
            }

            @Override
            public void onSuccess(String json, Boolean cached) {
                NewOrder newOrder = new JsonParser(gson).parse(json, NewOrder.class);
                if (newOrder.getErrors() != null && newOrder.getErrors().size() > 0) {
                    DialogUtils.showErrorToast(context, newOrder.getMessage());
                    callback.onFailure(ApiCallback.ErrorType.SERVER_ERROR_RESPONSE);
                } else {
                    callback.onSuccess(newOrder.getData().getVideochatorders().getOrder(), cached);
                }
            }
        });
    }

    /**
     * Sends the appointment id together with the enum's getValue() as "status", and returns the
     * Videochatapp object from the reply.
     */
    public void changeAppointmentStatus(String appointmentId, ChangeAppointmentStatus changeAppointmentStatus, final ApiCallback<Videochatapp> callback) {
        JsonObject requestParams = buildCommonParams();
        requestParams.addProperty("appointmentid", appointmentId);
        requestParams.addProperty("status", changeAppointmentStatus.getValue());
        service.enqueue(baseUrl, "/api/3.0/videochatapp/appointmentstatus", requestParams, new ApiCallback<String>() {
            @Override
            public void onFailure(ApiCallback.ErrorType errorType) {
                FailureLogger.logFailure("failure: ", errorType, ">");
                callback.onFailure(errorType);
            }

            @Override
            public void onSuccess(String json, Boolean cached) {
                Appointment appointment = new JsonParser(gson).parse(json, Appointment.class);
                if (appointment.getErrors() != null && appointment.getErrors().size() > 0) {
                    DialogUtils.showErrorToast(context, appointment.getMessage());
                    callback.onFailure(ApiCallback.ErrorType.SERVER_ERROR_RESPONSE);
                } else {
                    callback.onSuccess(appointment.getData().getVideochatapp(), cached);
                }
            }
        });
    }

    /**
     * orderUid is written as a JSON number, or as JSON null if it is null. Unlike the other
     * actions, the whole DeleteOrder model is handed to the caller on success.
     */
    public void deleteOrder(Integer orderUid, final ApiCallback<DeleteOrder> callback) {
        JsonObject requestParams = buildCommonParams();
        requestParams.addProperty("order_uid", orderUid);
        service.enqueue(baseUrl, "/api/3.0/videochatorders/deleteorder", requestParams, new ApiCallback<String>() {
            @Override
            public void onFailure(ApiCallback.ErrorType errorType) {
                FailureLogger.logFailure("failure: ", errorType, ">");
                callback.onFailure(errorType);
            }

            @Override
            public void onSuccess(String json, Boolean cached) {
                DeleteOrder deleteOrder = new JsonParser(gson).parse(json, DeleteOrder.class);
                // The same rule applies here: a null or empty errors list means success.
                if (deleteOrder.getErrors() != null && deleteOrder.getErrors().size() > 0) {
                    DialogUtils.showErrorToast(context, deleteOrder.getMessage());
                    callback.onFailure(ApiCallback.ErrorType.SERVER_ERROR_RESPONSE);
                } else {
                    callback.onSuccess(deleteOrder, cached);
                }
            }
        });
    }
}
