/*
 * Publishes operation categories from an API call into OperationCategoriesState, creating the
 * LiveData on first use. A failure publishes null, which observers must tell apart from an empty
 * category list.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quateren.quateren_videochat.backend_sdk.models.operations.OperationCategorie;

import java.util.List;

import api.ApiCallback;

public class OperationCategoriesCallback implements ApiCallback {

    public final OperationCategoriesState state;

    public OperationCategoriesCallback(OperationCategoriesState state) {
        this.state = state;
    }

    @Override
    public void onSuccess(final Object result, Boolean cached) {
        List<OperationCategorie> categories = (List<OperationCategorie>) result;

        if (state.categories == null) {
            state.categories = new MutableLiveData<>();
        }
        // setValue replaces the whole list and notifies observers, so it must run on the main
        // thread.
        state.categories.setValue(categories);
    }

    @Override
    public void onFailure(final ErrorType errorType) {
        if (state.categories == null) {
            state.categories = new MutableLiveData<>();
        }
        state.categories.setValue(null);
    }
}
