/*
 * Shows a non-cancelable search dialog built from a custom layout with a text field and three
 * buttons for search, scan and cancel. Each button is bound to a wrapper from app.ui2, which
 * receives the created dialog and one DialogInterface listener holding the fragment.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.ui2.AlertPositiveClickListener;
import app.ui2.AlertNegativeClickListener;
import app.ui2.AlertNeutralClickListener;
import io.quateren.quaterenVideoChat.R;

public class SearchDialogListener implements View.OnClickListener {
    public final TransferUserDataFragment fragment;

    public SearchDialogListener(TransferUserDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TransferUserDataFragment self = fragment;
        {
            Context mContext = self.getContext();
            String title = self.getResources().getString(
                    R.string.transferuserdata_searchdialog_title);
            String message = self.getResources().getString(
                    R.string.transferuserdata_searchdialog_text);
            String positiveButton = self.getResources().getString(
                    R.string.transferuserdata_searchdialog_button_search);
            // The search button's listener is EmptyDialogListener, whose onClick does nothing.
            android.content.DialogInterface.OnClickListener positiveButtonClick = new EmptyDialogListener(self);
            String negativeButton = self.getResources().getString(
                    R.string.transferuserdata_searchdialog_button_scan);
            android.content.DialogInterface.OnClickListener negativeButtonClick = new NoOpDialogListener(self);
            String neutralButton = self.getResources().getString(
                    R.string.transferuserdata_searchdialog_button_cancel);
            android.content.DialogInterface.OnClickListener neutralButtonClick = new SearchCancelDialogListener(self);

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(
                            mContext,
                            R.style.MyAlertDialogStyle);
            builder.setTitle(title);
            builder.setMessage(message);
            // Back presses and outside taps cannot dismiss this dialog.
            builder.setCancelable(false);
            LayoutInflater inflater =
                    (LayoutInflater)mContext.getSystemService(
                            Context.LAYOUT_INFLATER_SERVICE);

            // The licence plate layout supplies editText and three buttons: button1 for search,
            // button2 for scan and button3 for cancel.
            View viewInflated = inflater.inflate(
                    R.layout.alertdialog_input_licenseplate,
                    null);
            builder.setView(viewInflated);
            EditText input =
                    viewInflated.findViewById(
                            R.id.editText);
            Button buttonPositive =
                    viewInflated.findViewById(
                            R.id.button1);
            Button buttonNegative =
                    viewInflated.findViewById(
                            R.id.button2);
            Button buttonNeutral =
                    viewInflated.findViewById(
                            R.id.button3);
            buttonPositive.setText(positiveButton);
            buttonNegative.setText(negativeButton);
            buttonNeutral.setText(neutralButton);
            // create() comes before the button wiring because each wrapper holds the dialog
            // instance.
            AlertDialog dialog =
                    builder
                            .create();
            buttonPositive.setOnClickListener(new AlertPositiveClickListener(dialog, positiveButtonClick));

            buttonNegative.setOnClickListener(new AlertNegativeClickListener(dialog, negativeButtonClick));

            buttonNeutral.setOnClickListener(new AlertNeutralClickListener(dialog, neutralButtonClick));

            dialog.show();
        }
    }
}
