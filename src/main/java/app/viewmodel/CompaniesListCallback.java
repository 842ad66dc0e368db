/*
 * Publishes a company list from an API call into CompaniesState, creating the LiveData on first
 * use. Unlike CompaniesCallback, the result here is already the list. A failure publishes null, so
 * observers can tell it from an empty list.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quateren.quateren_videochat.backend_sdk.models.Company;

import java.util.List;

import api.ApiCallback;

public class CompaniesListCallback implements ApiCallback {

    public final CompaniesState state;

    public CompaniesListCallback(CompaniesState state) {
        this.state = state;
    }

    @Override
    public void onSuccess(final Object result, Boolean cached) {
        List<Company> list = (List<Company>) result;

        if (state.companies == null) {
            state.companies = new MutableLiveData<>();
        }
        state.companies.setValue(list);
    }

    @Override
    public void onFailure(final ErrorType errorType) {
        if (state.companies == null) {
            state.companies = new MutableLiveData<>();
        }
        state.companies.setValue(null);
    }
}
