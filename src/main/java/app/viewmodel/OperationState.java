package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Operation;

/**
 * Operation being edited and its quantity; starts with none and zero.
 */
public class OperationState extends ViewModel {

    public int quantity = 0;
    public Operation operation = null;
}
