/*
 * Pairs an operation with a flag that shows its delete button in OperationsAdapter.
 */
package app.adapters;

import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Operation;

public class OperationItem {
    public Operation operation;
    public boolean deletable = false;
}
