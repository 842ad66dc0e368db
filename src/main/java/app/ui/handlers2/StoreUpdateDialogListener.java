package app.ui.handlers2;

import android.content.DialogInterface;

import app.ui2.AppUpdater;

import app.viewmodel.MainViewModel;

/**
 * Update button on the store update dialog; it starts the update with an updater kept in the view
 * model.
 */
public class StoreUpdateDialogListener implements DialogInterface.OnClickListener {

    public final BaseActivity activity;

    public StoreUpdateDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // init AppUpdater if needed
        MainViewModel model = activity.viewModel;
        // Creates the updater if onResume has not already done so, for example when the update
        // check was not allowed.
        if (null == model.appUpdater) {
            // The updater is stored on the view model, so later clicks reuse this instance rather
            // than building another.
            model.appUpdater = new AppUpdater(activity);
        }
        // start the update again
        model.appUpdater.startUpdate(activity);
        // The dialog is dismissed after startUpdate, so an exception there leaves the dialog open.
        dialog.dismiss();
    }
}
