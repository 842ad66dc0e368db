/*
 * Builds a link to the order from the stored user id, the order uid and the order hash, then opens
 * it through the host activity.
 */
package app.ui;

import android.view.View;

import app.ui.handlers2.BaseActivity;
import app.ui2.PreferenceUtils;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;

public class ShareOrderClickListener implements View.OnClickListener {
    public final TransferFragment fragment;

    public ShareOrderClickListener(TransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String userUid = PreferenceUtils.getPreference(fragment.getContext(), "user_id");
        Videochatorder order = fragment.getOrder();
        // Method calls bind tighter than +, so the replacements run on the second literal only,
        // which holds all three placeholders. For example, user id 7 and order uid 42 give
        // uid=7&order_id=42 in the query.
        String orderLink = "https://orders.example" + "/order?uid=#USERID#&order_id=#ORDERID#&hash=#HASH#&debug=true"
                .replace("#USERID#", userUid)
                .replace("#ORDERID#", order.getUid().toString())
                .replace("#HASH#", order.getHash());
        // Nothing opens when the host is missing or is not a BaseActivity.
        if (fragment.getActivity() != null) {
            if (fragment.getActivity() instanceof BaseActivity) {
                ((BaseActivity) fragment.getActivity()).openUrl(orderLink);
            }
        }
    }
}
