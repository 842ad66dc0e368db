/*
 * Opens a non-cancelable four-button dialog for adding media to a transfer, then leaves selection
 * mode if it was on. Each button in the custom layout gets a label from resources and a wrapper
 * that pairs the created dialog with one DialogInterface listener bound to the fragment.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.ui2.MediaGalleryClickListener;
import app.ui2.MediaFileClickListener;
import app.ui2.MediaCameraClickListener;
import app.ui2.MediaCancelClickListener;
import io.quateren.quaterenVideoChat.R;

public class NewMediaDialogListener implements View.OnClickListener {
    public final TransferFragment fragment;

    public NewMediaDialogListener(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TransferFragment self = fragment;
            {
                Context mContext = self.getContext();
                String title = self.getString(R.string.transfer_dialog_newMedia_title);
                String message = self.getString(R.string.transfer_dialog_newMedia_text);
                // Labels and handlers pair up by button. button1 shows the camera photo text and
                // uses DismissFragmentDialogListener, button2 the camera video text with
                // ConfirmFragmentDialogListener, button3 the select media text with
                // StoragePermissionDialogListener, and button4 the cancel text with
                // TransferDialogDismissListener.
                String gallery = self.getString(R.string.transfer_dialog_newMedia_btn_camera_photo);
                android.content.DialogInterface.OnClickListener galleryClick = new DismissFragmentDialogListener(self);
                String file = self.getString(R.string.transfer_dialog_newMedia_btn_camera_video);
                android.content.DialogInterface.OnClickListener fileClick = new ConfirmFragmentDialogListener(self);
                String camera = self.getString(R.string.transfer_dialog_newMedia_btn_selectmedia);
                android.content.DialogInterface.OnClickListener cameraClick = new StoragePermissionDialogListener(self);
                String cancelStr = self.getString(R.string.transfer_dialog_newMedia_btn_cancel);
                android.content.DialogInterface.OnClickListener cancelClick = new TransferDialogDismissListener(self);

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        mContext,
                        R.style.MyAlertDialogStyle);
                builder.setTitle(title);
                builder.setMessage(message);
                // Back presses and outside taps do not close this dialog.
                builder.setCancelable(false);
                LayoutInflater inflater =
                        (LayoutInflater)mContext.getSystemService(
                                Context.LAYOUT_INFLATER_SERVICE);

                // The view is inflated with a null parent because the dialog attaches it through
                // setView.
                View viewInflated = inflater.inflate(
                        R.layout.alertdialog_buttons_4buttons,
                        null);
                builder.setView(viewInflated);
                Button btnGallery = viewInflated.findViewById(
                        R.id.button1);
                Button btnFile = viewInflated.findViewById(
                        R.id.button2);
                Button btnCamera = viewInflated.findViewById(
                        R.id.button3);
                Button btnCancel = viewInflated.findViewById(
                        R.id.button4);
                btnGallery.setText(gallery);
                btnFile.setText(file);
                btnCamera.setText(camera);
                btnCancel.setText(cancelStr);
                // The dialog is created before the buttons are wired because each wrapper needs
                // the dialog instance.
                AlertDialog dialog =
                        builder
                                .create();
                btnGallery.setOnClickListener(new MediaGalleryClickListener(dialog, galleryClick));

                btnFile.setOnClickListener(new MediaFileClickListener(dialog, fileClick));

                btnCamera.setOnClickListener(new MediaCameraClickListener(dialog, cameraClick));

                btnCancel.setOnClickListener(new MediaCancelClickListener(dialog, cancelClick));

                dialog.show();

                // toggleMediaSelection runs only while mediaSelected is true, so an inactive
                // selection mode is left alone.
                TransferFragment self2 = fragment;
                if (self2.mediaSelected) {
                    self2.toggleMediaSelection();
                }
            }
    }
}
