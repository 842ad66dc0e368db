/*
 * Publishes the Videochatapp returned by an API call into VideochatappState, creating the LiveData
 * on first use. A failure publishes null, the same signal MainViewModel.login uses, so null means
 * that no Videochatapp is available.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quateren.quateren_videochat.backend_sdk.models.Videochatapp;

import api.ApiCallback;

public class VideochatappCallback implements ApiCallback {

    public final VideochatappState state;

    public VideochatappCallback(VideochatappState state) {
        this.state = state;
    }

    @Override
    public void onSuccess(final Object result, Boolean cached) {
        Videochatapp videochatapp = (Videochatapp) result;

        if (state.videochatapp == null) {
            state.videochatapp = new MutableLiveData<>();
        }
        state.videochatapp.setValue(videochatapp);
    }

    @Override
    public void onFailure(final ErrorType errorType) {
        if (state.videochatapp == null) {
            state.videochatapp = new MutableLiveData<>();
        }
        state.videochatapp.setValue(null);
    }
}
