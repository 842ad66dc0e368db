package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Operation;

/**
 * Operation being edited and its id; starts with none and zero.
 */
public class OperationState extends ViewModel {

    public int operationId = 0;
    public Operation operation = null;
}
