/*
 * Handles the reply to sending an appointment invitation by SMS from Face2FaceFragment. On failure
 * it logs, then, only while the fragment is attached, ends loading and shows an error toast. On
 * success an attached fragment ends loading and shows a long success toast. When the activity, the
 * returned appointment and its uid are all present, it also opens AppointmentsOverviewFragment
 * with that uid passed as the "appointment_params" argument.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quateren.quateren_videochat.activity.MainActivity;
import com.quateren.quateren_videochat.backend_sdk.models.Videochatapp;
import com.quateren.quateren_videochat.utils.DialogUtils;

import api.ApiCallback;
import api.FailureLogger;

import io.quateren.quaterenVideoChat.R;

import java.util.Objects;

public class InviteSmsCallback implements ApiCallback {
    public final Face2FaceFragment owner;

    public InviteSmsCallback(Face2FaceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(ApiCallback.ErrorType errorType) {
        FailureLogger.logFailure("failure: ", errorType, ">");
        if(!owner.isAdded())
            return;
        owner.hideLoading();
        DialogUtils.showErrorToast(owner.getContext(), owner.getResources().getString(R.string.error_occurred));
    }

    @Override
    public void onSuccess(Object o, Boolean aBoolean) {
        Videochatapp appointment = (Videochatapp) o;
        Objects.toString(appointment);
        if (owner.isAdded()) {
            owner.hideLoading();
            DialogUtils.showToast(owner.getContext(), owner.getResources().getString(R.string.inviteCustomer_success_text), DialogUtils.ToastLength.LONG, DialogUtils.ToastType.SUCCESS);

            // The activity, the appointment and the uid are checked in order, so a reply missing
            // any of them leaves the user on this screen after the toast.
            if (owner.getMainActivity() != null && appointment.getAppointment() != null && appointment.getAppointment().getUid() != null) {
                MainActivity mainActivity = owner.getMainActivity();
                Integer id = appointment.getAppointment().getUid();
                Fragment fragment = new AppointmentsOverviewFragment();
                Bundle bundle = new Bundle();
                // The Integer uid is unboxed here, and the null check above is what keeps that
                // from throwing.
                bundle.putInt("appointment_params", id);
                fragment.setArguments(bundle);
                mainActivity.showFragment(fragment, "Face2FaceViewFragment", true);

            }
        }
    }

}
