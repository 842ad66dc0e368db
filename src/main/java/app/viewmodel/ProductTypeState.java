/*
 * Holds the chosen SessionType product, starting at UNKNOWN.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.quateren.quateren_videochat.utils.SessionType;

public class ProductTypeState extends ViewModel {

    public SessionType productType = SessionType.UNKNOWN;
}
