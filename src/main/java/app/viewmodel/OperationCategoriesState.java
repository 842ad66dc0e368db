/*
 * Shares operation categories between screens; the LiveData stays null until
 * OperationCategoriesCallback first creates it.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quateren.quateren_videochat.backend_sdk.models.operations.OperationCategorie;

import java.util.List;

public class OperationCategoriesState extends ViewModel {

    public MutableLiveData<List<OperationCategorie>> categories;
}
