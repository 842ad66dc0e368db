/*
 * Holds one Videochatorder shared between screens, null until set.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;

public class OrderState extends ViewModel {

    public Videochatorder order = null;
}
