/*
 * Starts creating a new service-extension order for OrderListFragment. Loading is shown first,
 * then the API is asked to add an order, and VideochatOrderCallback handles the reply.
 */
package app.ui;

import android.view.View;

import com.quateren.quateren_videochat.NH_Application;
import com.quateren.quateren_videochat.utils.SessionType;

public class ServiceExtensionClickListener implements View.OnClickListener {
    public final OrderListFragment owner;

    public ServiceExtensionClickListener(OrderListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showLoading();
        NH_Application.apiService.addOrder(SessionType.SERVICEEXTENSIOM, new VideochatOrderCallback(owner));
    }
}
