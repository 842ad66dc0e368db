/*
 * Shares a company list between screens; the LiveData stays null until CompaniesListCallback first
 * creates it.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quateren.quateren_videochat.backend_sdk.models.Company;

import java.util.List;

public class CompaniesState extends ViewModel {

    public MutableLiveData<List<Company>> companies;
}
