/*
 * Keeps a phone number field from ever becoming empty. Whenever its text drops to zero length, "+"
 * is put back and the cursor is placed after it.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhonePrefixWatcher implements TextWatcher {
    public final EditText editText;

    public PhonePrefixWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() < 1) {
            // 如果未设置前缀，则将“+”设置为默认值
            editText.setText("+");
            // With the cursor after the '+', typed digits follow the prefix.
            editText.setSelection(1);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // do nothing
    }
}
