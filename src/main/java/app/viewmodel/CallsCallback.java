/*
 * Stores the call list from an API call on the shared MainViewModel and rebuilds the activity list
 * together with the stored appointments. A failure is ignored, so the earlier calls stay in place.
 */
package app.viewmodel;

import com.quateren.quateren_videochat.backend_sdk.models.calls.Call;

import java.util.List;

import api.ApiCallback;

public class CallsCallback implements ApiCallback {

    public final MainViewModel viewModel;

    public CallsCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(final Object result, Boolean cached) {
        List<Call> calllist = (List<Call>) result;
        viewModel.calls = calllist;
        viewModel.buildActivityList();
    }

    @Override
    public void onFailure(final ErrorType errorType) {
    }
}
