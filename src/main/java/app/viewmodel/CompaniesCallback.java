/*
 * Takes the Videochatapp returned by an API call and publishes its company list on
 * MainViewModel.companies, creating that LiveData on first use. A failure publishes null, so
 * observers must read null as the failure signal.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.quateren.quateren_videochat.backend_sdk.models.Company;
import com.quateren.quateren_videochat.backend_sdk.models.Videochatapp;

import java.util.List;

import api.ApiCallback;

public class CompaniesCallback implements ApiCallback {

    public final MainViewModel viewModel;

    public CompaniesCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(final Object result, Boolean cached) {
        Videochatapp videochatapp = (Videochatapp) result;
        List<Company> companies = videochatapp.getCompanies();

        if (viewModel.companies == null) {
            viewModel.companies = new MutableLiveData<>();
        }
        // LiveData.setValue must be called on the main thread, so this callback has to be
        // delivered there.
        viewModel.companies.setValue(companies);
    }

    @Override
    public void onFailure(final ErrorType errorType) {
        if (viewModel.companies == null) {
            viewModel.companies = new MutableLiveData<>();
        }
        viewModel.companies.setValue(null);
    }
}
