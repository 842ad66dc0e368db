package app.ui.handlers2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quateren.quateren_videochat.activity.MainActivity;

/**
 * Opens this app's store page in the Play Store app when the update-required dialog is accepted.
 */
public class UpdateRequiredDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public UpdateRequiredDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity serves as the Context for the package manager lookup and for starting the
        // store.
        Context context = activity;
        // The package name is appended to the URL, giving the details page for this app.
        Intent storeIntent = storeIntentForUrl(context, "https://play.google.com/store/apps/details?id=");
        // only start the store if it is installed
        if (storeIntent.resolveActivity(context.getPackageManager()) != null) {
            // With no store app, the click does nothing. Dialog and which are ignored in every
            // case.
            context.startActivity(storeIntent);
        }
    }

    private Intent storeIntentForUrl(Context context, String url) {
        // The URL and package name are joined with no separator, so the URL passed in must end
        // with the query key.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + context.getPackageName()));
        // Limiting the intent to the store package means resolveActivity returns null when that
        // app is missing, so nothing is started.
        intent.setPackage("com.android.vending");
        return intent;
    }
}
