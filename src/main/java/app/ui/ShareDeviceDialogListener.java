/*
 * Dialog confirm handler that sends the appointment for device sharing, using the customer number
 * typed into the fragment's EditText.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.quateren.quateren_videochat.utils.SharingMethod;

public class ShareDeviceDialogListener implements DialogInterface.OnClickListener {
    public final Face2FaceFragment fragment;

    public ShareDeviceDialogListener(Face2FaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText editText = fragment.editText;
        // Without an EditText nothing is sent, but empty text is still sent.
        if (editText != null) {
            String customerNumber = editText.getText().toString();
            // Only the customer number is passed; the other three arguments are null.
            fragment.sendAppointment(SharingMethod.DEVICE_SHARING, null, customerNumber, null, null);
        }
    }
}
