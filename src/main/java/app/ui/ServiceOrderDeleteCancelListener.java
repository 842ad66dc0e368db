/*
 * No-op dialog button handler: the constructor ignores its fragment and onClick does nothing.
 */
package app.ui;

import android.content.DialogInterface;

public class ServiceOrderDeleteCancelListener implements DialogInterface.OnClickListener {

    public ServiceOrderDeleteCancelListener(OrderListFragment fragment) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
