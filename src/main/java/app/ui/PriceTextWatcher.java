/*
 * Reformats the price field as the user types, treating the digits as cents. It also stores a
 * plain decimal form of the same amount in the operation held by the owner's transfer view model.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Operation;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class PriceTextWatcher implements TextWatcher {
    public final TransferOperationFragment owner;

    public PriceTextWatcher(TransferOperationFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {

        String formatted;
        // The watcher is removed before setText and re-added afterwards; otherwise setText would
        // trigger afterTextChanged again and loop.
        owner.priceEdit.removeTextChangedListener(this);
        EditText priceEdit = owner.priceEdit;
        String text = s.toString();

        try {
            // Separators are stripped, and the remaining digits are read as cents. For example,
            // "123456" becomes 1234.56 and is shown as "1.234,56" with German separators.
            formatted = text.replace(".", "").replace(",", "");
            DecimalFormat germanFormat = (DecimalFormat) NumberFormat.getInstance(Locale.GERMAN);
            germanFormat.applyPattern("#,###,##0.00");
            formatted = germanFormat.format(Double.parseDouble(formatted) / 100.0D);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            formatted = "";
        }

        priceEdit.setText(formatted);
        priceEdit = owner.priceEdit;
        // The cursor is moved to the end so typing continues after the last digit.
        priceEdit.setSelection(priceEdit.getText().length());
        owner.priceEdit.addTextChangedListener(this);
        Operation operation = owner.transferViewModel.operation;
        text = s.toString();

        try {
            // This second pass feeds the stored price and uses the UK pattern "#.##". For example,
            // digits 1234 give "12.34", and 1200 give "12" because trailing zeros are dropped.
            formatted = text.replace(".", "").replace(",", "");
            DecimalFormat ukFormat = (DecimalFormat) NumberFormat.getInstance(Locale.UK);
            ukFormat.applyPattern("#.##");
            formatted = ukFormat.format(Double.parseDouble(formatted) / 100.0D);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            formatted = "";
        }

        operation.setPrice(formatted);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
