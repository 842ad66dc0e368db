/*
 * Stores the appointment list from an API call on the shared MainViewModel and rebuilds the
 * activity list, which also reads the calls stored by CallsCallback. A failure changes nothing, so
 * earlier appointments stay in place.
 */
package app.viewmodel;

import com.quateren.quateren_videochat.backend_sdk.models.appoinments.Appointment;

import java.util.List;

import api.ApiCallback;

public class AppointmentsCallback implements ApiCallback {

    public final MainViewModel viewModel;

    public AppointmentsCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(final Object result, Boolean cached) {
        List<Appointment> appointmentList = (List<Appointment>) result;
        viewModel.appointments = appointmentList;
        viewModel.buildActivityList();
    }

    @Override
    public void onFailure(final ErrorType errorType) {
    }
}
