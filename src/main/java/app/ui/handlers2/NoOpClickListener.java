/*
 * Click listener whose handler does nothing, for snackbar actions where the button alone is
 * enough.
 */
package app.ui.handlers2;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(BaseActivity activity) {

    }

    @Override
    public void onClick(View v) { }

}
